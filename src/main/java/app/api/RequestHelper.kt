package app.api

import app.callback.OnToggleListener
import com.velrorio.base.BaseActivity
import com.velrorio.base.BaseFragment
import debug.capture.CaptureInterceptor
import okhttp3.OkHttpClient
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.ExecutorService

/**
 * Sends the Retrofit observables of the screens and presenters: the request runs on the io
 * scheduler and the callback on the main thread. The subscription is kept by its owner (a
 * BaseFragment or BaseActivity), so it is cancelled when the owner is destroyed.
 */
object RequestHelper {

    /**
     * The single thread on which ApiCallback and ApiSubscriber refresh the token, created on
     * first use.
     */
    var executor: ExecutorService? = null

    /**
     * Settings shared by every OkHttp client the ApiClients build, after their own timeouts and
     * header interceptor: each request and its response are recorded by the capture store
     * (debug.capture), which its viewer lists.
     */
    fun configure(builder: OkHttpClient.Builder) {
        builder.addInterceptor(CaptureInterceptor())
    }

    /**
     * The callback's M type is not checked against the observable: each caller passes the
     * Response its endpoint returns.
     */
    fun <T> request(observable: Observable<*>, callback: ApiCallback<T, *>, owner: Any?, listener: OnToggleListener? = null) =
        execute(observable, callback, owner, listener)

    /**
     * Same as request, for any subscriber (ApiCallback or ApiSubscriber). The listener is the
     * clean-up of a fragment's request (dialog, refresh layout): onToggle(false) runs on the main
     * thread once the request has ended or was cancelled. An activity keeps the request in its
     * own subscriptions and is not called back through a listener.
     */
    fun execute(observable: Observable<*>, subscriber: Subscriber<*>, owner: Any?, listener: OnToggleListener? = null) {
        @Suppress("UNCHECKED_CAST")
        val source = observable as Observable<Any?>
        @Suppress("UNCHECKED_CAST")
        val callback = subscriber as Subscriber<Any?>
        if (owner is BaseActivity) {
            owner.subscribeOnIoMain(source, callback)
            return
        }
        val ended = source.observeOn(AndroidSchedulers.mainThread()).doOnUnsubscribe { listener?.onToggle(false) }
        if (owner is BaseFragment<*, *>) owner.addSubscription(ended, callback)
        else ended.subscribeOn(Schedulers.io()).subscribe(callback)
    }
}
