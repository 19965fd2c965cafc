/*
 * Lays out an ad page as a list that fills everything below the top padding, with a toolbar pinned
 * to the top and a send-message bar pinned to the bottom. The toolbar and send bar are drawn over
 * the list rather than shrinking it. An insets listener turns the system bar sizes into padding.
 * onMeasure and onLayout read that padding, so positions account for the status bar only after
 * insets have been applied.
 */
package classifieds.yalla.features.ad.page.buyer.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import analytics.events.Ids
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.features.messenger.send_message.SendMessageView
import classifieds.yalla.shared.getActionBarHeight
import classifieds.yalla.shared.applyTint
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.BadgeButton

class AdPageLayout(context: Context) : ViewGroup(context) {

    val list = RecyclerListView(context)
    val toolbar = Toolbar(context)
    val sendMessageView = SendMessageView(context)
    val cartButton = BadgeButton(context)

    init {
        toolbar.apply {
            id = Ids.ad_page_toolbar
            navigationIcon = context.loadTintedDrawable(
                drawableRes = DrawableIds.ic_arrow_back,
                tint = context.resolveColor(ColorIds.steel))

            overflowIcon?.applyTint(context.resolveColor(ColorIds.steel))
            // onMeasure passes this height as an exact size, so it must stay a pixel value;
            // WRAP_CONTENT or MATCH_PARENT here would not give a valid toolbar height.
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, getActionBarHeight())
            setBackgroundColorRes(ColorIds.themed_controller_background)
        }

        list.apply {
            id = Ids.list
        }

        sendMessageView.apply {
            id = Ids.ad_page_send_message_view
            isWithGeneratedMessages = true
        }

        setBackgroundColorRes(ColorIds.themed_controller_background)

        // Children draw in the order they are added, so the toolbar and send bar, added after the
        // list, paint on top of it.
        addView(list, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addView(toolbar)
        addView(sendMessageView, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        requestApplyInsetsWhenAttached()

        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->

            clipToPadding = false
            // The status bar height becomes this view's top padding, which onMeasure and onLayout
            // use to start both the toolbar and the list below it.
            setPadding(0, insets.systemWindowInsetTop, 0, 0)
            sendMessageView.apply {
                // The navigation bar height goes into the send bar's own padding, so its content
                // stays above that bar while the send bar still reaches the bottom edge.
                setPadding(0, 0, 0, insets.systemWindowInsetBottom)
                clipToPadding = false
            }

            insets
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val top = paddingTop
        // Only the height is used, and children always start at x = 0. For example, with t = 0, b
        // = 1920 and a 150 px send bar, the bar spans 1770 to 1920.
        val y = b - t
        if (toolbar.visibility != View.GONE) {
            toolbar.layout(0, top, toolbar.measuredWidth, top + toolbar.measuredHeight)
        }

        list.layout(0, top, list.measuredWidth, top + list.measuredHeight)
        if (sendMessageView.visibility != View.GONE) {
            val sendMessageViewTop = y - sendMessageView.measuredHeight
            sendMessageView.layout(0, sendMessageViewTop, sendMessageView.measuredWidth, sendMessageViewTop + sendMessageView.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        if (toolbar.visibility != View.GONE)
            toolbar.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, View.MeasureSpec.EXACTLY))

        // measureChild subtracts this view's padding, so the send bar's wrap-content height is
        // capped at the space below the top padding.
        if (sendMessageView.visibility != View.GONE) measureChild(sendMessageView, widthMeasureSpec, heightMeasureSpec)
        // The list takes the full height below the top padding, so the toolbar and send bar
        // overlap it rather than shrinking it.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height - paddingTop, View.MeasureSpec.EXACTLY))

        setMeasuredDimension(width, height)
    }

    /**
     * Lets the framework apply alpha to each child directly instead of going through an offscreen
     * layer.
     */
    override fun hasOverlappingRendering() = false
}
