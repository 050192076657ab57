/*
 * Callback interface that hands a single int value to its implementer.
 */
package app.listener;

/**
 * 回调接口
 */
@SuppressWarnings("all")
public interface IntListener {

    void onValue(int value);
}
