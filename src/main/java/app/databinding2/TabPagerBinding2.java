package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.zentevia.cardview.CardView;

public abstract class TabPagerBinding2 extends ViewDataBinding
{

	public final CommonTabLayout tabLayout;

	public final View iv;

	public final ViewPager vPager;

	/**
	 * cdLayout is accepted only to keep its argument position and is never stored. iv is kept as
	 * iv.
	 */
	public TabPagerBinding2(Object localbindingcomponent, View view, int i, CardView cdLayout, View iv, CommonTabLayout tabLayout, ViewPager vPager)
	{
		super(localbindingcomponent, view, i);
		this.iv = iv;
		this.tabLayout = tabLayout;
		this.vPager = vPager;
	}

}
