/*
 * Lays out a fixed vertical screen by hand. A toolbar, a thin step bar, a header image and a title
 * are stacked from the top, a button panel is pinned to the bottom, and the list fills the space
 * between them. onMeasure sizes each child by taking it away from the height left after padding,
 * and onLayout then places the children from those measured sizes. The top and bottom padding come
 * from system window insets.
 */
package classifieds.yalla.features.order

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import classifieds.yalla.features.order.widget.StepProgressBar
import classifieds.yalla.shared.applyEdgeToEdge
import classifieds.yalla.shared.applyTopInset
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.setBackgroundRes
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.SubmitButtonWithPanelView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R

class OrderLayout(context: Context) : ViewGroup(context) {

    /**
     * Horizontal inset applied only to the title: it is taken twice from the title's measured
     * width and added once to its left edge.
     */
    private val sidePadding = dp(16)

    val toolbar = Toolbar(context).apply {
        setTitle(R.string.freedom_how_it_works)
        setNavigationButton(R.drawable.ic_arrow_back)
        applyTopInset(null)
    }
    /**
     * Set to step 1 of a maximum of 2; its height is fixed at dp(3) by the params passed to
     * addView in init.
     */
    private val stepProgressBar = StepProgressBar(context).apply {
        max = 2
        step = 1
        stepDoneColor = context.getColorCompat(R.color.accent)
        stepMargin = dp(2)
        stepUndoneColor = context.getColorCompat(R.color.radio_button_stroke)
    }
    /**
     * Returning false from hasOverlappingRendering lets the platform skip an offscreen layer when
     * alpha is applied; onMeasure uses the dp(124) params height as an exact height.
     */
    private val headerImage = object : AppCompatImageView(context) {
        override fun hasOverlappingRendering() = false
    }.apply {
        val height = dp(124)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(context.getDrawableCompat(2131231053))
        setBackgroundRes(R.color.green_light_2)
    }
    /**
     * Its height is measured as unspecified, so it grows with the number of text lines plus the
     * 24dp top and bottom padding.
     */
    private val titleView = MaterialTextView(context).apply {
        typeface = context.getUbuntuBoldFont()
        textSize = 20f
        lineHeight = sp(30)
        setPadding(0, dp(24), 0, dp(24))
        text = context.getString(R.string.freedom_how_it_works)
    }

    val list = RecyclerListView(context).apply {
        id = R.id.list

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutManager = LinearLayoutManager(context)
        itemAnimator = null
        setHasFixedSize(true)
    }

    val nextBtnPanel = SubmitButtonWithPanelView(context).apply {
        button.setText(R.string.payment_continue)
    }

    init {
        setBackgroundRes(R.color.themed_controller_background)

        // Children draw in the order they are added, so the button panel, added after the list,
        // draws over the part of the list it overlaps.
        addView(toolbar)
        addView(stepProgressBar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(3)))
        addView(headerImage)
        addView(titleView)
        addView(list)
        addView(nextBtnPanel)

        applyEdgeToEdge()
        // Turns the system window insets into top and bottom padding, which both measure and
        // layout take away, and returns the insets without consuming them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
            insets
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val actualTop = paddingTop
        val actualLeft = paddingLeft
        val actualBottom = b - t - paddingBottom
        val actualRight = r - l - paddingRight

        var top = actualTop
        toolbar.layout(actualLeft, top, actualLeft + toolbar.measuredWidth, top + toolbar.measuredHeight)
        top += toolbar.measuredHeight

        stepProgressBar.layout(actualLeft, top, actualLeft + stepProgressBar.measuredWidth, top + stepProgressBar.measuredHeight)
        top += stepProgressBar.measuredHeight

        headerImage.layout(actualLeft, top, actualLeft + headerImage.measuredWidth, top + headerImage.measuredHeight)
        top += headerImage.measuredHeight

        titleView.layout(actualLeft + sidePadding, top, actualLeft + sidePadding + titleView.measuredWidth, top + titleView.measuredHeight)
        top += titleView.measuredHeight

        // The panel is anchored to the bottom edge rather than to the running top offset, so its
        // position does not depend on the rows above it.
        nextBtnPanel.layout(actualLeft,
                actualBottom - nextBtnPanel.measuredHeight,
                actualRight,
                actualBottom)

        // The list starts right under the title. Its height was reduced by the panel's height
        // minus its shadow, so its bottom runs under the panel by the shadow height.
        list.layout(actualLeft, top, list.measuredWidth, top + list.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        val actualWidth = width - paddingLeft - paddingRight
        var actualHeight = height - paddingTop - paddingBottom

        // Fixed-height children are measured exactly at their layoutParams height and at the full
        // width.
        toolbar.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        actualHeight -= toolbar.measuredHeight

        stepProgressBar.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(stepProgressBar.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        actualHeight -= stepProgressBar.measuredHeight

        headerImage.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(headerImage.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        actualHeight -= headerImage.measuredHeight

        titleView.measure(
                View.MeasureSpec.makeMeasureSpec(actualWidth - sidePadding * 2, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        actualHeight -= titleView.measuredHeight

        nextBtnPanel.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(nextBtnPanel.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        // the panel's shadow may overlap the list
        actualHeight -= (nextBtnPanel.measuredHeight - nextBtnPanel.shadowHeight)

        // Example: a height of 2000 with padding 80 and 40 leaves 1880. A 168 toolbar, a 9 bar, a
        // 372 header and a 200 title leave 1131. A 250 panel with a 30 shadow takes 220, so the
        // list gets exactly 911.
        list.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(actualHeight, View.MeasureSpec.EXACTLY)
        )

        // Reports the full spec size in both directions whatever the spec mode.
        setMeasuredDimension(width, height)
    }

}
