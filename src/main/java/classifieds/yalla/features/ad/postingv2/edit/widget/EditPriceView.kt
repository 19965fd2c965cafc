/*
 * Lays out a price row by hand. A 100dp left column holds a currency caption over a spinner with a
 * painted down arrow, and a right column holds a caption over a numeric edit field. onMeasure
 * sizes the children from the parent's specs. onLayout centers each column's stack vertically and
 * sets the arrow bounds and both divider positions. onDraw paints the arrow and dividers onto this
 * view's own canvas, so they only appear correctly after a layout pass has run.
 */
package classifieds.yalla.features.ad.postingv2.edit.widget

import app.resources2.ColorIds
import app.resources2.DrawableIds

import android.content.Context
import android.graphics.Canvas
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Spinner

import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.widget.LongRangeInputFilter
import classifieds.yalla.shared.widgets.DividerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

class EditPriceView(context: Context) : ViewGroup(context) {
    private val dimen100dp = DimensionUtils.dpToPxInt(100)
    private val dimen24dp = DimensionUtils.dpToPxInt(24)
    private val dimen16dp = DimensionUtils.dpToPxInt(16)
    private val dimen2dp = DimensionUtils.dpToPxInt(2)

    val paramTitle = object : MaterialTextView(context) {
        override fun hasOverlappingRendering(): Boolean = false
    }.apply {
        typeface = context.getUbuntuRegularTypeface()
        setTextColor(resolveColor(context, ColorIds.secondary_text))
        textSize = 10f
        isSingleLine = true
    }

    val currencyTitle = object : MaterialTextView(context) {
        override fun hasOverlappingRendering(): Boolean = false
    }.apply {
        // Starts hidden; onLayout places it only while its visibility is not GONE.
        visibility = GONE
        typeface = context.getUbuntuRegularTypeface()
        setTextColor(resolveColor(context, ColorIds.secondary_text))
        textSize = 10f
        isSingleLine = true
    }

    /**
     * The background is cleared; the down arrow next to it is drawn by onDraw instead.
     */
    val spinner = Spinner(context).apply { setBackgroundCompat(null) }
    private val arrowDown = context.loadTintedDrawable(DrawableIds.ic_arrow_down,
            resolveColor(context, ColorIds.blue_grey))

    private val underlineCell = DividerView(this).apply {
        setColor(resolveColor(context, ColorIds.grey_light))
    }

    private val underlineCell2 = DividerView(this).apply {
        setColor(resolveColor(context, ColorIds.grey_light))
    }

    val paramEdit = object : TextInputEditText(context) {
        override fun hasOverlappingRendering(): Boolean = false
    }.apply {
        setBackgroundCompat(null)
        setPadding(0, 0, 0, 0)
        // The keyboard action moves focus to the next field rather than closing input.
        imeOptions = EditorInfo.IME_ACTION_NEXT
        inputType = InputType.TYPE_CLASS_NUMBER
        maxLines = 1
        isSingleLine = true
        filters = arrayOf<InputFilter>(LongRangeInputFilter(0L, Int.MAX_VALUE.toLong()))
        setHintTextColor(resolveColor(context, ColorIds.blue_grey))

        textSize = 16f
        setTextColor(resolveColor(context, ColorIds.primary_text))
        typeface = context.getUbuntuRegularTypeface()

        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    init {
        // A ViewGroup skips onDraw by default; clearing this flag lets the arrow and dividers be
        // painted.
        setWillNotDraw(false)
        // These fixed 100dp by 24dp params are read back in onMeasure as EXACTLY specs. The -1 and
        // -2 below are MATCH_PARENT and WRAP_CONTENT.
        addView(spinner, LayoutParams(dimen100dp, DimensionUtils.dpToPxInt(24)))
        addView(paramEdit, LayoutParams(-1, -2))
        addView(paramTitle, LayoutParams(-1, -2))
        addView(currencyTitle, LayoutParams(-1, -2))
    }

    override fun onDraw(canvas: Canvas) {
        // Children are drawn after onDraw returns, so they paint over the arrow and dividers.
        super.onDraw(canvas)
        arrowDown.draw(canvas)

        underlineCell.onDraw(canvas)
        underlineCell2.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        val top = paddingTop
        val bottom = b - t - paddingBottom
        val height = bottom - top

        // Centers the caption plus spinner in the padded height. For example, height 180, spinner
        // 72 and caption 40 give spinnerTop = top + 34.
        val spinnerTop = top + (height - (spinner.measuredHeight + currencyTitle.measuredHeight)) / 2

        if (currencyTitle.visibility != GONE) {
            currencyTitle.layout(left, spinnerTop, left + currencyTitle.measuredWidth, spinnerTop + currencyTitle.measuredHeight)
        }

        spinner.layout(left, spinnerTop + currencyTitle.measuredHeight,
                left + spinner.measuredWidth, spinnerTop + currencyTitle.measuredHeight + spinner.measuredHeight)

        val underlineCellTop = bottom - underlineCell.width
        underlineCell.onLayout(changed, left, underlineCellTop, left + underlineCell.height, underlineCellTop + underlineCell.width)

        // The 16dp arrow is centered on the spinner and ends at the 100dp mark. If a dp is 3px, it
        // spans x 252 to 300 and starts 12px below a 72px spinner's top.
        val arrowDownTop = spinnerTop + currencyTitle.measuredHeight + (spinner.measuredHeight - dimen16dp) / 2

        val arrowDownRight = dimen100dp - dimen16dp

        arrowDown.setBounds(arrowDownRight, arrowDownTop, arrowDownRight + dimen16dp, arrowDownTop + dimen16dp)

        // The right column is centered the same way, counting the 2dp gap between caption and edit
        // field.
        val editTop = top + (height - (paramEdit.measuredHeight + paramTitle.measuredHeight + dimen2dp)) / 2

        // The right column is offset from the left by underlineCell.height plus a 24dp gap.
        val otherLeft = left + underlineCell.height + dimen24dp

        if (paramTitle.visibility != GONE) {
            paramTitle.layout(otherLeft, editTop, otherLeft + paramTitle.measuredWidth, editTop + paramTitle.measuredHeight)
        }

        paramEdit.layout(otherLeft, editTop + paramTitle.measuredHeight + dimen2dp,
                otherLeft + paramEdit.measuredWidth, editTop + paramTitle.measuredHeight + dimen2dp + paramEdit.measuredHeight)

        val underTitleTop = editTop + paramTitle.measuredHeight + dimen2dp + paramEdit.measuredHeight
        val underTitleLeft = bottom - underlineCell2.width
        underlineCell2.onLayout(changed, otherLeft, underTitleLeft, otherLeft + underlineCell2.height, underTitleLeft + underlineCell2.width)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each spec's size is used whatever its mode, so the parent alone fixes this view's size.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        measureChild(paramTitle, widthMeasureSpec, heightMeasureSpec)
        measureChild(currencyTitle, widthMeasureSpec, heightMeasureSpec)

        spinner.measure(MeasureSpec.makeMeasureSpec(spinner.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(spinner.layoutParams.height, MeasureSpec.EXACTLY))

        underlineCell.measure(dimen100dp, height)

        // Width left for the right column. For example, 1080px wide with no padding at 3px per dp
        // gives 1080 - (300 + 72) = 708.
        val otherWidth = width - (paddingLeft + paddingRight + dimen100dp + dimen24dp)

        underlineCell2.measure(otherWidth, height)

        // The edit field gets exactly that width and chooses its own height, which onLayout then
        // centers.
        paramEdit.measure(MeasureSpec.makeMeasureSpec(otherWidth, MeasureSpec.EXACTLY),
                MeasureSpec.UNSPECIFIED)

        setMeasuredDimension(width, height)
    }

    /**
     * Reporting no overlapping rendering lets alpha changes skip an offscreen buffer.
     */
    override fun hasOverlappingRendering(): Boolean = false
}
