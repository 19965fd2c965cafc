package classifieds.yalla.shared.experimental.notifications.view

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowInsets
import android.widget.FrameLayout
import classifieds.yalla.app.RunOnUIThreadInteractor
import classifieds.yalla.shared.dpToPx
import kotlin.math.abs

/**
 * Full-screen overlay that slides one NotificationView in from the top. A dismissable notification
 * can be swiped up. Touches outside the card pass through to the screens below.
 */
class NotificationScrollContainer(context: Context) : FrameLayout(context) {

    interface Listener {
        /** The card is fully shown. */
        fun startTimer()

        fun isDismissable(): Boolean

        /** The card is fully hidden. */
        fun onDismiss()
    }

    private val notificationView = NotificationView(context)
    private var listener: Listener? = null
    private var runOnUIThreadInteractor: RunOnUIThreadInteractor? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var dragging = false
    private var shown = false

    init {
        val margin = dpToPx(context, 8)
        addView(notificationView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP).apply {
            setMargins(margin, margin, margin, margin)
        })
        notificationView.visibility = View.GONE
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setRunOnUIThreadInteractor(runOnUIThreadInteractor: RunOnUIThreadInteractor) {
        this.runOnUIThreadInteractor = runOnUIThreadInteractor
    }

    fun getNotificationView(): NotificationView = notificationView

    fun showNotification() = onUiThread {
        shown = true
        notificationView.animate().cancel()
        notificationView.visibility = View.VISIBLE
        notificationView.alpha = 1f
        notificationView.post {
            if (!shown) return@post
            notificationView.translationY = -hiddenOffset()
            notificationView.animate()
                .translationY(0f)
                .setDuration(ANIMATION_MS)
                .withEndAction { listener?.startTimer() }
                .start()
        }
    }

    fun hideNotification() = onUiThread {
        if (!shown) return@onUiThread
        shown = false
        notificationView.animate().cancel()
        notificationView.animate()
            .translationY(-hiddenOffset())
            .setDuration(ANIMATION_MS)
            .withEndAction {
                notificationView.visibility = View.GONE
                listener?.onDismiss()
            }
            .start()
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        @Suppress("DEPRECATION")
        setPadding(paddingLeft, insets.systemWindowInsetTop, paddingRight, paddingBottom)
        return insets
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (shown && isOnCard(event) && listener?.isDismissable() == true && downY - event.rawY > touchSlop) {
                    dragging = true
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragging) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> notificationView.translationY = (event.rawY - downY).coerceAtMost(0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                if (abs(notificationView.translationY) > notificationView.height / 3f) {
                    hideNotification()
                } else {
                    notificationView.animate().translationY(0f).setDuration(ANIMATION_MS).start()
                }
            }
        }
        return true
    }

    private fun isOnCard(event: MotionEvent): Boolean =
        notificationView.visibility == View.VISIBLE &&
            event.y >= notificationView.top + notificationView.translationY &&
            event.y <= notificationView.bottom + notificationView.translationY

    private fun hiddenOffset(): Float = (notificationView.bottom.takeIf { it > 0 } ?: notificationView.height).toFloat() + paddingTop

    private inline fun onUiThread(crossinline block: () -> Unit) {
        val interactor = runOnUIThreadInteractor
        if (interactor == null) post { block() } else interactor.post(Runnable { block() })
    }

    private companion object {
        const val ANIMATION_MS = 250L
    }
}
