/*
 * Turns incoming push payloads into system notifications. onMessage reads the JSON string in the
 * intent's body extra, wraps it as a UMessage and passes title, text and the message to
 * showNotification. showNotification picks a tap action from after_open and builds a PendingIntent
 * with the shared requestCode counter. It then posts through NotificationManager, creating a
 * channel first on Android O and later. Exceptions in onMessage are printed, not rethrown.
 */
package com.zentevia.klbb.ui.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import com.umeng.message.UmengMessageService
import com.umeng.message.entity.UMessage
import com.zentevia.klbb.MainActivity
import com.zentevia.letk.R

import org.json.JSONObject

class UPushService : UmengMessageService() {
    companion object {
        /**
         * Shared by all instances and incremented after each PendingIntent is made, so successive
         * notifications get distinct request codes. With FLAG_UPDATE_CURRENT, a reused code and a
         * matching intent would overwrite the extras of an earlier pending intent.
         */
        var requestCode = 1
    }

    override fun onMessage(context: Context?, intent: Intent?) {
        try {
            // An empty or missing body returns silently. A null intent or context throws
            // NullPointerException, which, like a JSON parse error, is caught below and only
            // printed.
            if (intent == null) {
                throw NullPointerException()
            }
            val message = intent.getStringExtra("body")
            if (TextUtils.isEmpty(message)) return
            val msg = UMessage(JSONObject(message))

            context?.let { showNotification(it, msg.title, msg.text, msg) }
                ?: run { throw NullPointerException() }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun showNotification(
        context: Context,
        title: String,
        text: String,
        message: UMessage
    ) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder: Notification.Builder
        // Seconds since epoch, used as the notification id. Two messages
        // in the same second share an id, so the later one replaces the earlier.
        val id = (System.currentTimeMillis() / 1000).toInt()
        var pendingIntent: PendingIntent? = null
        val str = message.title + "  " + message.url

        // go_app opens MainActivity, go_url opens MainActivity with title and URL extras, and
        // go_activity opens the named activity. Any other value leaves pendingIntent null, so the
        // notification has no content intent.
        if ("go_app" == message.after_open) {
            //打开应用首页
            val launchIntent = Intent(context, MainActivity::class.java)
            pendingIntent = PendingIntent.getActivity(
                this,
                requestCode,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            requestCode++
        } else if ("go_url" == message.after_open) {
            //打开URL
            val bundle = Bundle()
            // The title comes from the web_title extra when present, otherwise from a fixed
            // fallback string.
            if (null != message.extra && message.extra.get("web_title") != null) {
                bundle.putString("key_web_title", message.extra.get("web_title"))
            } else {
                bundle.putString("key_web_title", "通知")
            }
            bundle.putString("keyWebUrl", message.url)
            val launchIntent = Intent(context, MainActivity::class.java)
            launchIntent.putExtras(bundle)
            pendingIntent = PendingIntent.getActivity(
                this,
                requestCode,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            requestCode++
        } else if ("go_activity" == message.after_open) {
            //打开特定的activity
            val launchIntent = Intent()
            // The component is built from context.packageName, so message.activity must name an
            // activity class inside this app.
            launchIntent.component = ComponentName(context.packageName, message.activity)
            pendingIntent = PendingIntent.getActivity(
                this,
                requestCode,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            requestCode++
        }
        // From Android O a notification must name a channel, so one shared channel is created
        // (or reused if it already exists) before building.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the same on every call, and an existing channel keeps its original
            // settings, so IMPORTANCE_HIGH applies only when the channel is first created.
            val channel = NotificationChannel(
                "upush_channel", "channel_name",
                NotificationManager.IMPORTANCE_HIGH
            )
            manager?.createNotificationChannel(channel)
            builder = Notification.Builder(context, "upush_channel")
            builder.setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.mipmap.ic_launcher
                    )
                )
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
            manager.notify(id, builder.build())
        } else {
            builder = Notification.Builder(context)
            builder.setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.mipmap.ic_launcher
                    )
                )
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
            // On the pre-O path, the notification is posted only when the SDK is at least
            // JELLY_BEAN.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                manager.notify(id, builder.build())
            }
        }

    }
}
