/*
 * Base row model carrying a view type and a background flag; the adapter reads the type to choose
 * layouts and placeholders. TYPE_ITEM has Java's default value of 0.
 */
package app.adapter;

public class RecyclerItem {

    public boolean needBackground = true;
    public int mItemType = ItemType.TYPE_ITEM;

    public int getItemType(){
        return mItemType;
    }

    public void setItemType(int itemType){
        this.mItemType = itemType;
    }

    public static class ItemType {
        public static int TYPE_ITEM;
        public static int TYPE_EMPTY = 1;
        public static int TYPE_ERROR = -100;
        public static int TYPE_RESERVED = 2;
    }
}
