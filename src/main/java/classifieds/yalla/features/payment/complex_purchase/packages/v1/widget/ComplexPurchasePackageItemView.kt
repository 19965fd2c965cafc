/*
 * A list row that measures and places its children by hand: a feature label at the top left and a
 * fixed 106×32 dp increment button at the top right. It also draws a description TextBlock
 * straight onto its own canvas under the label. onMeasure sizes all three, and onLayout positions
 * them from those measured sizes, so layout depends on measure having run first. The width comes
 * from the parent's spec size, and the height is derived from the content.
 */
package classifieds.yalla.features.payment.complex_purchase.packages.v1.widget

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpToPixelsFloat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.glide.GlideRequests
import classifieds.yalla.shared.widgets.FeatureLabelView
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R

class ComplexPurchasePackageItemView(context: Context) : ViewGroup(context) {
    val incrementButton: IncrementButton = IncrementButton(context)

    val featureLabel: FeatureLabelView = FeatureLabelView(context)

    private val descText = TextBlock(this)
            .withTypeface(context.getUbuntuRegularFont())
            .withTextColor(context.getColorCompat(R.color.secondary_text))
            .withTextSize(resources.dpToPixelsFloat(14f).toInt())
            .withLineHeight(resources.dpToPixelsFloat(21f))


    private val spacing4dp = resources.getDimensionPixelSize(R.dimen.dimen4dp)
    private val spacing8dp = resources.getDimensionPixelSize(R.dimen.dimen8dp)
    private val spacing12dp = resources.getDimensionPixelSize(R.dimen.dimen12dp)
    private val spacing16dp = resources.getDimensionPixelSize(R.dimen.dimen16dp)
    private val spacing24dp = resources.getDimensionPixelSize(R.dimen.dimen24dp)
    private val spacing32dp = resources.getDimensionPixelSize(R.dimen.dimen32dp)

    init {
        // A ViewGroup skips onDraw by default. Without this call the description text would never
        // be painted.
        setWillNotDraw(false)
        // The width and height given here are read back from layoutParams in onMeasure as exact
        // sizes.
        addView(incrementButton, 106.dp, 32.dp)
        addView(featureLabel, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        descText.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        featureLabel.layout(
                spacing16dp,
                spacing12dp,
                spacing16dp + featureLabel.measuredWidth,
                spacing12dp + featureLabel.measuredHeight
        )

        // The button is right-aligned using r - l, the view's own width. For example, with a width
        // of 400 px, a 40 px margin and a 265 px button, it spans x from 95 to 360.
        incrementButton.layout(
                r - l - spacing16dp - incrementButton.measuredWidth,
                spacing12dp,
                r - l - spacing16dp,
                spacing12dp + incrementButton.measuredHeight
        )

        // The description sits at the left margin, starting 8 dp below the bottom edge of the
        // feature label.
        descText.layout(
                changed,
                spacing16dp,
                spacing12dp + featureLabel.measuredHeight + spacing8dp,
                spacing16dp + descText.measuredWidth,
                spacing12dp + featureLabel.measuredHeight + spacing8dp + descText.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth: Int = MeasureSpec.getSize(widthMeasureSpec)

        featureLabel.measure(measuredWidth, MeasureSpec.getSize(heightMeasureSpec))
        incrementButton.measure(
                MeasureSpec.makeMeasureSpec(incrementButton.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(incrementButton.layoutParams.height, MeasureSpec.EXACTLY)
        )
        // The vertical space kept above the text is 24 dp plus the button height plus 4 dp. The
        // view's total height is this amount plus the text's measured height.
        val top: Int = spacing24dp + incrementButton.measuredHeight + spacing4dp
        // The text width leaves room for the button and two 16 dp margins. For example, with 1080
        // px of width, 80 px of margins and a 265 px button, the text gets 735 px.
        descText.measure(measuredWidth - spacing32dp - incrementButton.measuredWidth, top)
        setMeasuredDimension(measuredWidth, top + descText.measuredHeight)
    }

    fun setDesc(s: String?) {
        descText.setText(s)
    }

    fun setIcon(glide: GlideRequests, s: String?) {
        featureLabel.setIcon(glide, s)
    }

    /**
     * Returning false tells the framework it may skip the offscreen buffer when this view is drawn
     * with partial alpha.
     */
    override fun hasOverlappingRendering() = false
}
