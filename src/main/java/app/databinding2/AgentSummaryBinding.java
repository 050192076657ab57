/*
 * Abstract base binding for an agent summary layout. It holds typed references to a refresh
 * header, a refresh layout and three text views, plus a public slot for a PersonalModel. The
 * constructor only stores the views and forwards localFieldCount; it assigns no model and starts
 * no binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AgentSummaryBinding extends ViewDataBinding {

    /**
     * This class never assigns it, so it stays null until code outside this class sets it.
     */
    public app.model3.PersonalModel mAgentViewModel;

    @NonNull
    public final com.scwang.smartrefresh.header.MaterialHeader header;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout swipeLayout;

    @NonNull
    public final android.widget.TextView tvAgentName;

    @NonNull
    public final android.widget.TextView tvAgentNo;

    @NonNull
    public final android.widget.TextView tvSecondary;

    public AgentSummaryBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull com.scwang.smartrefresh.header.MaterialHeader header, @NonNull com.scwang.smartrefresh.layout.SmartRefreshLayout swipeLayout, @NonNull android.widget.TextView tvAgentName, @NonNull android.widget.TextView tvAgentNo, @NonNull android.widget.TextView tvSecondary) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.swipeLayout = swipeLayout;
        this.tvAgentName = tvAgentName;
        this.tvAgentNo = tvAgentNo;
        this.tvSecondary = tvSecondary;
    }
}
