/*
 * Stacks a toolbar, an optional Compose loyalty block and a list from top to bottom, and lets an
 * empty view share the list's rectangle. It centers a progress spinner in the space below those
 * and floats a call button with a tooltip in the bottom-right corner. onMeasure takes heights away
 * from the space left after the top padding, and onLayout walks the children in the same order
 * with a running top offset, so both must skip the same GONE children. Window insets become this
 * layout's top and bottom padding and the list's bottom padding. The tooltip and a full-size click
 * area are shown and hidden together.
 */
package classifieds.yalla.features.payment.dpf.v2.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager

import classifieds.yalla.features.payment.ppv.widget.TooltipView
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.Toolbar

import com.google.android.material.floatingactionbutton.FloatingActionButton

import app.resources4.StringResources
import app.resources2.ColorIds
import app.resources2.DrawableIds
import analytics.events.Ids

/**
 * The lint warning is suppressed because the constructor also needs resStorage, so the view can
 * only be built in code, not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class BusinessProfilePlanSelectionLayout(
    context: Context,
    private val resStorage: LocalizedResources
) : ViewGroup(context) {

    val toolbar = Toolbar(context)
    val list: RecyclerListView = RecyclerListView(context).apply {
        layoutManager = LinearLayoutManager(context)
        id = Ids.dpf_recycler_view
    }
    /**
     * The background is cleared so this layout's themed background shows through, since the empty
     * view is laid over the same rectangle as the list.
     */
    val emptyView = EmptyView(context).apply {
        setBackgroundCompat(null)
        visibility = View.GONE
    }
    /**
     * Starts GONE, so it takes no height in measure or layout until showLoyaltyView makes it
     * visible.
     */
    val loyaltyView: ComposeView = ComposeView(context).apply {
        visibility = View.GONE
    }
    /**
     * These fixed 44dp params are read back in onMeasure as EXACTLY specs, so the spinner is
     * always 44dp square.
     */
    val progressView = RadialProgressView(context).apply {
        layoutParams = LayoutParams(DimensionUtils.dpToPxInt(44), DimensionUtils.dpToPxInt(44))
        visibility = View.GONE
    }

    /**
     * The icon is a fresh copy from the drawable's constant state and is mutated before the white
     * filter is applied, so the tint does not leak to other users of the same drawable. customSize
     * matches the 64dp params given in init.
     */
    val pushCallbackButton: FloatingActionButton = FloatingActionButton(context).apply {
        id = generateViewId()
        backgroundTintList = ColorStateList.valueOf(context.resolveColor(ColorIds.pink))

        // The !! throws if the loaded drawable has no constant state.
        val drawable = context.loadDrawable(DrawableIds.ic_phone_call).constantState!!.newDrawable()
        if (Build.VERSION.SDK_INT >= 29) {
            drawable.mutate().colorFilter = PorterDuffColorFilter(context.resolveColor(ColorIds.white), PorterDuff.Mode.MULTIPLY)
        } else {
            @Suppress("DEPRECATION")
            drawable.mutate().setColorFilter(context.resolveColor(ColorIds.white), PorterDuff.Mode.MULTIPLY)
        }

        setImageDrawable(drawable)
        elevation = 2.0f
        customSize = DimensionUtils.dpToPxInt(64)
        visibility = GONE
    }

    private val pushCallbackButtonTooltip: TooltipView = TooltipView(context).apply {
        textViewCell.setText(resStorage.getString(StringResources.bp_push__want_to_save_up_to_on_promotion))
        anchorView = pushCallbackButton
        visibility = GONE
    }

    /**
     * It is added last in init, so while visible it covers the whole layout and receives taps
     * first, including taps over the tooltip.
     */
    private val tooltipClickArea = View(context).apply {
        visibility = GONE
    }

    fun setOnPushCallbackButtonListener(listener: OnClickListener?) {
        pushCallbackButton.setOnClickListener(listener)
    }

    /**
     * Both views get the same listener, so a tap on the tooltip or anywhere on the overlay
     * triggers it.
     */
    fun setPushCallbackButtonTooltipListener(listener: OnClickListener?) {
        tooltipClickArea.setOnClickListener(listener)
        pushCallbackButtonTooltip.setOnClickListener(listener)
    }

    /**
     * These two views must stay in step, because onLayout only positions the click area when the
     * tooltip is not GONE.
     */
    fun setPushCallbackButtonTooltipVisibility(show: Boolean) {
        tooltipClickArea.setVisibleOrGone(show)
        pushCallbackButtonTooltip.setVisibleOrGone(show)
    }

    /**
     * Uses FloatingActionButton's own animated show() and hide() rather than setting visibility
     * directly.
     */
    fun setPushCallbackButtonVisibility(show: Boolean) {
        if (show) pushCallbackButton.show() else pushCallbackButton.hide()
    }

    fun showLoyaltyView() {
        loyaltyView.visibility = VISIBLE
    }

    /**
     * The addView order sets drawing and touch order, with later children on top: the button, then
     * the tooltip, then the click overlay.
     */
    init {
        setBackgroundColorRes(ColorIds.themed_controller_background)
        addView(toolbar)
        addView(list)
        addView(emptyView)
        addView(loyaltyView)
        addView(progressView)
        addView(pushCallbackButton, LayoutParams(DimensionUtils.dpToPxInt(64), DimensionUtils.dpToPxInt(64)))
        addView(pushCallbackButtonTooltip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tooltipClickArea, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        requestApplyInsetsWhenAttached()

        // With clipping off, list rows can scroll into the bottom padding that the insets listener
        // sets below.
        list.clipToPadding = false
        ViewCompat.setOnApplyWindowInsetsListener(this, object : androidx.core.view.OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                // onMeasure subtracts only paddingTop, so the list still reaches the bottom edge;
                // its own bottom padding keeps the last row above the bottom inset.
                setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
                list.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
                return insets
            }
        })
    }

    /**
     * Uses a running top offset. For example, with paddingTop 24 and a 56px toolbar, the list
     * starts at 80, or lower when the loyalty block is shown.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = paddingTop
        val width = r - l
        // Bottom padding is excluded, so the button and spinner are placed above the bottom inset.
        val height = b - t - paddingBottom

        toolbar.layout(0, top, width, toolbar.measuredHeight + top)
        top += toolbar.measuredHeight
        // This must use the same GONE check as onMeasure, or the list would be offset by a height
        // that was never measured.
        if (loyaltyView.visibility != View.GONE) {
            loyaltyView.layout(0, top, width, loyaltyView.measuredHeight + top)
            top += loyaltyView.measuredHeight
        }
        list.layout(0, top, width, list.measuredHeight + top)
        emptyView.layout(0, top, width, emptyView.measuredHeight + top)

        // Progress is centered in the area below the toolbar
        val left = (width - progressView.measuredWidth) / 2
        // This centers the spinner between the running top and height. For example, height 1000,
        // top 200 and a 132px spinner give (1200-132)/2 = 534, so the spinner's center is at 600,
        // the midpoint of 200..1000.
        val progressTop = ((height + top) - progressView.measuredHeight) / 2
        progressView.layout(left, progressTop, left + progressView.measuredWidth, progressTop + progressView.measuredHeight)

        if (pushCallbackButton.visibility != GONE) {
            // Leaves a 19dp margin from the right edge and from the bottom of the padded height.
            val pushCallbackButtonLeft = width - pushCallbackButton.measuredWidth - DimensionUtils.dpToPxInt(19)
            val pushCallbackButtonTop = (height) - pushCallbackButton.measuredHeight - DimensionUtils.dpToPxInt(19)
            pushCallbackButton.layout(
                pushCallbackButtonLeft, pushCallbackButtonTop,
                pushCallbackButtonLeft + pushCallbackButton.measuredWidth, pushCallbackButtonTop + pushCallbackButton.measuredHeight,
            )
        }
        if (pushCallbackButtonTooltip.visibility != GONE) {
            val pushCallbackButtonTooltipLeft = width - pushCallbackButtonTooltip.measuredWidth - DimensionUtils.dpToPxInt(8)
            // Sits 2dp above the button's top, which was set just above in this pass, and 8dp from
            // the right edge.
            val pushCallbackButtonTooltipTop = pushCallbackButton.top - pushCallbackButtonTooltip.measuredHeight - DimensionUtils.dpToPxInt(2)
            pushCallbackButtonTooltip.layout(
                pushCallbackButtonTooltipLeft,
                pushCallbackButtonTooltipTop,
                pushCallbackButtonTooltipLeft + pushCallbackButtonTooltip.measuredWidth,
                pushCallbackButtonTooltipTop + pushCallbackButtonTooltip.measuredHeight
            )
            // Placed at the origin at the size measureChild gave it, which is the parent size
            // minus this layout's padding, because the view uses MATCH_PARENT.
            tooltipClickArea.layout(0, 0, tooltipClickArea.measuredWidth, tooltipClickArea.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // The spec sizes are used whatever the mode, and the same values are passed to
        // setMeasuredDimension.
        val h = MeasureSpec.getSize(heightMeasureSpec)
        val w = MeasureSpec.getSize(widthMeasureSpec)

        var availableHeight = h - paddingTop

        // The toolbar's own layoutParams height is used as an exact size, so it must hold a pixel
        // value.
        toolbar.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY))
        availableHeight -= toolbar.measuredHeight
        if (loyaltyView.visibility != View.GONE) {
            // AT_MOST lets the Compose content wrap its height, capped at what is left below the
            // toolbar.
            loyaltyView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST))
            availableHeight -= loyaltyView.measuredHeight
        }
        // The list and empty view get exactly the remainder. For example, h 2000, paddingTop 80,
        // toolbar 150 and loyalty 300 leave 1470.
        list.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY))
        emptyView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY))
        progressView.measure(
            MeasureSpec.makeMeasureSpec(progressView.layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(progressView.layoutParams.height, MeasureSpec.EXACTLY),
        )

        if (pushCallbackButton.visibility != GONE) {
            // measureChild applies the child's 64dp layoutParams against this spec and this
            // layout's padding.
            measureChild(pushCallbackButton, widthMeasureSpec, heightMeasureSpec)
        }
        if (pushCallbackButtonTooltip.visibility != GONE) {
            measureChild(pushCallbackButtonTooltip, widthMeasureSpec, heightMeasureSpec)
            measureChild(tooltipClickArea, widthMeasureSpec, heightMeasureSpec)
        }
        setMeasuredDimension(w, h)
    }

    override fun hasOverlappingRendering(): Boolean = true
}
