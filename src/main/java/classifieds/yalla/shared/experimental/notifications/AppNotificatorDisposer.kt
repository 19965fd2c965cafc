/*
 * Shows one notification at a time in a scroll container, hides it after a per-notification number
 * of seconds, and reports its id when it is gone. show stores and displays the notification, and
 * startTimer must come after show because it reads that stored notification. The container is
 * wired to this object in init and calls back into onDismiss. onDismiss passes the id and the
 * active flag to the dismiss listener, then resets state for the next show.
 */
package classifieds.yalla.shared.experimental.notifications

import android.os.CountDownTimer
import classifieds.yalla.app.RunOnUIThreadInteractor
import classifieds.yalla.shared.experimental.notifications.view.NotificationScrollContainer
import classifieds.yalla.shared.experimental.notifications.vm.Notification

class AppNotificatorDisposer(
        runOnUIThreadInteractor: RunOnUIThreadInteractor,
        private val container: NotificationScrollContainer
) : Notificator.Disposer, NotificationScrollContainer.Listener {

    private var onDismissListener: (Long, Boolean) -> Unit = { _, _ -> }
    /**
     * Cleared when the timer or dismiss() hides the notification, so it stays true only when the
     * container removes it some other way.
     */
    private var active = true
    private var notification: Notification? = null
    private var countDownTimer: CountDownTimer? = null

    init {
        container.setListener(this)
        container.setRunOnUIThreadInteractor(runOnUIThreadInteractor)
    }

    override fun setClickListener2(action: (Int) -> Unit) {
        container.notificationView.setClickListener(action)
    }

    override fun setOnDismissListener(action: (Long, Boolean) -> Unit) {
        onDismissListener = action
    }

    override fun show(notification: Notification) {
        this.notification = notification
        container.notificationView.data = notification
        container.showNotification()
    }

    override fun startTimer() {
        notification?.let {
            // A length of -1 starts no timer, so the notification stays until it is dismissed or
            // the container removes it.
            if (it.length != -1L) {
                // Length is in seconds and both the total and the tick interval use it, so a
                // length of 5 runs one 5000 ms countdown and onTick has nothing to do.
                countDownTimer = object : CountDownTimer(it.length * 1000, it.length * 1000) {
                    override fun onTick(millisUntilFinished: Long) {}

                    override fun onFinish() {
                        active = false
                        container.hideNotification()
                    }
                }.apply { start() }
            }
        }
    }

    override fun dismiss() {
        active = false
        countDownTimer?.cancel()
        countDownTimer = null
        container.hideNotification()
    }

    override fun setCallback2(callback: (Int, String) -> Unit) {
        container.notificationView.setCallback(callback)
    }

    override fun canDismiss(): Boolean = true

    /**
     * Cancels any running timer so it cannot hide a later notification. It reports the id with
     * active still true only if neither the timer nor dismiss() hid it, and reports nothing when
     * no notification is stored. It then resets both fields.
     */
    override fun onDismiss() {
        countDownTimer?.apply {
            cancel()
            countDownTimer = null
        }
        notification?.let {
            onDismissListener(it.id, active)
        }
        active = true
        notification = null
    }
}
