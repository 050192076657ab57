// Stands in for ExpandableRecyclerAdapter's AbstractAdapterItem (served by no registry).
package com.zaihuishou.expandablerecycleradapter.viewholder;

import android.view.View;

/** Builds and fills the view of one row type. */
public abstract class AbstractAdapterItem<T> {

    public abstract int getLayoutResId();

    /** Called once with the inflated row. */
    public abstract void onBindViews(View root);

    /** Called once after onBindViews. */
    public abstract void onSetViews();

    /** Called on every bind with the row's item and adapter position. */
    public abstract void onUpdateViews(T model, int position);
}
