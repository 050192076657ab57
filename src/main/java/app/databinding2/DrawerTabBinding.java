/*
 * Declares the abstract binding for a drawer screen with a tab strip, a view pager, three
 * RecyclerViews, a container and two text views. Its one constructor passes the binding component,
 * root and local field count to ViewDataBinding and stores each of the nine views in a public
 * final field, one per parameter.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

public abstract class DrawerTabBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final RecyclerView gvReturn;
    public final RecyclerView gvStatus;
    public final RecyclerView gvType;
    public final RelativeLayout rlContainer;
    public final CommonTabLayout tabLayout;
    public final TextView tvOk;
    public final TextView tvReset;
    public final ViewPager vPager;

    /**
     * gvReturn, gvStatus and gvType share one type, as do tvOk and tvReset. A changed order
     * here still compiles, but binds the wrong views.
     */
    public DrawerTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DrawerLayout drawerLayout
        , RecyclerView gvReturn
        , RecyclerView gvStatus
        , RecyclerView gvType
        , RelativeLayout rlContainer
        , CommonTabLayout tabLayout
        , TextView tvOk
        , TextView tvReset
        , ViewPager vPager
    ) {
        // No field is assigned before this call returns; each of the nine assignments that follow
        // copies one parameter unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.gvReturn = gvReturn;
        this.gvStatus = gvStatus;
        this.gvType = gvType;
        this.rlContainer = rlContainer;
        this.tabLayout = tabLayout;
        this.tvOk = tvOk;
        this.tvReset = tvReset;
        this.vPager = vPager;
    }
}
