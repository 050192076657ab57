/*
 * Holds the views of one personal-detail layout as final fields, set once by the constructor, next
 * to a model reference that stays mutable. The class is abstract, so only a concrete subclass is
 * ever instantiated and does the binding work.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model3.PersonalModel;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding base of fragment_ds_personal_info: the refresh header and layout and the three texts of
 * the personal detail. viewModel starts null until setViewModel assigns it.
 */
public abstract class PersonalDetailBinding extends ViewDataBinding {

    @NonNull
    public final MaterialHeader header;

    @NonNull
    public final SmartRefreshLayout swipeLayout;

    @NonNull
    public final android.widget.TextView phoneText;

    @NonNull
    public final android.widget.TextView identityNoText;

    @NonNull
    public final android.widget.TextView bankAccountText;

    @Nullable
    public PersonalModel viewModel;

    /**
     * bindingComponent, root and localFieldCount go unchanged to ViewDataBinding, which Java
     * requires to run before any field here is assigned. The five views are stored exactly as
     * passed, with no null checks of their own.
     */
    public PersonalDetailBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
            @NonNull MaterialHeader header, @NonNull SmartRefreshLayout swipeLayout,
            @NonNull android.widget.TextView phoneText, @NonNull android.widget.TextView identityNoText,
            @NonNull android.widget.TextView bankAccountText) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.swipeLayout = swipeLayout;
        this.phoneText = phoneText;
        this.identityNoText = identityNoText;
        this.bankAccountText = bankAccountText;
    }
}
