/*
 * Base RecyclerView adapter that holds a list of RecyclerItem subclasses and shows a single
 * placeholder row when that list is empty. getItemCount manages the placeholders. It inserts an
 * empty-type or error-type item depending on the loading flag, and it strips a leading placeholder
 * once real rows are present. Row views come from three layouts chosen by item type. Binding and
 * alternating row backgrounds go through the ItemBinder.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemBinder;

import com.velrorio.base.R;


import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * 适用所有 RecyclerView 的通用适配器
 * 功能:
 * - 支持多种类型的 RecyclerView 条状态 (current support Empty, Error)
 * - 支持 Item 点 LINKED LIST STRIPE UI
 */
public abstract class BaseRecyclerAdapter<T extends RecyclerItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is used as given, not copied, and getItemCount adds and removes placeholder items
     * in it, so the caller's list changes too. It must be set through setItems before the adapter
     * is asked for a count.
     */
    public List<T> items;
    /**
     * Receives every real item to bind. When it is null, onBindViewHolder does nothing at all,
     * striping included.
     */
    public ItemBinder itemClickListener;
    /**
     * Layout inflated for every view type other than TYPE_EMPTY and TYPE_ERROR; it must be set
     * before rows are created.
     */
    public int itemLayoutId;
    public boolean stripeEnabled = true;
    public Boolean placeholderEnabled = true;
    /**
     * Chooses the placeholder kind in getItemCount: true gives a TYPE_ERROR item and false a
     * TYPE_EMPTY one. It is reset to false once more than one item is present or placeholders are
     * off.
     */
    public boolean loading = false;

    /**
     * 设置 Empty 类型 RecyclerView 列表状态布局
     *
     * @return resID
     */
    public int getEmptyLayoutId() {
        // Subclasses can override this getter and the error one to supply their own placeholder
        // layouts; onCreateViewHolder reads them for each placeholder view.
        return R.layout.layout_empty;
    }

    /**
     * 设置 Error 类型 RecyclerView 列表状态布局
     *
     * @return resId
     */
    public int getErrorLayoutId() {
        return R.layout.layout_error;
    }


    /**
     * 是否显示 LINKED LIST STRIPE UI
     *
     * @return boolean
     */
    public boolean isStripeEnabled() {
        return this.stripeEnabled;
    }

    public void setLoading(boolean loading) {
        // When loading starts while the only row is the empty placeholder, that row is dropped so
        // the next getItemCount creates an error-type placeholder in its place. No change
        // notification is sent here.
        if(loading && this.items.size() == 1 && (this.items.get(0).getItemType() == RecyclerItem.ItemType.TYPE_EMPTY)){
            this.items.clear();
        }
        this.loading = loading;
    }

    public void clearItems(){
        // Sends no change notification; with placeholders on, the next getItemCount refills the
        // empty list with one placeholder.
        this.items.clear();
    }

    @Override
    public int getItemCount() {
        if(this.placeholderEnabled){
            if (this.items.size() == 0) {
                // 列表为空时用泛型类型创建一个 Empty / Error 占位条目
                final Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                try {
                    T e = entityClass.newInstance();
                    if(this.loading){
                        e.setItemType(RecyclerItem.ItemType.TYPE_ERROR);
                    }else {
                        e.setItemType(RecyclerItem.ItemType.TYPE_EMPTY);
                    }
                    this.items.add(e);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }else if(this.items.size() > 1){
                // With real rows present, a placeholder left at the front is removed. Example:
                // [EMPTY, a, b] becomes [a, b]. Each check runs once, so at most one empty item
                // and then one error item are taken off the front.
                this.loading = false;
                if(this.items.get(0).getItemType() == RecyclerItem.ItemType.TYPE_EMPTY){
                    this.items.remove(0);
                }
                if(this.items.get(0).getItemType() == RecyclerItem.ItemType.TYPE_ERROR){
                    this.items.remove(0);
                }
            }
        }else{
            this.loading = false;
        }
        // The count reflects the list after these additions or removals, so asking for it can also
        // change the list.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View types are the items' raw type numbers, which lets onCreateViewHolder pick the
        // layout from them.
        return this.items.get(position).getItemType();
    }

    public void setStripeEnabled(boolean enabled) {
        this.stripeEnabled = enabled;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
        // Redraws every row; the new list is then adjusted for placeholders on the next count.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // TYPE_EMPTY TYPE_ERROR 状态下条正确显示, 不需要调用 Listener
        if (itemClickListener != null &&
                (this.items.get(position).getItemType() != RecyclerItem.ItemType.TYPE_EMPTY &&
                        this.items.get(position).getItemType() != RecyclerItem.ItemType.TYPE_ERROR)
        ) {
            // Stripes alternate by position: even rows get white and odd rows the other colour,
            // e.g. positions 0, 2 and 4 are white. This is applied only to TYPE_ITEM rows or rows
            // with needBackground set.
            if (this.isStripeEnabled() && (getItemViewType(position) == RecyclerItem.ItemType.TYPE_ITEM || items.get(position).needBackground)) {
                if (position % 2 == 0) {
                    holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.white));
                } else {
                    holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.fafcff));
                }
            }
            // All binding of real row content is left to the listener.
            itemClickListener.onBind(items.get(position), holder.itemView, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Placeholder types get their own layouts; any other type, including TYPE_RESERVED, uses
        // itemLayoutId.
        if (viewType == RecyclerItem.ItemType.TYPE_EMPTY) {
            view = LayoutInflater.from(parent.getContext()).inflate(this.getEmptyLayoutId(), parent, false);
            return new ItemViewHolder(view);
        }else if(viewType == RecyclerItem.ItemType.TYPE_ERROR){
            view = LayoutInflater.from(parent.getContext()).inflate(this.getErrorLayoutId(), parent, false);
            return new ItemViewHolder(view);
        }
        view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        return new ui.holder.ItemViewHolder(view);
    }

}
