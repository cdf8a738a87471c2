/*
 * Checks how FirebaseService turns a push into what the user sees. Each test builds a
 * RemoteMessage with push and hands it to a newly created service through deliver. It then
 * inspects the notifications that Robolectric's shadow NotificationManager recorded and the
 * broadcasts the shadow application captured. Notification permission is granted or denied on the
 * shadow context before delivery, and the tests show that without it neither the notification nor
 * the support broadcast appears.
 */
package ca.pridedor.android.library.services

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import ca.pridedor.android.library.viewControllers.ArticleViewerActivity
import ca.pridedor.android.library.viewControllers.MainLibActivity
import ca.pridedor.android.mgbhlmfn.R
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages delivered to the service as FCM does. */
@RunWith(RobolectricTestRunner::class)
class FirebaseServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so every read fetches the shadow afresh after delivery
     * has posted to the manager.
     */
    private val notifications get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** A data message with a notification part, in the keys FCM hands the service. */
    private fun push(vararg data: Pair<String, String>): RemoteMessage {
        // Every push gets the same title and body through the gcm.n keys, which is why the tests
        // expect "Title"; each test's own pairs are added after them as plain data entries.
        val builder = RemoteMessage.Builder("x@fcm.googleapis.com")
            .addData("gcm.n.e", "1").addData("gcm.n.title", "Title").addData("gcm.n.body", "Body")
        data.forEach { builder.addData(it.first, it.second) }
        return builder.build()
    }

    /**
     * Building the service through Robolectric runs its onCreate first; onMessageReceived is then
     * called directly, as the messaging library would call it.
     */
    private fun deliver(message: RemoteMessage) =
        Robolectric.buildService(FirebaseService::class.java).create().get().onMessageReceived(message)

    @Test
    fun ticketPushPostsANotificationOpeningTheTicketAndSendsTheSupportBroadcast() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        deliver(push("ticketId" to "t1", "commentId" to "c1"))

        // single() also fails unless exactly one notification was posted for the push.
        val posted = notifications.allNotifications.single()
        assertEquals(context.getString(R.string.notification_channel_id), posted.channelId)
        assertEquals("Title", posted.extras.getString("android.title"))
        // savedIntent is the Intent wrapped by the PendingIntent the notification fires on tap; a
        // ticket push routes to MainLibActivity with both ids and the notification flag set.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainLibActivity::class.java.name, tap.component!!.className)
        assertEquals("t1", tap.getStringExtra("ticketId"))
        assertEquals("c1", tap.getStringExtra("commentId"))
        assertTrue(tap.getBooleanExtra("notification", false))

        // A ticket push also sends exactly one support broadcast, which carries the ticket id.
        val broadcast = shadowOf(context).broadcastIntents.single()
        assertEquals("ca.pridedor.android.library.broadcast.SUPPORT_NOTIFICATION", broadcast.action)
        assertEquals("t1", broadcast.getStringExtra("ticketId"))
    }

    @Test
    fun articlePushPostsANotificationOpeningTheArticle() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // An article push names no ticket, so the tap goes to ArticleViewerActivity and carries
        // the notification id, item id and type unchanged.
        deliver(push("notificationId" to "n1", "feedItemId" to "news-1", "type" to "NEWS"))

        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(ArticleViewerActivity::class.java.name, tap.component!!.className)
        assertEquals("n1", tap.getStringExtra("notificationId"))
        assertEquals("news-1", tap.getStringExtra("feedItemId"))
        assertEquals("NEWS", tap.getStringExtra("type"))
    }

    @Test
    fun withoutTheNotificationPermissionNothingIsPosted() {
        // This is denied before delivery. Because a ticket push with the permission both posts and
        // broadcasts, two zero counts show the permission gates both effects.
        shadowOf(context).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        deliver(push("ticketId" to "t1"))

        assertEquals(0, notifications.allNotifications.size)
        assertEquals(0, shadowOf(context).broadcastIntents.size)
    }
}
