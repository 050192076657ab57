/*
 * Shows a paged list of system notices with pull-to-refresh, load-more, tap-to-open detail and
 * long-press-to-delete. initData creates a NoticePresenter, handing it this fragment as its
 * NoticeCallback. It wires refresh and load-more to request pages of type SYSTEM, then starts a
 * refresh. Page results land in showMyNotice and delete results land in showNoticeResult, and both
 * edit the shared messages list that backs the adapter. ContentBinder fills each row and attaches
 * listeners that open MessageWebFragment on the parent or ask the presenter to delete by id and
 * position.
 */
package com.zentevia.klbb.ui

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.zentevia.klbb.model.resp.NoticeInfoMyBean
import com.zentevia.letk.R
import me.yokeyword.fragmentation.SupportFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TreeMap
import java.util.regex.Pattern
import app.adapter2.NoticeInfoAdapter
import app.databinding2.RefreshListBaseBinding
import app.model3.FeeModel
import app.presenter.NoticePresenter
import app.picker.HeaderStyler
import app.ui.callback.NoticeCallback
import app.callback.ItemBinder
import app.util.LoadingDialogHelper
import app.util.DimenUtil
import app.util.TextStyleUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import ui.toast.ToastHelper

class MessageSysFragment : BaseFragment<RefreshListBaseBinding, FeeModel>(), NoticeCallback {

    var presenter: NoticePresenter? = null
    /**
     * The adapter is built on this same list instance, which is only changed in place and never
     * reassigned, so a notifyDataSetChanged after each edit is enough to show it.
     */
    private val messages = ArrayList<NoticeInfoMyBean.ContentBean>()

    override fun getLayoutId(): Int = R.layout.fragment_message_tab

    override fun getVariableId(): Int = 7

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The padding reset runs once after the first layout pass, because the listener
        // unregisters itself before doing its work.
        mBinding.flLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.flLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                mBinding.flLayout.setPadding(0, 0, 0, 0)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initData() {
        presenter = NoticePresenter(this)

        // A pull refresh turns load-more back on and asks for the first page again.
        mBinding.swipeLayout.setOnRefreshListener { _ ->
            mBinding.recyclerView.setLoadMoreEnable(true)
            // The page is reset to 0 before the params are built, so the request asks for page 0
            // and showMyNotice treats the answer as a fresh first page that replaces the list.
            mBinding.recyclerView.setPage(0)
            val params = TreeMap<String, String>()
            params["page"] = mBinding.recyclerView.getPage().toString()
            params["size"] = mBinding.recyclerView.getPageSize().toString()
            params["type"] = "SYSTEM"
            presenter!!.loadNotices(params, mBinding.swipeLayout, mBinding.recyclerView)
        }

        // 使用统一的样式工具类
        HeaderStyler.applyHeaderStyle(mBinding.header)
        // The swipe layout's own load-more is off, and paging is driven only by the recycler
        // view's load-more listener below.
        mBinding.swipeLayout.setEnableLoadMore(false)

        // This date-only pattern is shared by every row through ContentBinder, so times show as a
        // day without hours.
        val format = SimpleDateFormat("yyyy-MM-dd")

        mBinding.recyclerView.setLayoutManager(AnimRFLinearLayoutManager(context))
        val adapter = NoticeInfoAdapter(
            messages,
            R.layout.item_message,
            ContentBinder(this, format)
        )
        adapter.setStripeEnabled(false)
        mBinding.recyclerView.setAdapter(adapter)
        mBinding.recyclerView.setLoadDataListener(object :
            LoadMoreRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                // The page is bumped before the request, so after page 0 the first load-more asks
                // for page 1.
                mBinding.recyclerView.setPage(mBinding.recyclerView.getPage() + 1)
                val params = TreeMap<String, String>()
                params["page"] = mBinding.recyclerView.getPage().toString()
                params["size"] = mBinding.recyclerView.getPageSize().toString()
                params["type"] = "SYSTEM"
                presenter!!.loadNotices(params, mBinding.swipeLayout, mBinding.recyclerView)
            }

            override fun onRefresh() {}
        })

        // Starting a refresh here goes through the refresh listener set above, so that listener
        // and the presenter must already exist.
        mBinding.swipeLayout.autoRefresh(0)
        mBinding.recyclerView.setRefreshEnable(false)
        mBinding.recyclerView.setLoadMoreEnable(true)
    }

    override fun showMyNotice(bean: NoticeInfoMyBean) {
        val content = bean.content
        val recyclerView = mBinding.recyclerView
        if (content != null) {
            // Page 0 replaces the list, while any later page is appended and ends the load-more
            // spinner.
            if (recyclerView.getPage() == 0) {
                messages.clear()
            } else {
                recyclerView.loadMoreComplete()
            }
            messages.addAll(content)
        } else {
            // A null content clears the list only on the first page, and it always stops the
            // load-more spinner.
            if (recyclerView.getPage() == 0) {
                messages.clear()
            }
            recyclerView.loadMoreComplete()
        }
        recyclerView.adapter!!.notifyDataSetChanged()
        if (recyclerView.getPage() == 0) {
            recyclerView.scrollToPosition(0)
        }
        // Load-more stays on only after a full page. With a page size of 10, getting 7 items turns
        // it off, while getting exactly 10 keeps it on, so the next request may come back empty
        // and turn it off then.
        if (content != null && !content.isEmpty() && content.size >= recyclerView.getPageSize()) {
            // no-op
        } else {
            recyclerView.setLoadMoreEnable(false)
        }
    }

    // 去除 HTML 标签与实体，<br/> 转为换行
    fun stripHtml(htmlStr: String): String {
        // The order matters: <br/> is turned into a newline before the generic tag pass would drop
        // it, and script and style blocks go with their contents before that pass, or their inner
        // code would remain as text. Only the exact form <br/> in any case becomes a newline, and
        // <br> is removed like any other tag. For example, "<p>Hi<br/>there</p>" becomes
        // "Hi\nthere".
        val scriptRegex = "<script[^>]*?>[\\s\\S]*?<\\/script>"
        val styleRegex = "<style[^>]*?>[\\s\\S]*?<\\/style>"
        val htmlRegex = "<[^>]+>"
        // An entity is removed, not decoded, so "a&amp;b" becomes "ab".
        val spaceRegex = "&[^;]+;"
        val htmlStr1 = Pattern.compile("<br/>", Pattern.CASE_INSENSITIVE).matcher(htmlStr).replaceAll("\n")
        val htmlStr2 = Pattern.compile(scriptRegex, Pattern.CASE_INSENSITIVE).matcher(htmlStr1).replaceAll("")
        val htmlStr3 = Pattern.compile(styleRegex, Pattern.CASE_INSENSITIVE).matcher(htmlStr2).replaceAll("")
        val htmlStr4 = Pattern.compile(htmlRegex, Pattern.CASE_INSENSITIVE).matcher(htmlStr3).replaceAll("")
        return Pattern.compile(spaceRegex, Pattern.CASE_INSENSITIVE).matcher(htmlStr4).replaceAll("").trim()
    }

    override fun showNoticeResult(position: Int, result: JsonObject) {
        // The position is the one the row had when it was bound and is passed back through the
        // presenter. The toast text comes from the result's "message" field.
        messages.removeAt(position)
        mBinding.recyclerView.adapter!!.notifyDataSetChanged()
        val msg = result.get("message").asString
        ToastHelper.showLong(msg)
    }

    /**
     * Keeps the fragment to reach stripHtml, the presenter, the context and the parent fragment
     * from the listeners.
     */
    private class ContentBinder(
        private val fragment: MessageSysFragment,
        private val format: SimpleDateFormat
    ) : ItemBinder<NoticeInfoMyBean.ContentBean> {

        override fun onBind(bean: NoticeInfoMyBean.ContentBean, view: View, position: Int) {
            val titleText = view.findViewById<TextView>(R.id.tv_title)
            val timeText = view.findViewById<TextView>(R.id.tv_time)
            val contentText = view.findViewById<TextView>(R.id.tv_content)
            titleText.text = bean.title
            // createTime is read as epoch milliseconds by Date(long).
            timeText.text = format.format(Date(bean.createTime))
            contentText.text = fragment.stripHtml(bean.content)
            // The whole row and the content text each get a listener, and both open the same
            // detail screen.
            view.setOnClickListener(OpenDetailClickListener(this, bean, timeText))
            contentText.setOnClickListener(OpenDetailTextClickListener(this, bean, timeText))
            // The position is captured at bind time and later used as the index to remove after a
            // delete.
            view.setOnLongClickListener(DeleteLongClickListener(this, bean, position))
        }

        class OpenDetailClickListener(
            private val binder: ContentBinder,
            private val bean: NoticeInfoMyBean.ContentBean,
            private val timeView: TextView
        ) : View.OnClickListener {

            override fun onClick(v: View) {
                val args = Bundle().apply {
                    putString("key_web_title", "消息详情")
                    putString("keyWebSubTitle", bean.title)
                    putString("keyWebContent", bean.content)
                    // The time is passed as the row's already formatted text rather than the raw
                    // timestamp.
                    putString("keyWebTime", timeView.text.toString())
                    putString("messageId", bean.id.toString())
                }
                // The detail screen is started from the parent fragment, so this fragment must sit
                // inside a SupportFragment parent or the cast throws.
                MessageWebFragment.start(binder.fragment.parentFragment as SupportFragment, args)
            }
        }

        class OpenDetailTextClickListener(
            private val binder: ContentBinder,
            private val bean: NoticeInfoMyBean.ContentBean,
            private val timeView: TextView
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                val args = Bundle().apply {
                    putString("key_web_title", "消息详情")
                    putString("keyWebSubTitle", bean.title)
                    putString("keyWebContent", bean.content)
                    putString("keyWebTime", timeView.text.toString())
                    putString("messageId", bean.id.toString())
                }
                // Same arguments and target as the row click listener.
                MessageWebFragment.start(binder.fragment.parentFragment as SupportFragment, args)
            }
        }

        class DeleteLongClickListener(
            private val binder: ContentBinder,
            private val bean: NoticeInfoMyBean.ContentBean,
            private val position: Int
        ) : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                // The context and activity are forced non-null, so a long press is expected only
                // while the fragment is attached.
                val builder = MaterialDialog(binder.fragment.context!!)
                builder.title(null, "提示")
                builder.message(null, "是否删除此条消息")
                builder.negativeButton(
                    null, TextStyleUtil.colorText(
                        "取消",
                        binder.fragment.context!!.resources.getColor(R.color.blue_3A75F3)
                    )
                )
                builder.positiveButton(
                    null, TextStyleUtil.colorText(
                        "确认",
                        binder.fragment.context!!.resources.getColor(R.color.blue_3A75F3)
                    ), this::confirmDelete
                )
                builder.lifecycleOwner(binder.fragment.activity!!)
                builder.cornerRadius(DimenUtil.dpToPx(2), null)
                // Because the dialog is not cancelable, only Cancel or Confirm can close it.
                builder.cancelable(false)
                builder.show()
                return true
            }

            private fun confirmDelete(dialog: MaterialDialog) {
                val params = TreeMap<String, String>()
                params["id"] = bean.id.toString()
                // The presenter receives a loading dialog that is already showing, along with the
                // row position and the message id, and the outcome is expected back in
                // showNoticeResult with that same position.
                binder.fragment.presenter!!.loadNoticeInfo(position, params, LoadingDialogHelper.showLoadingDialog(binder.fragment.fragmentManager))
            }
        }
    }
}
