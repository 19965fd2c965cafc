/*
 * Shows a popup tooltip next to an anchor view and keeps it positioned as layouts change. show()
 * registers a global layout listener on the anchor and posts showWhenLaidOut. That call opens the
 * PopupWindow at once if the anchor is shown, or otherwise waits for a later layout in which it
 * is. Each layout pass then either narrows the tooltip to maxWidth and requests a resize, or moves
 * the popup to a position computed from gravity and fires the shown callback once. One dismissed
 * flag, set by dismiss() or by the window's dismiss listener, stops all further work, and
 * onDismiss removes both listeners.
 */
package app.tooltip

import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow

import analytics.events.Styles

import callbacks.ClickListener

import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getRectInWindow
import classifieds.yalla.shared.getWindowVisibleFrame
import classifieds.yalla.shared.removeGlobalLayoutListener
import classifieds.yalla.shared.setWidth
import classifieds.yalla.shared.presentation.model.Extra
import classifieds.yalla.shared.tooltip.TooltipPopupView

/**
 * Popup with an arrow anchored to a view
 */
class TooltipPopup private constructor(builder: Builder) : PopupWindow.OnDismissListener {
    private val anchor: View = builder.anchorView
    private val keepInBounds: Boolean = builder.keepInBounds
    private val autoDismiss: Boolean = builder.autoDismiss
    /**
     * An action click reports the extra and dismisses the popup, and a close click dismisses it.
     * The gravity set here is what computePosition later reads.
     */
    private val tooltipView: TooltipPopupView = TooltipPopupView(anchor.context).apply {
        setHeader(builder.header)
        setContent(builder.content)
        setActionButtonText(builder.text) { view -> onActionClicked(builder, this@TooltipPopup, view) }
        setCloseButtonText(::onCloseClicked)
        gravity = builder.gravity
        anchorView = anchor
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
    /**
     * A value of 0 or less turns off width clamping in the layout listener.
     */
    private val maxWidth: Int = builder.maxWidth
    private val arrowDrawable: TooltipArrowDrawable = TooltipArrowDrawable(tooltipView.context)
    private val offset: Int = builder.offset
    private val arrowHidden: Boolean = builder.arrowHidden
    /**
     * Of the two animation settings, the later assignment of 0 is the one in effect.
     */
    private val popupWindow: PopupWindow = PopupWindow(anchor.context).apply {
        setAnimationStyle(Styles.OnboardingPopupAnimation)
        setOnDismissListener(this@TooltipPopup)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A non-null background is what lets the outside-touchable window close on touches outside
        // it.
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = 0
    }

    init {
        popupWindow.contentView = tooltipView
    }

    /**
     * Both callbacks are cleared right after they fire, so each runs at most once per popup.
     */
    private var onDismissCallback: ClickListener? = builder.onDismissCallback
    private var onShownCallback: ClickListener? = builder.onShownCallback
    private var extra: Extra? = builder.extra
    private var dismissed = false

    /**
     * This listener stays registered until onDismiss. If maxWidth is 300 and the tooltip measures
     * 420, the first pass sets the width to 300 and updates the window. The next pass sees 300,
     * which is not over 300, and positions the popup. The position is recomputed on every later
     * layout, but the shown callback fires only the first time.
     */
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            if (dismissed) return@OnGlobalLayoutListener
            if (maxWidth > 0 && tooltipView.width > maxWidth) {
                tooltipView.setWidth(maxWidth)
                popupWindow.update(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                val pos = computePosition()
                popupWindow.update(pos.x, pos.y, popupWindow.width, popupWindow.height)
                onShownCallback?.invoke(this)
                onShownCallback = null
            }
        }

    private val anchorLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (dismissed) return
                if (anchor.isShown) {
                    // The first showAtLocation uses the anchor's height and width as x and y. The
                    // next layout pass moves the popup to the position from computePosition.
                    popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, anchor.height, anchor.width)
                    // Removing itself after the first showing stops later layouts from calling
                    // showAtLocation again.
                    anchor.removeGlobalLayoutListener(this)
                }
            }
        }

    /**
     * Works in window coordinates from the measured tooltip size. The limit box is the visible
     * frame inset by 16dp on each side. Only the horizontal placement for TOP and BOTTOM, and the
     * vertical placement for START and END, are clamped.
     */
    private fun computePosition(): Point {
        val pos = Point()
        val defaultPadding = 16.dpToPxInt()
        val rect = anchor.getWindowVisibleFrame().also { it.inset(defaultPadding, defaultPadding) }
        val anchorRect = anchor.getRectInWindow()

        when (tooltipView.gravity) {
            Gravity.CENTER -> {
                pos.x = anchorRect.centerX() - tooltipView.measuredWidth / 2
                pos.y = anchorRect.centerY() - tooltipView.measuredHeight / 2
            }
            Gravity.TOP -> {
                // Example with 16dp = 48px: an anchor centered at x 1000 and a tooltip 200 wide
                // give x = 1000 - 100 + 48 = 948. If rect.right is 1032, then 948 + 200 overflows,
                // so x becomes 1032 - 200 - 48 = 784.
                pos.x = anchorRect.centerX() - tooltipView.measuredWidth / 2 + defaultPadding
                if (pos.x + tooltipView.measuredWidth > rect.right) {
                    pos.x = rect.right - tooltipView.measuredWidth - defaultPadding
                } else {
                    // The check is against 0 rather than rect.left, so an x between 0 and
                    // rect.left is kept as is.
                    if (pos.x < 0) pos.x = rect.left
                }
                pos.y = anchorRect.top - tooltipView.measuredHeight - offset
            }
            Gravity.BOTTOM -> {
                pos.x = anchorRect.centerX() - tooltipView.measuredWidth / 2 + defaultPadding
                if (pos.x + tooltipView.measuredWidth > rect.right) {
                    pos.x = rect.right - tooltipView.measuredWidth - defaultPadding
                } else {
                    if (pos.x < 0) pos.x = rect.left
                }
                pos.y = anchorRect.bottom + offset
            }
            Gravity.START -> {
                pos.x = anchorRect.left - tooltipView.measuredWidth - offset
                pos.y = anchorRect.centerY() - tooltipView.measuredHeight / 2
                // On bottom overflow the tooltip is aligned to the anchor's bottom, not the
                // frame's bottom. Only a y above rect.top snaps to rect.top.
                if (pos.y + tooltipView.measuredHeight > rect.bottom) {
                    pos.y = anchorRect.bottom - tooltipView.measuredHeight
                } else {
                    if (pos.y < rect.top) pos.y = rect.top
                }
            }
            Gravity.END -> {
                pos.x = anchorRect.right + offset
                pos.y = anchorRect.centerY() - tooltipView.measuredHeight / 2
                if (pos.y + tooltipView.measuredHeight > rect.bottom) {
                    pos.y = anchorRect.bottom - tooltipView.measuredHeight
                } else {
                    if (pos.y < rect.top) pos.y = rect.top
                }
            }
            else -> throw IllegalArgumentException(
                "Gravity must have be CENTER, START, END, TOP or BOTTOM."
            )
        }
        return pos
    }

    /**
     * The listener receives the popup's extra, and the popup is dismissed whether or not a
     * listener was set.
     */
    private fun onActionClicked(builder: Builder, popup: TooltipPopup, view: View) {
        builder.actionListener?.onAction(popup.extra)
        popup.dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Runs from the posted message. If dismiss() happened before it ran, the window never opened
     * and its dismiss listener will not fire, so onDismiss is called directly to run the callback
     * and remove the listeners.
     */
    private fun showWhenLaidOut() {
        if (dismissed) {
            onDismiss()
            return
        }
        if (anchor.isShown) {
            popupWindow.showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                anchor.height,
                anchor.width
            )
        } else anchor.viewTreeObserver.addOnGlobalLayoutListener(
            anchorLayoutListener
        )
    }

    /**
     * Call this method to dismiss the popup manually
     */
    fun dismiss() {
        // Repeat calls do nothing. The flag is set before closing so the layout listeners return
        // early, and the window's dismiss listener then calls onDismiss.
        if (dismissed) return
        dismissed = true
        popupWindow.dismiss()
    }

    private fun checkNotDismissed() {
        if (dismissed) throw IllegalArgumentException("Tooltip has been dismissed.")
    }

    fun show() {
        // show() after dismissal throws IllegalArgumentException. The layout listener is added
        // before the post so it is already in place for the first layout after the window opens.
        checkNotDismissed()
        anchor.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        anchor.post { showWhenLaidOut() }
    }

    /**
     * Runs when the PopupWindow closes for any reason, including an outside touch, and also from
     * showWhenLaidOut. It sets the flag in case the window closed without going through dismiss().
     */
    override fun onDismiss() {
        dismissed = true
        onDismissCallback?.invoke(this)
        onDismissCallback = null
        anchor.removeGlobalLayoutListener(globalLayoutListener)
        anchor.removeGlobalLayoutListener(anchorLayoutListener)
    }

    fun interface ActionListener {
        fun onAction(extra: Extra?)
    }

    /**
     * anchorView is lateinit, so build() without withAnchorView makes the constructor throw
     * UninitializedPropertyAccessException.
     */
    class Builder {
        internal var header: CharSequence = ""
        internal var content: CharSequence = ""
        internal var text: CharSequence? = null
        internal var actionListener: ActionListener? = null
        internal lateinit var anchorView: View
        internal var onDismissCallback: ClickListener? = null
        internal var onShownCallback: ClickListener? = null
        /**
         * The gravity must be CENTER, TOP, BOTTOM, START or END. computePosition throws for
         * anything else during a layout pass.
         */
        internal var gravity: Int = Gravity.BOTTOM
        internal var maxWidth: Int = 0
        internal var arrowHidden: Boolean = false
        internal var keepInBounds: Boolean = true
        internal var autoDismiss: Boolean = true
        internal var offset: Int = 0
        internal var extra: Extra? = null

        fun setHeader(text: CharSequence): Builder {
            header = text
            return this
        }

        fun setContent(text: CharSequence): Builder = apply {
            this.content = text
        }

        fun setActionButtonText(text: CharSequence) = apply {
            this.text = text
        }

        fun setActionListener(listener: ActionListener?): Builder = apply {
            actionListener = listener
        }

        fun withAnchorView(anchorView: View): Builder = apply {
            this.anchorView = anchorView
        }

        fun setOnDismissCallback(callback: ClickListener?): Builder = apply {
            onDismissCallback = callback
        }

        fun build(): TooltipPopup = TooltipPopup(this)

        fun setGravity(gravity: Int): Builder = apply {
            this.gravity = gravity
        }
    }
}
