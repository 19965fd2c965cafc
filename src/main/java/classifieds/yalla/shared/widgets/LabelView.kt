/*
 * A small label that wraps a MaterialTextView of up to two lines on a rounded rectangle it paints
 * itself. The fill colour comes from setBackgroundColor, which sets the paint rather than the view
 * background. Measure sizes the label to the text plus horizontal padding on each side and one
 * vertical padding in total. Layout pins the text at the left padding and centres it vertically.
 * onSizeChanged sizes the rectangle that onDraw fills. setText picks the text colour from the
 * enabled flag.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.ViewGroup
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.resolveColor
import app.resources2.ColorIds
import com.google.android.material.textview.MaterialTextView

class LabelView(context: Context): ViewGroup(context) {
    private val textView: MaterialTextView
    private val backgroundPaint: Paint
    private val backgroundRect: RectF
    private val cornerRadius: Float
    private val textColorOn: Int
    private val textColorOff: Int
    private var centerX = 0f
    private var centerY = 0f
    private val horizontalPadding =DimensionUtils.dpToPxInt(8)
    private val verticalPadding = DimensionUtils.dpToPxInt(4)

    init {
        textColorOn = context.resolveColor(ColorIds.white)
        textColorOff = context.resolveColor(ColorIds.secondary_text)
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundRect = RectF()
        cornerRadius = DimensionUtils.dpToPxFloat(6f)
        textView = MaterialTextView(context)
        textView.typeface = context.getUbuntuMediumTypeface()
        textView.textSize = 10f
        textView.setLineHeight(DimensionUtils.spToPxInt(15))
        textView.setTextColor(context.resolveColor(ColorIds.white))
        textView.isSingleLine = false
        textView.maxLines = 2
        // Needed so onDraw runs and paints the rounded background of this ViewGroup.
        setWillNotDraw(false)
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onDraw(canvas: Canvas) {
        // The background is painted here. The text child is drawn later by dispatchDraw, so it
        // ends up on top.
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = horizontalPadding
        // The height holds verticalPadding only once, so centring splits it; e.g. height 30 with
        // text 26 gives top 2 and 2 px below.
        val top = (b - t - textView.measuredHeight) / 2
        textView.layout(left, top, left + textView.measuredWidth, top + textView.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // With an UNSPECIFIED width, the spec size is passed on with no padding taken off.
        // Otherwise coerceAtLeast keeps the limit from going negative when the width is narrower
        // than both paddings.
        val textWidthLimit = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) widthSize
            else (widthSize - horizontalPadding * 2).coerceAtLeast(0)
        // The text may take up to the given width less the horizontal padding; the line count is not limited by height.
        val textViewWidthSpec = MeasureSpec.makeMeasureSpec(textWidthLimit, MeasureSpec.AT_MOST)
        val textViewHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        textView.measure(textViewWidthSpec, textViewHeightSpec)

        val width = horizontalPadding * 2 + textView.measuredWidth
        // Example: text 60x26 with 8 px and 4 px paddings measures 76x30.
        val height = verticalPadding + textView.measuredHeight
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rectangle width repeats the measured width formula, text plus both paddings, and its
        // height fills the view.
        backgroundRect[0f, 0f, (textView.measuredWidth + horizontalPadding * 2).toFloat()] = h.toFloat()
        centerX = w / 2f
        centerY = h / 2f
    }

    fun setText(title: String?, isEnabled: Boolean) {
        textView.setTextColor(if (isEnabled) textColorOn else textColorOff)
        textView.text = title
    }

    override fun setBackgroundColor(color: Int) {
        // Only the paint colour changes, so the rounded shape stays and the view's own background
        // is left alone.
        backgroundPaint.color = color
        invalidate()
    }
}
