package app.callback;

import android.view.View;

/**
 * app.callback.ItemBinder
 * <ul>
 * <li>View 绑定数据 item</li>
 * </ul>
 *
 */
@SuppressWarnings("all")
public interface ItemBinder<T> {

    /**
     * Called per item with its data, the view to fill and its position.
     */
    void onBind(T data, View view, int position);
}
