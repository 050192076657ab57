package app.util

import android.os.Handler
import android.os.Looper
import rx.Observable
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject

/**
 * App-wide event bus: post an event object, observe events by class.
 */
class RxBus private constructor() {

    private val bus = SerializedSubject<Any, Any>(PublishSubject.create())

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Subscribers see only events posted after they subscribe.
     */
    fun <T> observe(eventType: Class<T>): Observable<T> = bus.ofType(eventType)

    /**
     * With a delay, the event is delivered on the main thread once the delay has passed.
     */
    fun post(event: Any, delayMillis: Long = 0) {
        if (delayMillis > 0) {
            mainHandler.postDelayed({ bus.onNext(event) }, delayMillis)
        } else {
            bus.onNext(event)
        }
    }

    companion object {
        private val instance = RxBus()

        fun getDefault(): RxBus = instance
    }
}
