/*
 * Renders one review as a custom ViewGroup: a grey top strip, then a header, the review text, and
 * a row with the avatar and the item name. Only the avatar is a real child view; the three text
 * blocks are measured, positioned and painted by this view itself. onMeasure must run before
 * onLayout, because layout reads every part's measured size, and onLayout fills the strip
 * rectangle that onDraw paints. The vertical gaps added in onMeasure must match the ones stepped
 * through in onLayout, or the measured height will not fit the stacked content.
 */
package classifieds.yalla.features.freedom.reviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.ImageView
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpFloat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R
import kotlin.math.max

class ReviewItemView(context: Context) : ViewGroup(context) {

    private val avatarGap = dp(4)
    private val headerGap = dp(8)
    private val edgeSpacing = dp(16)

    val headerTextViewCell = TextBlock(this).apply {
        typeface = context.getUbuntuRegularFont()
        setTextColor(context.getColorCompat(R.color.secondary_text))
        setTextSize(sp(14))
        setLineHeight(dpFloat(21f))
    }

    val itemNameTextViewCell = TextBlock(this).apply {
        typeface = context.getUbuntuRegularFont()
        setTextColor(context.getColorCompat(R.color.secondary_text))
        setTextSize(sp(17))
        setLineHeight(dpFloat(21f))
    }

    val reviewTextViewCell = TextBlock(this).apply {
        typeface = context.getUbuntuRegularFont()
        setTextColor(context.getColorCompat(R.color.primary_text))
        setTextSize(sp(17))
        setLineHeight(dpFloat(25f))
    }

    /**
     * A fixed 32dp square; onMeasure turns these layout params into EXACTLY specs, so the avatar
     * never takes its size from the image.
     */
    val userAvatar = object : ImageView(context) {

        override fun hasOverlappingRendering() = false

    }.apply {
        layoutParams = dp(32).let { LayoutParams(it, it) }
    }

    // Top padding strip, painted as a separator
    private val bounds = Rect()

    /**
     * Fills the top strip, whose height equals paddingTop; with zero top padding the strip is
     * empty and nothing visible is painted.
     */
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColorCompat(R.color.pale_grey)
    }

    init {
        // Without this a ViewGroup skips onDraw, and the strip and all three text blocks, which
        // are not child views, would never be painted.
        setWillNotDraw(false)
        addView(userAvatar)
    }

    override fun hasOverlappingRendering() = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(bounds, backgroundPaint)
        headerTextViewCell.draw(canvas)
        reviewTextViewCell.draw(canvas)
        itemNameTextViewCell.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val leftMargin = paddingLeft
        var topMargin = paddingTop
        // The strip spans the full width from x 0, ignoring left padding, and ends where the
        // content begins.
        bounds.set(0, 0, right - left, topMargin)
        topMargin += edgeSpacing
        headerTextViewCell.layout(
                changed,
                leftMargin,
                topMargin,
                leftMargin + headerTextViewCell.measuredWidth,
                topMargin + headerTextViewCell.measuredHeight
        )
        topMargin += headerTextViewCell.measuredHeight + headerGap
        reviewTextViewCell.layout(
                changed,
                leftMargin,
                topMargin,
                leftMargin + reviewTextViewCell.measuredWidth,
                topMargin + reviewTextViewCell.measuredHeight
        )
        topMargin += reviewTextViewCell.measuredHeight + edgeSpacing
        userAvatar.layout(
                leftMargin,
                topMargin,
                userAvatar.measuredWidth + leftMargin,
                topMargin + userAvatar.measuredHeight
        )
        // Only the item name is shifted down by avatarGap; the avatar keeps the row's top, which
        // is why onMeasure sizes the row as max(name + avatarGap, avatar).
        topMargin += avatarGap
        itemNameTextViewCell.layout(
                changed,
                leftMargin + userAvatar.measuredWidth + edgeSpacing,
                topMargin,
                leftMargin + userAvatar.measuredWidth + edgeSpacing + itemNameTextViewCell.measuredWidth,
                topMargin + itemNameTextViewCell.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Height is built from the content rather than from the height spec, while width always
        // takes the spec's size whatever its mode.
        var actualHeight = paddingBottom + paddingTop
        // Text blocks get the width inside the horizontal padding; the item name further loses the
        // avatar width and one edgeSpacing so that it fits beside the avatar.
        headerTextViewCell.measure(width - paddingLeft - paddingRight, height)
        actualHeight += headerTextViewCell.measuredHeight
        reviewTextViewCell.measure(width - paddingLeft - paddingRight, height)
        actualHeight += reviewTextViewCell.measuredHeight
        userAvatar.measure(
                MeasureSpec.makeMeasureSpec(userAvatar.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(userAvatar.layoutParams.height, MeasureSpec.EXACTLY)
        )
        itemNameTextViewCell.measure(width - paddingLeft - paddingRight - userAvatar.measuredWidth - edgeSpacing, height)
        // Example at density 1 with zero padding: header 21, review 50, avatar row max(21 + 4, 32)=32,
        // plus 16*2+8 → 143 px.
        actualHeight += max(itemNameTextViewCell.measuredHeight + avatarGap, userAvatar.measuredHeight) + edgeSpacing * 2 + headerGap
        setMeasuredDimension(width, actualHeight)
    }

}
