package com.zentevia.klbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.zentevia.klbb.ui.login.WelcomeActivity;
import com.zentevia.letk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheWelcomeScreen() throws Exception {
        Activity activity = AppStart.launch();
        assertEquals(WelcomeActivity.class, activity.getClass());
        View welcome = activity.findViewById(R.id.iv_welcome);
        assertTrue(welcome.isShown());
    }
}
