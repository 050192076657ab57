/*
 * Abstract binding base that takes a refresh header, its refresh layout and five text views from a
 * subclass constructor and keeps them as final public fields, with a public PersonalModel slot
 * beside them.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model3.PersonalModel;

/**
 * Base binding with a refresh header, a title and four text views. mAgentViewModel starts null until
 * something assigns it.
 */
public abstract class RefreshHeaderBinding2 extends ViewDataBinding  {

    // views
    public final com.scwang.smartrefresh.header.MaterialHeader header;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout swipeLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView secondText;
    public final android.widget.TextView thirdText;
    public final android.widget.TextView fourthText;
    public final android.widget.TextView fifthText;
    // variables
    public PersonalModel mAgentViewModel;

    /**
     * Subclasses must pass the five TextViews in this exact order; because they share a type, a
     * swap compiles but fills the wrong field.
     */
    public RefreshHeaderBinding2(Object bindingComponent, View root, int localFieldCount
        , com.scwang.smartrefresh.header.MaterialHeader header
        , com.scwang.smartrefresh.layout.SmartRefreshLayout swipeLayout
        , android.widget.TextView titleText
        , android.widget.TextView secondText
        , android.widget.TextView thirdText
        , android.widget.TextView fourthText
        , android.widget.TextView fifthText
    ) {
        // The ViewDataBinding superclass is set up with the local field count before any view
        // field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.swipeLayout = swipeLayout;
        this.titleText = titleText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

}
