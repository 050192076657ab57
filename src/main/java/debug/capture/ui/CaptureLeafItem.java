/*
 * Row view for one capture entry inside a group. It shows the entry's title and, when tapped,
 * loads that entry through CaptureLoader and pushes the result into the shared UrlAdapter.
 * CaptureNodeAdapter creates it with that adapter. onUpdateViews must have bound a LeafData before
 * any click, because the click handler reads leafData.
 */
package debug.capture.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.ding.ltk.R;
import com.zaihuishou.expandablerecycleradapter.viewholder.AbstractAdapterItem;

import java.util.List;

import debug.capture.storage.CaptureLoader;

public class CaptureLeafItem extends AbstractAdapterItem {

    public TextView nameView;
    /**
     * Set only by onUpdateViews; data of any other type leaves the previous value in place.
     */
    public LeafData leafData;
    public UrlAdapter adapter;

    public CaptureLeafItem(UrlAdapter adapter) {
        this.adapter = adapter;
    }

    public static class LeafData {
        /**
         * title is the text shown on the row; both title and key are handed to CaptureLoader.load
         * on click.
         */
        public String title, key;
        public LeafData(String title, String key) {
            this.title = title;
            this.key = key;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_capture_tv;
    }

    @Override
    public void onBindViews(final View itemView) {
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onClick(View v) {
                // Reads leafData at click time, which is whatever onUpdateViews last bound, so a
                // reused row loads its current entry. The loaded list replaces the whole URL list.
                CaptureLoader.load(itemView.getContext(), leafData.key, leafData.title, new CaptureLoader.Callback() {
                    @Override
                    public void onLoaded(List<UrlAdapter.UrlItem> items) {
                        adapter.replaceItems(items);
                    }
                });
            }
        });
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object data, int position) {
        if (data instanceof LeafData) {
            leafData = (LeafData)data;
            nameView.setText(leafData.title);
        }
    }
}
