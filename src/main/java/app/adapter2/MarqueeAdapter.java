/*
 * Supplies rows to an XMarqueeView: createView inflates one row layout, and bindItem fills a
 * reused row with the title of the message at the given position.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrorio.base.customview.xmarqueeview.XMarqueeView;
import com.zentevia.klbb.model.resp.MessageBean;
import com.zentevia.letk.R;

import java.util.List;

import app.marquee.BaseMarqueeAdapter;

/**
 * <p>描述：xmarqueeview 的适配器</p>
 */
public class MarqueeAdapter extends BaseMarqueeAdapter<MessageBean> {

    public MarqueeAdapter(List<MessageBean> datas, Context context) {
        super(datas);
    }

    @Override
    public void bindItem(View mRootView, View mReuseView, int position) {
        TextView tvMarquee = mReuseView.findViewById(R.id.tv_marquee);
        tvMarquee.setText(datas.get(position).getTitle());
    }

    @Override
    public View createView(XMarqueeView parent) {
        // Inflating with a null parent means layout params declared on the row's root are not
        // resolved against the marquee view.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marqueeview, null);
    }
}
