/*
 * Abstract data binding holder for a tabbed main screen, keeping its root layout, the tab radio
 * group and the home tab button as fields; MainTabBindingImpl passes the views in from the
 * inflated layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainTabBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RadioGroup radioTab;
    @NonNull
    public final RadioButton rbTabHome;
    /**
     * localFieldCount goes to ViewDataBinding and sets the number of observable slots; the
     * subclass passes 1.
     */
    public MainTabBinding(Object bindingComponent, View root, int localFieldCount,
                          LinearLayout rootLayout,
                          FrameLayout hostFragment,
                          RadioGroup radioTab,
                          RadioButton rbTabHome,
                          RadioButton rbTabPersonal,
                          RadioButton rbTabProxy,
                          TextView tvMode) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.radioTab = radioTab;
        this.rbTabHome = rbTabHome;
    }
}
