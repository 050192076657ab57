/*
 * Callback with two hooks, one to refresh content and one to load more.
 */
package app.callback

interface OnRefreshListener {

    fun onRefresh()

    fun onLoadMore()
}
