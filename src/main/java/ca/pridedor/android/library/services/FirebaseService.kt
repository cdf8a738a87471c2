/*
 * Turns incoming push messages into notifications that open a screen when tapped, and stores each
 * new device token in session preferences. A message carrying ticketId takes precedence: it opens
 * MainLibActivity with the ticket id and an optional comment id, and after posting it also sends
 * an app broadcast with the same ids and the notification id. Otherwise a message with
 * notificationId opens ArticleViewerActivity, but only when it also has feedItemId and type. Both
 * paths register the channel through createNotificationChannel2, build the notification from the
 * message's title and body, and post it only if POST_NOTIFICATIONS is granted. A message with
 * neither key produces nothing.
 */
package ca.pridedor.android.library.services

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import app.forms.SessionPrefs

import ca.pridedor.android.library.viewControllers.ArticleViewerActivity
import ca.pridedor.android.library.viewControllers.MainLibActivity
import ca.pridedor.android.mgbhlmfn.R

import com.google.firebase.messaging.FirebaseMessagingService

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.RemoteMessage

class FirebaseService  : FirebaseMessagingService() {
    override fun onNewToken(newDeviceToken: String) {
        SessionPrefs.getDeviceToken(this)
        // Saves the token under applicationContext so later code can read the current token from
        // SessionPrefs.
        SessionPrefs.saveDeviceToken(applicationContext, newDeviceToken)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // This test comes first, so a message holding both ticketId and notificationId is handled
        // only as a ticket.
        if (message.data.get("ticketId") != null) {
            //Build the pending intent that will start the appropriate activity
            createNotificationChannel2()

            // Reading the key again as String? and returning on null lets ticketId be used as
            // non-null in the extras below.
            val ticketId = message.data["ticketId"] as String?
            if (ticketId == null) return

            // commentId is optional; when it is absent, no commentId extra goes into either the
            // activity intent or the broadcast.
            val commentId = message.data["commentId"] as String?
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 23+ gets an immutable PendingIntent; the older branch uses FLAG_ONE_SHOT
                // instead, so there the intent can fire only once.
                val intent = Intent(this, MainLibActivity::class.java).apply {
                    // CLEAR_TOP together with SINGLE_TOP reuses a MainLibActivity already in the
                    // task and clears anything above it, delivering the extras to that instance
                    // instead of starting a second copy.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra("notification", true)
                    putExtra("ticketId", ticketId)
                    commentId?.let { putExtra("commentId", it) }
                }

                // The request code is drawn from 1001 values (0..1000), so successive
                // notifications rarely match an existing PendingIntent, since extras alone do not
                // make two intents differ.
                PendingIntent.getActivity(
                    this,
                    (0..1000).random(),
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                val intent = Intent(this, MainLibActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra("notification", true)
                    putExtra("ticketId", ticketId)
                    commentId?.let { putExtra("commentId", it) }
                }

                PendingIntent.getActivity(
                    this,
                    (0..1000).random(),
                    intent,
                    PendingIntent.FLAG_ONE_SHOT
                )
            }

            // Uses the same channel id that createNotificationChannel2 registers, so on API 26+
            // the post lands in that channel.
            val notificationBuilder = NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                .apply {
                    setSmallIcon(R.drawable.ic_stat_name)
                    // A missing title or body shows as empty text.
                    // The builder and the style cut over-long text themselves.
                    setContentTitle(message.notification?.title ?: "")
                    setContentText(message.notification?.body ?: "")
                    setStyle(NotificationCompat.BigTextStyle()
                        .bigText(message.notification?.body ?: ""))
                    // Priority only matters below API 26; from API 26 on, the channel's
                    // IMPORTANCE_DEFAULT governs.
                    setPriority(Notification.PRIORITY_DEFAULT)
                    setColor(ContextCompat.getColor(this@FirebaseService, R.color.colorPrimary))
                    // Tapping the notification also dismisses it.
                    setAutoCancel(true)
                    setContentIntent(pendingIntent)
                }

            val notificationManager = NotificationManagerCompat.from(this)
            //Make the notification appear only if the app has enabled notifications via settings
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                //Generate the notification ID
                val notificationId = System.currentTimeMillis().toInt()

                notificationManager.notify(notificationId, notificationBuilder.build())

                // Sent only after notify succeeds. It carries the same notification id so a
                // receiver can refer to the posted notification, along with the ticket and
                // optional comment ids.
                val newSupportNotificationIntent =
                    Intent("ca.pridedor.android.library.broadcast.SUPPORT_NOTIFICATION").apply {
                        putExtra("broadcastNotificationId", notificationId)
                        putExtra("ticketId", ticketId)
                        commentId?.let { putExtra("commentId", it) }
                    }

                sendBroadcast(newSupportNotificationIntent)
            }
        } else if (message.data.get("notificationId") != null) {
            // Reached only when ticketId is absent, so notificationId is known to be non-null
            // here.
            createNotificationChannel2()

            val notificationId: String? = message.data["notificationId"] as String?
            val articleId: String? = message.data["feedItemId"] as String?
            val type: String? = message.data["type"] as String?

            val intent: Intent =
                if (articleId != null && type != null) {
                    // Opening the article needs both feedItemId and type; missing either one falls
                    // through to the empty intent below.
                    Intent(
                        this,
                        ArticleViewerActivity::class.java,
                    ).apply {
                        putExtra("notification", true)
                        putExtra("notificationId", notificationId)
                        putExtra("feedItemId", articleId)
                        putExtra("type", type)
                    }
                } else {
                    // An Intent with no component or action, so the PendingIntent names no
                    // activity to open.
                    Intent()
                }

            // Same API split and random request code as the ticket path.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getActivity(
                    this,
                    (0..1000).random(),
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    this,
                    (0..1000).random(),
                    intent, PendingIntent.FLAG_ONE_SHOT
                )
            }

            // Same content and styling as the ticket notification, but no broadcast follows the
            // post.
            val notificationBuilder = NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                .apply {
                    setSmallIcon(R.drawable.ic_stat_name)
                    setContentTitle(message.notification?.title ?: "")
                    setContentText(message.notification?.body ?: "")
                    setStyle(NotificationCompat.BigTextStyle()
                        .bigText(message.notification?.body ?: ""))
                    setColor(ContextCompat.getColor(this@FirebaseService, R.color.colorPrimary))
                    setPriority(Notification.PRIORITY_DEFAULT)
                    setAutoCancel(true)
                    setContentIntent(pendingIntent)
                }

            val notificationManager = NotificationManagerCompat.from(this)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // The time-based id is used only for this post and is not kept or broadcast.
                notificationManager.notify(
                    System.currentTimeMillis().toInt(),
                    notificationBuilder.build()
                )
            }
        }
    }

    /**
     * Both message paths call this before every post. Registering an id that already exists keeps
     * a single channel, and the call can update that channel's name. Below API 26 the call does
     * nothing.
     */
    fun createNotificationChannel2() {
        // Notification channels only exist on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.notification_channel_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(getString(R.string.notification_channel_id), name, importance)
            // Register the channel with the system
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    companion object
}
