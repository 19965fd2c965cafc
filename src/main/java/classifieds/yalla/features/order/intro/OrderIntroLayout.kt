/*
 * Lays out the order intro screen by hand. A toolbar, a fixed-height picture and a bold title are
 * stacked from the top, the list takes the space that remains, and a submit panel is pinned to the
 * bottom. onMeasure subtracts each fixed block's height, in top-to-bottom order, from the space
 * left inside the padding to get the list height. The inset listener sets that padding from the
 * system bars, so both passes keep content out from under them.
 */
package classifieds.yalla.features.order.intro

import android.content.Context
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.spToPx
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.SubmitButtonWithPanelView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R

internal class OrderIntroLayout(context: Context) : ViewGroup(context) {

    private val sidePadding = dpToPx(16)

    val toolbar = Toolbar(context).apply {
        setTitle(R.string.freedom_courier_pickup)
        setNavigationButton(R.drawable.ic_close_steel)
        ViewUtils.setupButton(this, null)
    }

    private val introImage = IntroImageView(context).apply {
        // onMeasure uses this 124 dp height as an exact measure, so the image never grows with the
        // screen.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(124))
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(getDrawableCompat(context, 2131231052))
        ViewUtils.setBackgroundColorRes(this, R.color.placeholder_1)
    }


    private val titleText = MaterialTextView(context).apply {
        typeface = getUbuntuBoldFont(context)
        textSize = 20f
        setLineHeight(spToPx(30))
        setPadding(0, dpToPx(24), 0, dpToPx(24))
        text = context.getString(R.string.freedom_order_intro_title)
    }

    val list = RecyclerListView(context).apply {
        id = R.id.list
        // These params are not used to size the list; onMeasure gives it an exact width and the
        // leftover height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutManager = LinearLayoutManager(context)
        itemAnimator = null
        setHasFixedSize(true)
    }

    val nextBtnPanel = SubmitButtonWithPanelView(context).apply {
        button.setText(R.string.freedom_want_to_transfer_stuff)
    }

    init {
        ViewUtils.setBackgroundColorRes(this, R.color.themed_controller_background)

        addView(toolbar)
        addView(introImage)
        addView(titleText)
        addView(list)
        // The panel is added after the list, so it draws over the list's bottom edge where the two
        // overlap.
        addView(nextBtnPanel)
        ViewUtils.enableEdgeToEdge(this)

        // Window insets replace all four paddings, with left and right set to 0. Because
        // setPadding requests a new layout, measure and layout rerun with the new top and bottom
        // offsets.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            v.setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
            insets
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val top = paddingTop
        val left = paddingLeft
        val bottom = b - t - paddingBottom
        val right = r - l - paddingRight
        var cTop = top

        toolbar.layout(left, cTop, left + toolbar.measuredWidth, cTop + toolbar.measuredHeight)
        cTop += toolbar.measuredHeight

        introImage.layout(left, cTop, left + introImage.measuredWidth, cTop + introImage.measuredHeight)
        cTop += introImage.measuredHeight

        titleText.layout(left + sidePadding, cTop, left + sidePadding + titleText.measuredWidth, cTop + titleText.measuredHeight)
        cTop += titleText.measuredHeight

        // The panel is anchored to the bottom inside the padding, independently of the stacked
        // blocks above it.
        nextBtnPanel.layout(left, bottom - nextBtnPanel.measuredHeight, right, bottom)

        list.layout(left, cTop, list.measuredWidth, cTop + list.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        val h = View.MeasureSpec.getSize(heightMeasureSpec)

        val availableW = w - paddingLeft - paddingRight
        val availableH = h - paddingTop - paddingBottom

        // The toolbar, image and panel are measured at exactly their layoutParams heights, so each
        // must have a fixed pixel height.
        toolbar.measure(makeMeasureSpec(w, EXACTLY), makeMeasureSpec(toolbar.layoutParams.height, EXACTLY))
        val availableHeight = availableH - toolbar.measuredHeight

        introImage.measure(makeMeasureSpec(w, EXACTLY), makeMeasureSpec(introImage.layoutParams.height, EXACTLY))
        val introImageHeight = availableHeight - introImage.measuredHeight

        // The title gets the inner width minus both side paddings and an unspecified height, so it
        // wraps to fit its text.
        titleText.measure(makeMeasureSpec(availableW - sidePadding * 2, EXACTLY), makeMeasureSpec(0, UNSPECIFIED))
        val orderTitleHeight = introImageHeight - titleText.measuredHeight

        nextBtnPanel.measure(makeMeasureSpec(w, EXACTLY), makeMeasureSpec(nextBtnPanel.layoutParams.height, EXACTLY))
        // The list may extend under the panel's shadow
        val listH = orderTitleHeight - (nextBtnPanel.measuredHeight - nextBtnPanel.shadowHeight)

        // For example, with h = 800 and insets of 24 and 48, 728 px remain. A 56 px toolbar leaves
        // 672, the 124 px image leaves 548 and a 78 px title leaves 470. An 80 px panel with an 8
        // px shadow then gives the list 470 - 72 = 398 px.
        list.measure(makeMeasureSpec(w, EXACTLY), makeMeasureSpec(listH, EXACTLY))

        // The layout always takes the full size offered by its specs, whatever their mode.
        setMeasuredDimension(w, h)
    }
}
