/*
 * Shows a paged, pull-to-refresh list of notices of type PERSON, loaded through NoticePresenter,
 * which answers through the NoticeCallback methods showMyNotice and showNoticeResult. The fragment
 * owns the messages list. initData hands it to the adapter, and each callback changes it in place
 * and then calls notifyDataSetChanged. The refresh listener resets the list to page 0, the
 * load-more listener advances the page, and showMyNotice uses the current page to decide between
 * replacing and appending. Each row shows HTML-stripped text, opens a detail screen on tap, and
 * asks before deleting on long press.
 */
package com.zentevia.klbb.ui

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import app.adapter.BaseRecyclerAdapter
import app.adapter2.NoticeInfoAdapter
import app.callback.ItemBinder
import app.databinding2.RefreshListBaseBinding
import app.model3.FeeModel
import app.picker.HeaderStyler
import app.presenter.NoticePresenter
import app.ui.callback.NoticeCallback
import app.util.DimenUtil
import app.util.LoadingDialogHelper
import app.util.TextStyleUtil
import ui.toast.ToastHelper
import com.google.gson.JsonObject
import com.velrorio.base.BaseFragment
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrorio.base.customview.loadmorerecyclerview.manager.AnimRFLinearLayoutManager
import com.scwang.smartrefresh.header.MaterialHeader
import com.zentevia.klbb.model.resp.NoticeInfoMyBean
import com.zentevia.letk.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.yokeyword.fragmentation.SupportFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TreeMap
import java.util.regex.Matcher
import java.util.regex.Pattern

class MessagePersonalFragment : BaseFragment<RefreshListBaseBinding, FeeModel>(), NoticeCallback {

    /**
     * Null until initData runs; every later use dereferences it with !!, so no load may start
     * before initData.
     */
    var presenter: NoticePresenter? = null
    /**
     * The same instance is passed to the adapter, so it is cleared and filled in place rather than
     * reassigned.
     */
    private val messages: ArrayList<NoticeInfoMyBean.ContentBean> = ArrayList()

    /**
     * Order matters: br tags become newlines before the generic tag pass would delete them, and
     * script/style blocks go with their inner text before that pass would leave the text behind.
     * Only the exact form "<br/>" (any case) becomes a newline; "<br>" is just removed. Example:
     * "<b>Hi</b><br/>there" becomes "<b>Hi</b>\nthere", then "Hi\nthere".
     */
    fun stripHtml(htmlStr: String): String {
            var p: Pattern
            var m: Matcher
            var result = htmlStr
            val regEx_html = "<br/>"
            p =
                Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE)
            m = p.matcher(result)
            result = m.replaceAll("\n") // 换行标签转为换行符

            // The lazy [\s\S]*? crosses line breaks but stops at the first closing tag, so text
            // between two script blocks survives.
            val regEx_script =
                "<script[^>]*?>[\\s\\S]*?<\\/script>"
            p =
                Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE)
            m = p.matcher(result)
            result = m.replaceAll("") // 过滤script标签

            val regEx_style =
                "<style[^>]*?>[\\s\\S]*?<\\/style>"
            p =
                Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE)
            m = p.matcher(result)
            result = m.replaceAll("") // 过滤style标签

            val regEx_html1 = "<[^>]+>"
            p =
                Pattern.compile(regEx_html1, Pattern.CASE_INSENSITIVE)
            m = p.matcher(result)
            result = m.replaceAll("") // 过滤html标签

            // Entities are removed, not decoded. "Hi<br/>a&amp;b</p>" gives "Hi\na" + "b".
            val regEx_html2 = "&[^;]+;"
            p =
                Pattern.compile(regEx_html2, Pattern.CASE_INSENSITIVE)
            m = p.matcher(result)
            result = m.replaceAll("") // 过滤其他特殊的一些东西
            // Trimming also drops newlines produced by a leading or trailing <br/>.
            return result.trim()

    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getVariableId(): Int {
        return 7
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val flLayout = mBinding.flLayout
        // Runs once after the first layout: it unregisters itself before changing padding, since
        // setPadding causes another layout pass that would call it again.
        flLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                val flLayout = mBinding.flLayout
                flLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)


                mBinding.flLayout.setPadding(0, 0, 0, 0)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_tab
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
        // Created first because both listeners below call it.
        presenter = NoticePresenter(this)
        mBinding.swipeLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Re-enabled because showMyNotice turns load-more off once a short page arrives.
                mBinding.recyclerView.setLoadMoreEnable(true)
                mBinding.recyclerView.page = 0
                // TreeMap sends the keys in sorted order: page, size, type.
                val params: MutableMap<String, String> = TreeMap()
                params["page"] = mBinding.recyclerView.page.toString()
                params["size"] = mBinding.recyclerView.pageSize.toString()
                params["type"] = "PERSON"
                presenter!!.loadNotices(params, mBinding.swipeLayout, mBinding.recyclerView)
            }
        })
        val header: MaterialHeader = mBinding.header
        HeaderStyler.applyHeaderStyle(
            header
        )
        // Paging comes from the recycler view's own load-more listener, not from the swipe layout.
        mBinding.swipeLayout.setEnableLoadMore(false)
        val simpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd")
        mBinding.recyclerView.setLayoutManager(AnimRFLinearLayoutManager(context))
        val adapter: BaseRecyclerAdapter<NoticeInfoMyBean.ContentBean> = NoticeInfoAdapter(
            messages,
            R.layout.item_message,
            MessageItemBinder(simpleDateFormat)
        )
        adapter.setStripeEnabled(false)
        mBinding.recyclerView.setAdapter(adapter)
        mBinding.recyclerView.setLoadDataListener(object : LoadMoreRecyclerView.LoadDataListener {
            override fun onRefresh() {}
            override fun onLoadMore() {
                // The page is raised before the request, and showMyNotice reads this raised value
                // to append rather than replace.
                mBinding.recyclerView.page = mBinding.recyclerView.page + 1
                val params: MutableMap<String, String> = TreeMap()
                params["page"] = mBinding.recyclerView.page.toString()
                params["size"] = mBinding.recyclerView.pageSize.toString()
                params["type"] = "PERSON"
                presenter!!.loadNotices(params, mBinding.swipeLayout, mBinding.recyclerView)
            }
        })
        // Triggers the onRefresh listener set above, which loads page 0; this is why that listener
        // is registered first.
        mBinding.swipeLayout.autoRefresh(0)
        // Pull-to-refresh is left to swipeLayout alone.
        mBinding.recyclerView.setRefreshEnable(false)
        mBinding.recyclerView.setLoadMoreEnable(true)
    }

    /**
     * On page 0 the list is replaced, and on later pages it is appended to. Null content on page 0
     * empties the list.
     */
    override fun showMyNotice(noticeInfoMyBean: NoticeInfoMyBean) {
        if (noticeInfoMyBean.content != null) {
            if (mBinding.recyclerView.page == 0) {
                messages.clear()
            } else {
                mBinding.recyclerView.loadMoreComplete()
            }
            messages.addAll(noticeInfoMyBean.content)
        } else {
            if (mBinding.recyclerView.page == 0) {
                messages.clear()
            }
            mBinding.recyclerView.loadMoreComplete()
        }
        mBinding.recyclerView.getAdapter()!!.notifyDataSetChanged()
        if (mBinding.recyclerView.page == 0) {
            // A fresh first page returns the view to the top.
            mBinding.recyclerView.scrollToPosition(0)
        }
        // Load-more stays on only for a full page. With pageSize 10, a page of 7 or a null or
        // empty page disables it; a page of 10 keeps it, and the next request may come back empty
        // and disable it then.
        if (noticeInfoMyBean.content != null && !noticeInfoMyBean.content.isEmpty() && noticeInfoMyBean.content.size >= mBinding.recyclerView.pageSize) {
        } else {
            mBinding.recyclerView.setLoadMoreEnable(false)
        }
    }

    override fun showNoticeResult(index: Int, jsonObject: JsonObject) {
        // index is the row position that the long-press handler passed to loadNoticeInfo; the row
        // is removed before the toast.
        messages.removeAt(index)
        mBinding.recyclerView.getAdapter()!!.notifyDataSetChanged()
        // Expects a string member "message" in the response.
        val message = jsonObject["message"].asString
        ToastHelper.showLong(message)
    }

    /**
     * Listeners are set again on every bind, so they capture the message and position of the row
     * now shown.
     */
    private inner class MessageItemBinder(private val simpleDateFormat: SimpleDateFormat) :
        ItemBinder<NoticeInfoMyBean.ContentBean> {
        override fun onBind(
            message: NoticeInfoMyBean.ContentBean,
            itemView: View,
            position: Int
        ) {
            val tvTitle =
                itemView.findViewById<TextView>(R.id.tv_title)
            val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
            val tvContent =
                itemView.findViewById<TextView>(R.id.tv_content)
            tvTitle.text = message.title
            // Date(long) reads createTime as epoch milliseconds, formatted in the device's default
            // time zone.
            tvTime.text = simpleDateFormat.format(Date(message.createTime))
            val content = stripHtml(message.content)
            tvContent.text = content

            // The bundle carries the raw HTML content, not the stripped preview; the time is read
            // back from tvTime so it matches the shown format.
            itemView.setOnClickListener(View.OnClickListener {
                //展示详情
                val bundle = Bundle()
                bundle.putString("key_web_title", "消息详情")
                bundle.putString("keyWebSubTitle", message.title)
                bundle.putString("keyWebContent", message.content)
                bundle.putString("keyWebTime", tvTime.text.toString())
                bundle.putString("messageId", message.id.toString())

                // The detail screen is started from the parent fragment, which must be a
                // SupportFragment or the cast throws.
                MessageWebFragment.start(
                    getParentFragment() as SupportFragment,
                    bundle
                )
            })

            // Opens the same detail screen with the same arguments as the row click.
            tvContent.setOnClickListener(View.OnClickListener {
                //展示详情
                val bundle = Bundle()
                bundle.putString("key_web_title", "消息详情")
                bundle.putString("keyWebSubTitle", message.title)
                bundle.putString("keyWebContent", message.content)
                bundle.putString("keyWebTime", tvTime.text.toString())
                bundle.putString("messageId", message.id.toString())

                MessageWebFragment.start(
                    getParentFragment() as SupportFragment,
                    bundle
                )
            })
            // On confirm, a delete request is sent with this row's position; the outcome comes
            // back through showNoticeResult. Returning true consumes the long press.
            itemView.setOnLongClickListener(View.OnLongClickListener {
                val dialog = MaterialDialog(
                    context!!
                )
                dialog.title(null, "提示")
                dialog.message(null, "是否删除此条消息")
                dialog.negativeButton(
                    null,
                    TextStyleUtil.colorText(
                        "取消",
                        context!!.resources.getColor(R.color.blue_3A75F3)
                    )
                )
                dialog.positiveButton(
                    null,
                    TextStyleUtil.colorText(
                        "确认",
                        context!!.resources.getColor(R.color.blue_3A75F3)
                    )
                ) {
                    val params: MutableMap<String, String> =
                        TreeMap()
                    params["id"] = message.id.toString()
                    presenter!!.loadNoticeInfo(
                        position,
                        params,
                        LoadingDialogHelper.showLoadingDialog(
                            getFragmentManager()
                        )
                    )
                    // The button callback must return Unit.
                    Unit
                }
                // Ties the dialog to the activity so it is dismissed when the activity is
                // destroyed.
                dialog.lifecycleOwner(activity!!)
                dialog.cornerRadius(
                    DimenUtil.dpToPx(2),
                    null
                )
                // Only the two buttons can close the dialog.
                dialog.cancelable(false)
                dialog.show()
                true
            })
        }
    }
}
