// Stands in for ExpandableRecyclerAdapter's BaseExpandableAdapter (com.zaihuishou:expandablerecycleradapter
// is served by no registry). Shows the items of a tree, with the children of expanded items below
// them; each row type gets its AbstractAdapterItem from getItemView.
package com.zaihuishou.expandablerecycleradapter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaihuishou.expandablerecycleradapter.model.ExpandableListItem;
import com.zaihuishou.expandablerecycleradapter.viewholder.AbstractAdapterItem;
import com.zaihuishou.expandablerecycleradapter.viewholder.AbstractExpandableAdapterItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseExpandableAdapter extends RecyclerView.Adapter<BaseExpandableAdapter.ItemHolder> {

    private final List<Object> visibleItems = new ArrayList<>();
    private final List<Object> typeKeys = new ArrayList<>();

    protected BaseExpandableAdapter(List data) {
        if (data != null) {
            for (Object item : data) {
                addShown(visibleItems.size(), item);
            }
        }
    }

    /** The row builder for a type key returned by getItemViewType(Object). */
    public abstract AbstractAdapterItem<Object> getItemView(Object type);

    /** The type key of an item. */
    public abstract Object getItemViewType(Object t);

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object type = getItemViewType(visibleItems.get(position));
        int index = typeKeys.indexOf(type);
        if (index < 0) {
            typeKeys.add(type);
            index = typeKeys.size() - 1;
        }
        return index;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbstractAdapterItem<Object> item = getItemView(typeKeys.get(viewType));
        View root = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        if (item instanceof AbstractExpandableAdapterItem) {
            ((AbstractExpandableAdapterItem) item).setAdapter(this);
        }
        item.onBindViews(root);
        item.onSetViews();
        return new ItemHolder(root, item);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.item.onUpdateViews(visibleItems.get(position), position);
    }

    /** Expands a collapsed item or collapses an expanded one; returns the new state. */
    public boolean toggle(ExpandableListItem item) {
        int index = visibleItems.indexOf(item);
        if (item.isExpanded()) {
            int count = index < 0 ? 0 : shownBelow(item);
            item.setExpanded(false);
            if (count > 0) {
                visibleItems.subList(index + 1, index + 1 + count).clear();
                notifyItemRangeRemoved(index + 1, count);
            }
            return false;
        }
        item.setExpanded(true);
        if (index >= 0 && item.getChildItemList() != null) {
            int at = index + 1;
            for (Object child : item.getChildItemList()) {
                at = addShown(at, child);
            }
            notifyItemRangeInserted(index + 1, at - index - 1);
        }
        return true;
    }

    /** Inserts item and, when it is expanded, its shown descendants; returns the next index. */
    private int addShown(int at, Object item) {
        visibleItems.add(at++, item);
        if (item instanceof ExpandableListItem && ((ExpandableListItem) item).isExpanded()
                && ((ExpandableListItem) item).getChildItemList() != null) {
            for (Object child : ((ExpandableListItem) item).getChildItemList()) {
                at = addShown(at, child);
            }
        }
        return at;
    }

    private int shownBelow(ExpandableListItem item) {
        int count = 0;
        if (item.isExpanded() && item.getChildItemList() != null) {
            for (Object child : item.getChildItemList()) {
                count++;
                if (child instanceof ExpandableListItem) {
                    count += shownBelow((ExpandableListItem) child);
                }
            }
        }
        return count;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final AbstractAdapterItem<Object> item;

        ItemHolder(View itemView, AbstractAdapterItem<Object> item) {
            super(itemView);
            this.item = item;
        }
    }
}
