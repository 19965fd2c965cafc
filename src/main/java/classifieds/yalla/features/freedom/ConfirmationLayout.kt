/*
 * Lays out a bottom confirmation panel by hand: a fixed header, then either a compact summary view
 * or a scrolling list, then a send button and an optional centered progress spinner. setExpanded
 * swaps the summary and the list under one delayed transition. onMeasure and onLayout then stack
 * the visible children from top to bottom. The list gets whatever height remains, and the send
 * button sits over the content by its shadow height, so measure and layout must both account for
 * that shadow.
 */
package classifieds.yalla.features.freedom

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import classifieds.yalla.features.freedom.widget.ConfirmationMinimizedView
import classifieds.yalla.shared.applyEdgeToEdge
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.setBackgroundRes
import classifieds.yalla.shared.setVisibleAnimated
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.SubmitButtonWithPanelView
import com.lalafo.R

class ConfirmationLayout(context: Context) : ViewGroup(context) {
    /**
     * Matches the header's 48dp layout height and is taken off the available height before the
     * remaining space is shared out.
     */
    private val headerHeight = dp(48)

    /**
     * All three transitions run at the same time, so views fading out, moving and fading in
     * animate together when setExpanded toggles.
     */
    private val transitions: TransitionSet = TransitionSet()
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
            .addTransition(Fade(Fade.OUT))
            .addTransition(ChangeBounds())
            .addTransition(Fade(Fade.IN))

    val headerViewCell = TextView(context).apply {
        setText(R.string.freedom_press_to_view_list)
        setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_arrow_up_thin, 0, 0)
        compoundDrawablePadding = dp(8)
        typeface = getUbuntuRegularFont(context)
        setTextColor(getColorCompat(context, R.color.secondary_text))
        isSingleLine = true
        textSize = 14f
        gravity = Gravity.CENTER_HORIZONTAL
        maxLines = 1
        setPadding(dp(8), dp(8), dp(8), 0)
    }

    /**
     * Starts hidden so the summary view shows first, with item animations and predictive item
     * animations turned off.
     */
    val list = RecyclerListView(context).apply {
        overScrollMode = View.OVER_SCROLL_NEVER
        itemAnimator = null
        layoutManager = object : LinearLayoutManager(context) {
            override fun supportsPredictiveItemAnimations(): Boolean = false
        }
        visibility = View.GONE
    }

    val sendBtn: SubmitButtonWithPanelView = SubmitButtonWithPanelView(context).apply {
        containerBackgroundColor = getColorCompat(context, R.color.themed_popup_color)
    }

    val progressBar = RadialProgressView(context).apply {
        visibility = View.GONE
    }

    val minimizedView = ConfirmationMinimizedView(context)

    init {
        setWillNotDraw(false)
        setBackgroundRes(R.drawable.dialog_header_bkg)
        // The header and the summary get fixed heights here, which onMeasure reads back from their
        // layout params as exact sizes.
        addView(headerViewCell, MATCH_PARENT, dp(48))
        addView(list, MATCH_PARENT, MATCH_PARENT)
        addView(minimizedView, MATCH_PARENT, dp(160))
        sendBtn.button.setText(R.string.freedom_confirm_items)
        addView(sendBtn, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(progressBar, LayoutParams(dp(60), dp(60)))
        clipToPadding = false
        applyEdgeToEdge(this)
        // Pads the bottom of the send button by a value taken from the insets and passes the
        // insets on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            sendBtn.setPadding(0, 0, 0, insets.i())
            insets
        }
    }

    /**
     * With no argument the state flips: a visible summary view yields false, which hides the
     * summary and shows the list. Returns the state it applied. The transition must begin before
     * any visibility change so those changes are animated.
     */
    fun setExpanded(expanded: Boolean? = null): Boolean {
        TransitionManager.beginDelayedTransition(this, transitions)
        val newExpanded = expanded ?: (minimizedView.visibility != View.VISIBLE)
        val headerText = if (newExpanded) R.string.freedom_press_to_view_list else R.string.freedom_press_to_hide
        headerViewCell.setText(headerText)
        val headerArrow = if (newExpanded) R.drawable.ic_arrow_up_thin else R.drawable.ic_arrow_down_thin
        headerViewCell.setCompoundDrawablesWithIntrinsicBounds(0, headerArrow, 0, 0)
        minimizedView.setVisibleAnimated(newExpanded)
        list.setVisibleAnimated(!newExpanded)
        return newExpanded
    }

    override fun hasOverlappingRendering(): Boolean = false

    /**
     * Example: an 800px height spec gives a height of 752. With no padding, a 48px header and a
     * 100px send button with an 8px shadow, occupied is 140, so a visible list is measured at
     * exactly 612px. The measured height is the sum of the visible children, not the spec height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec) - headerHeight

        var occupiedHeight = paddingBottom + paddingTop

        sendBtn.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        headerViewCell.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerViewCell.layoutParams.height, MeasureSpec.EXACTLY))

        occupiedHeight += headerViewCell.measuredHeight
        occupiedHeight += sendBtn.measuredHeight - sendBtn.shadowHeight

        if (minimizedView.visibility != View.GONE) {
            minimizedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(minimizedView.layoutParams.height, MeasureSpec.EXACTLY))
            occupiedHeight += minimizedView.measuredHeight
        }

        // The list takes whatever height the other children leave over
        if (list.visibility != View.GONE) {
            list.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - occupiedHeight, MeasureSpec.EXACTLY))
            occupiedHeight += list.measuredHeight
        }

        // The spinner adds nothing to the occupied height, since it is drawn over the content.
        if (progressBar.visibility != View.GONE) {
            progressBar.measure(MeasureSpec.makeMeasureSpec(progressBar.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(progressBar.layoutParams.height, MeasureSpec.EXACTLY))
        }

        setMeasuredDimension(width, occupiedHeight)
    }

    /**
     * Children are stacked downward from the top padding, and the send button is placed last at
     * the final cursor.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var occupiedHeight = paddingTop

        headerViewCell.layout(0, occupiedHeight, headerViewCell.measuredWidth, occupiedHeight + headerViewCell.measuredHeight)
        occupiedHeight += headerViewCell.measuredHeight

        // The send button overlaps the content above it by its shadow height
        if (minimizedView.visibility != View.GONE) {
            minimizedView.layout(0, occupiedHeight, minimizedView.measuredWidth, occupiedHeight + minimizedView.measuredHeight)
            occupiedHeight += minimizedView.measuredHeight - sendBtn.shadowHeight
        }
        if (list.visibility != View.GONE) {
            list.layout(0, occupiedHeight, list.measuredWidth, occupiedHeight + list.measuredHeight)
            occupiedHeight += list.measuredHeight - sendBtn.shadowHeight
        }

        if (progressBar.visibility != View.GONE) {
            // Centers the spinner in the area above the send button: with the cursor at 600 and a
            // 60px spinner, top is 270, and left is centered within the view's width.
            val top = (occupiedHeight - progressBar.measuredHeight) / 2
            val left = (r - l - progressBar.measuredWidth) / 2 + l
            progressBar.layout(left, top, left + progressBar.measuredWidth, top + progressBar.measuredHeight)
        }

        sendBtn.layout(0, occupiedHeight, r - l, occupiedHeight + sendBtn.measuredHeight)
    }
}
