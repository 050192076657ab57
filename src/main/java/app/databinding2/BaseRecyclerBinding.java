/*
 * Keeps the single RecyclerView of a list layout as a final field, set after ViewDataBinding has
 * been initialized with the component, root and field count.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;


    /**
     * Subclasses pass localFieldCount 1, matching the single case 0 their onFieldChange() handles.
     */
    public BaseRecyclerBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
