/*
 * Holds the views of a proxy search layout with query and filter inputs, for a subclass to fill.
 * The constructor forwards the binding component, root and observed-field count to
 * ViewDataBinding. It then keeps the query and filter fields, filter row, transaction view and
 * type label as public final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velrorio.base.customview.ClearEditText;
import com.velrorio.base.customview.TerminalView;

public abstract class ProxySearchBaseBinding extends ViewDataBinding  {

    public ProxySearchBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ClearEditText etQuery, ClearEditText etFilter, LinearLayout llFilter
            , TerminalView tmTrans, TextView tvProxyType, TextView tvSelected) {
        super(bindingComponent, root, localFieldCount);
        this.etQuery = etQuery;
        this.etFilter = etFilter;
        this.llFilter = llFilter;
        this.tmTrans = tmTrans;
        this.tvProxyType = tvProxyType;
    }

    public final ClearEditText etQuery;

    public final ClearEditText etFilter;

    public final LinearLayout llFilter;

    public final TerminalView tmTrans;

    public final TextView tvProxyType;

}
