package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds two text views taken as given. The constructor adds no lookup or check of its own.
 */
public abstract class DualTextBinding extends ViewDataBinding  {

    // views
    public final android.widget.TextView firstText;
    public final android.widget.TextView secondText;

    public DualTextBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView firstText
        , android.widget.TextView secondText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

}
