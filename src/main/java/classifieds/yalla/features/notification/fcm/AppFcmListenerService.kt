/*
 * Receives Firebase Cloud Messaging callbacks and passes accepted pushes to FCMOperations for
 * display. Dependencies are injected in onCreate, and every later callback relies on them. A
 * message is dropped if its provider is not "firebase", if it has no title or body, if it has a
 * chat link while the injected ToggleState is enabled, or if shouldShowNotification rejects it.
 * New tokens and send errors are forwarded to FCMOperations and to the analytics use case.
 */
package classifieds.yalla.features.notification.fcm

import android.app.Application
import classifieds.yalla.app.App
import classifieds.yalla.domain.use_case.NotificationIssueAnalytics
import classifieds.yalla.features.messenger.data.fcm.ChatMessageFCMLink
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import app.logging.AppLogger
import app.toggle.ToggleState

class AppFcmListenerService : FirebaseMessagingService() {
    companion object {
        private const val FCM_TAG = "FCM_TAG"
    }

    @Inject
    lateinit var fcmOperations: FCMOperations

    @Inject
    lateinit var currentScreenStorage: ToggleState

    @Inject
    lateinit var trackNotificationIssueUseCase: NotificationIssueAnalytics

    /**
     * Injection must run here, before any callback reads the lateinit fields; otherwise those
     * reads throw UninitializedPropertyAccessException.
     */
    override fun onCreate() {
        super.onCreate()
        (application as App).appComponent().inject(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        AppLogger.logWarning(FCM_TAG, message.data.toString())

        val provider = message.data["provider"]
        if (provider != "firebase") return

        // Data payload values win, and the notification payload is only a fallback, so a message
        // carrying both uses the data title and body.
        val title = message.data["title"] ?: message.notification?.title
        val body = message.data["body"] ?: message.notification?.body

        if (title == null || body == null) {
            return
        }

        val dto = fcmOperations.parseData(message.data)
        if (dto.link is ChatMessageFCMLink && currentScreenStorage.enabled) return

        if (!fcmOperations.shouldShowNotification(dto)) return

        try {
            fcmOperations.showNotificationOnUi(this, title, body, dto)
        } catch (e: Exception) {
            // Display failures are logged and swallowed, so one bad payload does not crash the
            // service.
            AppLogger.logThrowable(e)
        }
    }

    override fun onNewToken(token: String) {
        // runBlocking holds the callback thread until the suspend token handling finishes.
        runBlocking {
            fcmOperations.onNewToken(token)
        }
    }

    override fun onSendError(msg: String, e: Exception) {
        trackNotificationIssueUseCase.logNotificationIssue(e, msg)
    }
}
