/*
 * Base activity that ties RxJava subscriptions to its lifecycle and offers MaterialDialog helpers
 * with shared styling. onCreate requests a window feature and reports app start to the push agent.
 * subscribeOnIoMain adds each subscription to a shared composite that onDestroy cancels. The three
 * dialog builders share the title, message, coloured buttons and corner radius, and differ only in
 * auto-dismiss and cancelable settings.
 */
package com.velrorio.base

import android.os.Bundle
import app.util.DimenUtil
import app.util.TextStyleUtil
import com.umeng.message.PushAgent
import com.afollestad.materialdialogs.MaterialDialog
import me.yokeyword.fragmentation.SupportActivity
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

open class BaseActivity : SupportActivity() {

    /**
     * Initialised here; the !! uses below throw if a subclass ever sets it to null.
     */
    var subscriptions: CompositeSubscription? = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before any content is added, so this runs during
        // creation.
        supportRequestWindowFeature(1)
        PushAgent.getInstance(this).onAppStart()
    }

    override fun onDestroy() {
        // Unsubscribing cancels every added subscription; the call is skipped when none were
        // added.
        if (subscriptions!!.hasSubscriptions()) {
            subscriptions!!.unsubscribe()
        }
        super.onDestroy()
    }

    /**
     * Work runs on the IO scheduler and results arrive on the main thread; the subscription is
     * kept so onDestroy can cancel it.
     */
    fun <M> subscribeOnIoMain(observable: Observable<M>, subscriber: Subscriber<M>) {
        subscriptions!!.add(
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
        )
    }

    fun showConfirmDialog(title: String, content: String, ok: String, cancel: String, positiveCallback: (MaterialDialog) -> Unit, negativeCallback: ((MaterialDialog) -> Unit)?) {
        MaterialDialog(this).apply {
            title(null, title)
            message(null, content)

            negativeButton(null, TextStyleUtil.colorText(cancel, resources.getColor(R.color.gray_9)), negativeCallback)
            positiveButton(null, TextStyleUtil.colorText(ok, resources.getColor(R.color.blue_3A75F3)), positiveCallback)

            cornerRadius(DimenUtil.dpToPx(2), null)

            cancelable(true)

            show()
        }
    }

    /**
     * Same as showConfirmDialog apart from the extra noAutoDismiss() call.
     */
    fun showConfirmDialogNoCancelable(title: String, content: String, ok: String, cancel: String, positiveCallback: (MaterialDialog) -> Unit, negativeCallback: ((MaterialDialog) -> Unit)?) {
        MaterialDialog(this).apply {
            title(null, title)
            message(null, content)

            negativeButton(null, TextStyleUtil.colorText(cancel, resources.getColor(R.color.gray_9)), negativeCallback)
            positiveButton(null, TextStyleUtil.colorText(ok, resources.getColor(R.color.blue_3A75F3)), positiveCallback)

            // Buttons no longer close the dialog, so the callbacks must dismiss it themselves.
            noAutoDismiss()

            cornerRadius(DimenUtil.dpToPx(2), null)

            cancelable(true)

            show()
        }
    }

    /**
     * Only a positive button, whose callback may be null. It passes false to cancelable(), where the
     * two-button dialogs pass true.
     */
    fun showSingleButtonDialog(title: String, content: String, ok: String, positiveCallback: ((MaterialDialog) -> Unit)?) {
        MaterialDialog(this).apply {
            title(null, title)
            message(null, content)

            // A null callback becomes a plain dismiss, since with noAutoDismiss and
            // cancelable(false) the dialog would otherwise never close.
            positiveButton(null, TextStyleUtil.colorText(ok, resources.getColor(R.color.blue_3A75F3)), positiveCallback ?: { d: MaterialDialog -> d.dismiss() })

            noAutoDismiss()

            cornerRadius(DimenUtil.dpToPx(2), null)

            cancelable(false)

            show()
        }
    }
}
