/*
 * Checks that a cold start opens WelcomeActivity with its welcome image visible.
 */
package com.zentevia.klbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.zentevia.klbb.ui.login.WelcomeActivity;
import com.zentevia.letk.R;
import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsTheWelcomeScreen() throws Exception {
        Activity activity = start();
        // The class is compared exactly, so a subclass of WelcomeActivity would not pass.
        assertEquals(WelcomeActivity.class, activity.getClass());
        assertTrue(activity.findViewById(R.id.iv_welcome).isShown());
    }
}
