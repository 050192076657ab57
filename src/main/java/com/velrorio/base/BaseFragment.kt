/*
 * Base class for data-binding fragments. onCreateView creates the model from the second type
 * argument, inflates the layout once, binds the model to it, and returns the same root view on
 * later calls. onActivityCreated sets the window bar colours and adds the status-bar height as top
 * padding once, to the app bar or else to the root view. isLoaded is shared by onViewCreated and
 * onFragmentVisible so that the first visible moment starts initData. Rx work added through
 * addSubscription collects in one CompositeSubscription, which onDestroy cancels before
 * releaseResources runs.
 */
package com.velrorio.base

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.util.DimenUtil
import app.util.StatusBarUtil
import app.util.TextStyleUtil
import com.google.android.material.appbar.AppBarLayout
import com.umeng.message.PushAgent
import java.lang.reflect.ParameterizedType
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * fragment基类
 */
abstract class BaseFragment<VB : ViewDataBinding, VM : BaseObservable> :
        AbstractFragment(), View.OnClickListener {

    /**
     * Set only in onCreateView on first inflation; reading it earlier throws, so callers check
     * isBindingInitialized first.
     */
    lateinit var mBinding: VB
    /**
     * Kept when the view is destroyed, so a recreated view reuses the same inflated tree and
     * binding; only this class assigns it.
     */
    var rootView: View? = null
        private set
    /**
     * A value assigned before onCreateView skips the reflective creation below.
     */
    var viewModel: VM? = null

    /**
     * onFragmentVisible only loads while this is false; onViewCreated sets it when it schedules
     * its own load.
     */
    private var isLoaded = false

    /**
     * Guards onActivityCreated so the status-bar height is added only once, even when the retained
     * root view is attached again.
     */
    private var isStatusBarPaddingApplied = false

    /**
     * Holds every subscription made through addSubscription until onDestroy.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Subclasses return true to switch which system UI flags onStart and onResume apply.
     */
    open fun isFullScreen(): Boolean = false

    /**
     * 是否开启懒加载
     */
    open val isLazyLoadEnabled: Boolean
        get() = true

    /**
     * Layout inflated through DataBindingUtil, so it must be a data-binding layout.
     */
    abstract fun getLayoutId(): Int

    /**
     * ViewModel id
     */
    abstract fun getVariableId(): Int

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 是否开启状态栏padding
     */
    open fun isStatusBarPaddingEnabled(): Boolean {
        return true
    }

    /**
     * A colour int, not a resource id, written directly to the navigation bar; the default 0 is
     * fully transparent.
     */
    open fun getNavigationBarColor(): Int {
        return 0
    }

    /**
     * 获取透明色res: the status bar sits over the app bar (or the root view), so this colour shows
     * behind it.
     */
    open fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun onStart() {
        super.onStart()
        // Applied on each start and again in onResume, so the flags match this fragment whenever
        // it returns to the foreground.
        if (isFullScreen()) {
            val decorView = activity!!.window.decorView
            //layout behind the status bar, dark status bar icons
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            val decorView = activity!!.window.decorView
            //layout behind the status bar, light status bar icons
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        if (viewModel == null) {
            // Reads the generic superclass, so the concrete class must extend BaseFragment
            // directly with real type arguments; index 1 is VM. Example: class A :
            // BaseFragment<ABinding, AModel>() yields AModel, built through its no-argument
            // constructor.
            val type = javaClass.genericSuperclass
            val modelClass = (type as ParameterizedType).actualTypeArguments[1] as Class<VM>
            viewModel = modelClass.newInstance()
        }
        if (rootView == null) {
            // Inflated with no parent and attachToParent false, because the container attaches the
            // returned view itself.
            mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false)
            // getVariableId names the layout variable that receives the model.
            mBinding.setVariable(getVariableId(), viewModel)
            rootView = mBinding.root
        }
        // A retained root may still sit in its previous container; ending any transition and
        // removing it first avoids the IllegalStateException that adding a view with a parent
        // throws.
        if (rootView!!.parent != null) {
            val parent = rootView!!.parent as ViewGroup
            if (parent != null) {
                parent.endViewTransition(rootView)
                parent.removeView(rootView)
            }
        }

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hideSoftKeyboard()
        // Reports the app start to PushAgent each time the activity is created.
        PushAgent.getInstance(context).onAppStart()

        // Clearing translucent status and drawing system bar backgrounds lets the transparent
        // status bar colour take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity!!.window
            activity!!.window.navigationBarColor = getNavigationBarColor()
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        if (rootView != null && !isStatusBarPaddingApplied) {
            isStatusBarPaddingApplied = true
            // An app bar with this id takes the padding and the getStatusBarColor background, so
            // its colour extends under the status bar. Example: a 72 px status bar and 0 top
            // padding give a top padding of 72 px.
            val appBarLayout = view?.findViewById<AppBarLayout>(R.id.app_bar_layout)
            if (appBarLayout != null) {
                appBarLayout.setPadding(appBarLayout.paddingLeft, appBarLayout.paddingTop
                        + if (isStatusBarPaddingEnabled()) StatusBarUtil.loadStatusBarHeight(activity!!) else 0
                        , appBarLayout.paddingRight, appBarLayout.paddingBottom)
                // getStatusBarColor must return a colour resource id, since it is resolved here.
                appBarLayout.setBackgroundColor(resources.getColor(getStatusBarColor()))
            } else if (isStatusBarPaddingEnabled()) {
                val paddingLeft = rootView!!.paddingLeft
                val paddingTop = rootView!!.paddingTop + if (isStatusBarPaddingEnabled()) StatusBarUtil.loadStatusBarHeight(activity!!) else 0
                val paddingRight = rootView!!.paddingRight
                val paddingBottom = rootView!!.paddingBottom
                rootView!!.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            }
        }
    }

    override fun onDestroy() {
        // Once unsubscribed, the composite cancels any subscription added to it later at once.
        if (subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe()
        }
        releaseResources()
        super.onDestroy()
    }

    /**
     * fragment 布局中的点击事件回调
     */
    override fun onClick(v: View?) {

    }

    /**
     * Hook for subclasses, called from onDestroy after the subscriptions are cancelled.
     */
    open fun releaseResources() {
    }

    /**
     * The toolbar's up arrow (android.R.id.home) leaves this page.
     */
    open fun onHomeClicked() {
        pop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The result from super is returned unchanged even after the up button is handled.
        if (item.itemId == android.R.id.home) {
            onHomeClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        if (isFullScreen()) {
            val decorView = activity!!.window.decorView
            //layout behind the status bar, dark status bar icons
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            val decorView = activity!!.window.decorView
            //layout behind the status bar, light status bar icons
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is already visible when its view is created. Setting isLoaded before
        // posting stops onFragmentVisible from loading a second time. The 600 ms delayed call is
        // skipped if the fragment has been removed or detached by then.
        if (userVisibleHint) {//界面第一次可见时调用
            isLoaded = true
            rootView!!.postDelayed({
                if (isAdded) {
                    initData()
                }
            }, 600)
        }
    }

    /**
     * Loads on first visibility when onViewCreated did not; later visibility changes do nothing
     * because isLoaded stays true.
     */
    override fun onFragmentVisible(savedInstanceState: Bundle?) {
        super.onFragmentVisible(savedInstanceState)
        if (!isLoaded) {
            isLoaded = true
            initData()
        }
    }

    /**
     * Work runs on the io scheduler and reaches the subscriber on the main thread; it stays
     * registered until onDestroy.
     */
    open fun <M> addSubscription(observable: Observable<M>, subscriber: Subscriber<M>) {
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber))
    }

    /**
     * Needs an attached activity; does nothing when no view in it holds focus.
     */
    fun hideSoftKeyboard() {
        val activity = activity!!
        var inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputMethodManager != null) {
            if (inputMethodManager.isActive && activity.currentFocus != null) {
                if (activity.window != null) {
                    inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
    }

    /**
     * Both button labels are coloured, and the dialog is tied to the activity lifecycle; unlike
     * the single-button dialog, it can be dismissed without choosing.
     */
    open fun showConfirmDialog(title: String, content: String,
                               ok: String, cancel: String,
                               positiveCallback: (dialog: MaterialDialog) -> Unit,
                               negativeCallback: ((dialog: MaterialDialog) -> Unit)?) {
        var dialog = MaterialDialog(context!!)
        dialog.title(null, title)
        dialog.message(null, content)
        dialog.negativeButton(null, TextStyleUtil.colorText(cancel, context!!.resources.getColor(R.color.gray_9)), negativeCallback)
        dialog.positiveButton(null, TextStyleUtil.colorText(ok, context!!.resources.getColor(R.color.blue_3A75F3)), positiveCallback)
        dialog.lifecycleOwner(activity!!)
        dialog.cornerRadius(DimenUtil.dpToPx(2).toFloat(), null)
        dialog.cancelable(true)
        dialog.show()
    }

    /**
     * Not cancelable, so the user must press the single button; the callback may be null.
     */
    open fun showSingleButtonDialog(title: String, content: String,
                                    ok: String,
                                    positiveCallback: ((dialog: MaterialDialog) -> Unit)?
    ) {
        var dialog = MaterialDialog(context!!)
        dialog.title(null, title)
        dialog.message(null, content)
        dialog.positiveButton(null, TextStyleUtil.colorText(ok, context!!.resources.getColor(R.color.blue_3A75F3)), positiveCallback)
        dialog.lifecycleOwner(activity!!)
        dialog.cornerRadius(DimenUtil.dpToPx(2).toFloat(), null)
        dialog.cancelable(false)
        dialog.show()
    }


    /**
     * Lets callers test the lateinit binding before onCreateView has run.
     */
    val isBindingInitialized: Boolean
        get() = this::mBinding.isInitialized

    /**
     * Throws like mBinding if read before inflation.
     */
    val binding: VB
        get() = mBinding

    /**
     * 标题及返回按钮颜色
     */
    open val titleColor: Int
        get() = R.color.back

    /**
     * Does nothing if the layout lacks tool_bar or the fragment is detached; otherwise the
     * activity must be an AppCompatActivity and the layout must hold tv_title. The toolbar's own
     * title is blanked so that only tv_title shows the text, and titleColor tints both the text
     * and the up arrow.
     */
    fun setTitle(title: String) {
        var toolbar = mBinding.root.findViewById<Toolbar>(R.id.tool_bar)
        if (toolbar != null && activity != null) {
            val appCompatActivity = activity as AppCompatActivity
            appCompatActivity.setSupportActionBar(toolbar)
            appCompatActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            appCompatActivity.supportActionBar!!.setHomeButtonEnabled(true)
            appCompatActivity.supportActionBar!!.setDisplayShowTitleEnabled(false)
            val tv_title = mBinding.root.findViewById<TextView>(R.id.tv_title)
            toolbar.title = ""
            tv_title!!.text = title
            tv_title.setTextColor(resources.getColor(titleColor))

            //back button tint color
            val upArrow = ContextCompat.getDrawable(context!!, R.drawable.abc_ic_ab_back_material)
            if (upArrow != null) {
                upArrow.setColorFilter(ContextCompat.getColor(context!!, titleColor), PorterDuff.Mode.SRC_ATOP)
                val activity = activity as AppCompatActivity
                if (activity.supportActionBar != null) {
                    activity.supportActionBar!!.setHomeAsUpIndicator(upArrow)
                }
            }

        }
    }

}
