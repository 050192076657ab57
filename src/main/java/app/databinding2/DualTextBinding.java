/*
 * Abstract binding base that takes two text views from a subclass constructor and keeps them in
 * final public fields once the ViewDataBinding superclass is set up.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DualTextBinding extends ViewDataBinding  {

    // views
    public final android.widget.TextView tvCheck;
    public final android.widget.TextView tvContent;

    public DualTextBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvCheck
        , android.widget.TextView tvContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvCheck = tvCheck;
        this.tvContent = tvContent;
    }

}
