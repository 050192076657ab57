/*
 * RecyclerView adapter for the detail list of one capture: each row shows a title and a value, and
 * its copy control puts the value on the clipboard. replaceItems fills the list when a leaf row
 * finishes loading, and clear empties it.
 */
package debug.capture.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ding.ltk.R;

import java.util.ArrayList;
import java.util.List;

public class UrlAdapter extends RecyclerView.Adapter<UrlAdapter.UrlViewHolder> {

    public Context context;

    public UrlAdapter(Context context) {
        this.context = context;
    }

    /**
     * replaceItems copies callers' lists into this one rather than keeping them.
     */
    public List<UrlItem> items = new ArrayList<>();

    public static class UrlItem {
        public String title, value;
        public UrlItem(String title, String value) {
            this.title = title;
            this.value = value;
        }
    }

    /**
     * Clears first and then copies, so passing this adapter's own items list would leave it empty.
     * It refreshes every row and shows a toast, so it must run on the main thread.
     */
    public void replaceItems(List<UrlItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
        Toast.makeText(context, "数据刷新完成", Toast.LENGTH_SHORT).show();
    }

    @Override
    public UrlAdapter.UrlViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content, parent, false);
        return new UrlViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final UrlViewHolder holder, int position) {
        final UrlItem item = items.get(position);
        holder.titleView.setText(item.title);
        holder.valueView.setText(item.value);

        // A new listener is set at each bind and captures that bind's item, so a recycled holder
        // copies its current row's value. If the clipboard service is missing, nothing is copied
        // and no toast shows.
        holder.copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = holder.copyView.getContext();
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("copy", item.value);
                if (cmb != null) {
                    cmb.setPrimaryClip(mClipData);
                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public static class UrlViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, copyView, valueView;

        public UrlViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            this.copyView = (TextView) itemView.findViewById(R.id.tvCopy);
            this.valueView = (TextView) itemView.findViewById(R.id.tvValue);
        }
    }
}
