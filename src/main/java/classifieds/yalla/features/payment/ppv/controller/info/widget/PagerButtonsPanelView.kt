/*
 * Lays out one row of two MaterialButtons below the shadow strip inherited from ButtonPanelView: a
 * back button at the left padding edge and a next button flush with the right padding edge. Both
 * buttons get fixed styles, texts from ResStorage and one shared 48dp-high layout params object,
 * and each is measured at its natural width. When both are GONE the panel measures to zero height.
 * Otherwise its height is the shadow plus the vertical padding plus the button height.
 */
package classifieds.yalla.features.payment.ppv.controller.info.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.getSize
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.buttonTypeface
import classifieds.yalla.shared.configureButton
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.widgets.ButtonPanelView
import com.google.android.material.button.MaterialButton
import com.lalafo.R.string as StringIds
import com.lalafo.R.attr as StyleResources

@SuppressLint("ViewConstructor")
class PagerButtonsPanelView(
    context: Context,
    private val resStorage: ResStorage,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ButtonPanelView(context, attrs, defStyleAttr) {

    private val smallSpacing = DimensionUtils.dpToPx(8)
    private val largeSpacing = DimensionUtils.dpToPx(16)
    /**
     * This anonymous subclass only reports no overlapping rendering, so alpha changes on the
     * button skip an offscreen buffer; previousButton does the same.
     */
    val nextButton: MaterialButton = object : MaterialButton(
            context,
            null,
            StyleResources.submitButtonStyle
    ) {
        override fun hasOverlappingRendering(): Boolean {
            return false
        }
    }

    val previousButton: MaterialButton = object : MaterialButton(
            context,
            null,
            StyleResources.lalafoWhiteButtonStyle
    ) {
        override fun hasOverlappingRendering(): Boolean {
            return false
        }
    }

    init {
        setWillNotDraw(false)
        nextButton.configureButton(null)
        nextButton.typeface = buttonTypeface(context)
        nextButton.setPadding(largeSpacing, smallSpacing, largeSpacing, smallSpacing)
        // Keeps the next button at least 140dp wide even for a short label, since onMeasure lets
        // it size its own width.
        nextButton.minimumWidth = DimensionUtils.dpToPx(140)
        nextButton.text = resStorage.getString(StringIds.payment_next)
        previousButton.configureButton(null)
        previousButton.typeface = buttonTypeface(context)
        previousButton.setPadding(smallSpacing, smallSpacing, smallSpacing, smallSpacing)
        previousButton.text = resStorage.getString(StringIds.back)
        previousButton.setTextSize(16f)
        setPadding(largeSpacing, largeSpacing, largeSpacing, largeSpacing)
        // Both buttons share this one params instance, so changing its height changes both of
        // them. onMeasure also reads that height to size the panel.
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(48))
        nextButton.layoutParams = params
        previousButton.layoutParams = params
        addView(nextButton)
        addView(previousButton)
    }

    // Previous button sits on the left, next button is aligned to the right
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Buttons start below the inherited shadowHeight strip plus the top padding.
        var y = shadowHeight + paddingTop
        var x = paddingLeft
        if (previousButton.visibility != GONE) {
            previousButton.layout(x, y, x + previousButton.measuredWidth, y + previousButton.measuredHeight)
        }
        if (nextButton.visibility != GONE) {
            // Moves the next button to the right padding edge: with width 1080, padding 16 and a
            // 300px button, x = 16 + (1080 - 32 - 300) = 764 and the button ends at 1064.
            x +=  r - l - paddingLeft - paddingRight - nextButton.measuredWidth
            nextButton.layout(x, y, x + nextButton.measuredWidth, y + nextButton.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val winWidth = getSize(widthMeasureSpec)
        // With neither button shown the panel collapses to zero height, and the children are not
        // measured.
        if (nextButton.visibility == GONE && previousButton.visibility == GONE) {
            setMeasuredDimension(winWidth, 0)
            return
        }
        // The row height comes from nextButton's params even when only the previous button is
        // visible; both buttons share those params.
        setMeasuredDimension(winWidth, shadowHeight + paddingTop + paddingBottom + nextButton.layoutParams.height)
        nextButton.measure(
                makeMeasureSpec(0, UNSPECIFIED),
                makeMeasureSpec(nextButton.layoutParams.height, EXACTLY)
        )
        previousButton.measure(
                makeMeasureSpec(0, UNSPECIFIED),
                makeMeasureSpec(previousButton.layoutParams.height, EXACTLY)
        )
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
