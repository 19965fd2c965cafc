/*
 * Draws one onboarding page: a 300dp-high image followed by a bold, centered title and a regular,
 * centered subtitle. Only the image is a real child view. The two TextBlock cells are measured,
 * laid out and drawn by hand in this view's own onMeasure, onLayout and onDraw, so a new text cell
 * needs all three calls added. The measured height is the sum of the parts and gaps, which lets an
 * enclosing scroll view scroll it.
 */
package classifieds.yalla.features.freedom.onboarding.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.view.ViewGroup
import android.widget.ImageView
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpFloat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R

class OnboardingPageView(context: Context) : ViewGroup(context) {

    private val titleGap = 8.dp
    private val imageGap = 28.dp

    /**
     * Built with this view as its owner rather than added as a child, so it is painted only by
     * onDraw below.
     */
    val titleTextViewCell: TextBlock
    val subTitleTextViewCell: TextBlock
    val image: ImageView

    init {
        image = ImageView(context).apply {
            layoutParams = LayoutParams(-1, 300.dp)
        }
        titleTextViewCell = TextBlock(this).apply {
            typeface = context.getUbuntuBoldFont()
            setTextColor(context.getColorCompat(R.color.primary_text))
            textSize = 20.sp
            lineHeight = 30f.dpFloat
            alignment = Layout.Alignment.ALIGN_CENTER
        }
        subTitleTextViewCell = TextBlock(this).apply {
            typeface = context.getUbuntuRegularFont()
            setTextColor(context.getColorCompat(R.color.secondary_text))
            textSize = 17.sp
            lineHeight = 24f.dpFloat
            alignment = Layout.Alignment.ALIGN_CENTER
        }

        // A ViewGroup skips onDraw by default, and without this call the title and subtitle would
        // never be painted.
        setWillNotDraw(false)
        addView(image)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        titleTextViewCell.draw(canvas)
        subTitleTextViewCell.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val paddingStart = paddingLeft
        val paddingEnd = right - left - paddingRight
        var vPos = paddingTop
        // Centers the image horizontally within the left and right padding.
        var hStart = (paddingEnd - paddingStart - image.measuredWidth) / 2 + paddingStart
        image.layout(hStart, 0, hStart + image.measuredWidth, 0 + image.measuredHeight)
        vPos += image.measuredHeight + imageGap
        hStart = paddingStart + (paddingEnd - paddingStart - titleTextViewCell.measuredWidth) / 2
        // The title is centered by its measured width, while the subtitle below starts at
        // paddingStart and uses its full measured width.
        titleTextViewCell.layout(changed, hStart, vPos, hStart + titleTextViewCell.measuredWidth, vPos + titleTextViewCell.measuredHeight)
        vPos += titleTextViewCell.measuredHeight + titleGap
        subTitleTextViewCell.layout(changed, paddingStart, vPos, paddingStart + subTitleTextViewCell.measuredWidth, vPos + subTitleTextViewCell.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Holds the sum of the left and right padding; every child is given the width minus this
        // value.
        val paddingVertical = paddingLeft + paddingRight
        image.measure(MeasureSpec.makeMeasureSpec(width - paddingVertical, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(image.layoutParams.height, MeasureSpec.EXACTLY))
        titleTextViewCell.measure(width - paddingVertical, height)
        subTitleTextViewCell.measure(width - paddingVertical, height)
        // The height ignores the incoming height spec and the vertical padding: it is image +
        // title + subtitle + imageGap + titleGap, so the page can be taller than its parent.
        setMeasuredDimension(width, image.measuredHeight + titleTextViewCell.measuredHeight + subTitleTextViewCell.measuredHeight + imageGap + titleGap)
    }

    override fun hasOverlappingRendering() = false

}
