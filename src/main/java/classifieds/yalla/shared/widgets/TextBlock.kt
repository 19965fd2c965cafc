/*
 * Lays out and paints a piece of text for a host view that has no child view for it. Each setter
 * changes the TextPaint or a layout option and then calls the private requestLayout, which asks
 * the host to measure and redraw again. measure turns the width spec and those options into a
 * StaticLayout and a measured size. layout only records the top-left corner, and draw translates
 * the canvas by that corner plus the start padding and top margin before it paints the layout.
 * Colour and drawable state are read only when drawing, so changing them only invalidates. measure
 * must have run at least once before draw paints anything.
 */
package classifieds.yalla.shared.widgets

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * A block of text drawn straight onto the canvas of its host [view]: configured with the builder
 * functions (or the properties), then measured, laid out and drawn by the host like a child view.
 * Colour arguments may be a colour int or a colour resource id; a value in the app's resource
 * range (0x7fxxxxxx) is read as a resource.
 */
class TextBlock(private val view: View) {

    /**
     * Holds size, typeface, fake bold, letter spacing and link colour; measure reads it for widths
     * and line breaks, and draw sets its colour and alpha again on each call.
     */
    private val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
    /**
     * Opaque black until a colour setter replaces it; its defaultColor is the fallback when no
     * entry matches the current state.
     */
    private var textColorList: ColorStateList = ColorStateList.valueOf(0xFF000000.toInt())
    /**
     * Null until the first measure and rebuilt on each measure, so setters show only after the
     * host measures again.
     */
    private var staticLayout: StaticLayout? = null
    /**
     * Subtracted from the width the text may use, then added back to the measured width and to the
     * x offset in draw.
     */
    private var startPadding = 0
    /**
     * Added to the measured height only when heightDp is 0, and always to the draw offset,
     * baseline and getLineTop.
     */
    private var topMarginPx = 0
    /**
     * Caps the width the text may use; Int.MAX_VALUE means no cap beyond the spec.
     */
    private var maxWidthPx = Int.MAX_VALUE
    /**
     * Applied last in measure, so it also holds for empty text.
     */
    private var minHeightPx = 0
    /**
     * Makes measure lay out an uppercased String copy, which drops any spans in the text.
     */
    private var allCaps = false
    private var includePad = false
    /**
     * Taken from the host once, at construction; after that only setState changes it, so the block
     * does not follow the host's state by itself.
     */
    private var drawableState: IntArray = view.drawableState ?: IntArray(0)

    /**
     * Set by layout and used only as the draw offset.
     */
    private var left = 0
    private var top = 0

    /**
     * The JVM setter is renamed so it does not clash with the builder setText(CharSequence?)
     * below.
     */
    @set:JvmName("assignText")
    var text: CharSequence? = null
        set(value) {
            field = value
            // The new text is laid out only on the host's next measure.
            requestLayout()
        }

    @set:JvmName("assignTextSize")
    var textSize: Float
        get() = paint.textSize
        set(value) {
            paint.textSize = value
            requestLayout()
        }

    /** Text size in pixels, as an Int. */
    var textSizeDp: Int
        get() = paint.textSize.toInt()
        set(value) {
            // Forwards to textSize with no unit conversion, so the value is in pixels.
            textSize = value.toFloat()
        }

    @set:JvmName("assignTypeface")
    var typeface: Typeface?
        get() = paint.typeface
        set(value) {
            paint.typeface = value
            requestLayout()
        }

    var typefaceKern: Typeface?
        get() = typeface
        set(value) {
            typeface = value
        }

    @set:JvmName("assignBold")
    var bold: Boolean
        get() = paint.isFakeBoldText
        set(value) {
            // Fake bold widens glyphs, so the block is laid out again.
            paint.isFakeBoldText = value
            requestLayout()
        }

    @set:JvmName("assignColor")
    @get:ColorInt
    var color: Int
        get() = textColorList.getColorForState(drawableState, textColorList.defaultColor)
        set(value) {
            // A resource id is resolved first, and the result replaces any state list with a
            // single colour; only a redraw is needed because the size is unchanged.
            textColorList = ColorStateList.valueOf(resolveColorValue(value))
            view.invalidate()
        }

    var colorRes: Int = 0
        set(value) {
            field = value
            // If the lookup gives null, the previous list stays, although the field still records
            // the new id.
            textColorList = ContextCompat.getColorStateList(view.context, value) ?: textColorList
            view.invalidate()
        }

    @set:JvmName("assignAlignment")
    var alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
        set(value) {
            field = value
            requestLayout()
        }

    /** Centres the text horizontally when true. */
    var needCenter: Boolean
        get() = alignment == Layout.Alignment.ALIGN_CENTER
        set(value) {
            // False always gives ALIGN_NORMAL, so an ALIGN_OPPOSITE set earlier is lost.
            alignment = if (value) Layout.Alignment.ALIGN_CENTER else Layout.Alignment.ALIGN_NORMAL
        }

    @set:JvmName("assignEllipsize")
    var ellipsize: TextUtils.TruncateAt? = null
        set(value) {
            field = value
            requestLayout()
        }

    var truncateAt: TextUtils.TruncateAt?
        get() = ellipsize
        set(value) {
            ellipsize = value
        }

    @set:JvmName("assignSingleLine")
    var isSingleLine: Boolean = false
        set(value) {
            field = value
            requestLayout()
        }

    @set:JvmName("assignMaxLines")
    var maxLines: Int = Int.MAX_VALUE
        set(value) {
            // Ignored while isSingleLine is true, because measure then uses 1.
            field = value
            requestLayout()
        }

    /** Height of one line in pixels; 0 keeps the font's own line height. */
    @set:JvmName("assignLineHeight")
    var lineHeight: Float = 0f
        set(value) {
            // measure adds the gap between this and the font's own line spacing; e.g. 24 with a
            // natural 19 adds 5 px per line.
            field = value
            requestLayout()
        }

    /** A fixed height in pixels for the measured block; 0 means the text's own height. */
    var heightDp: Float = 0f
        set(value) {
            // When it is above 0 it replaces the text height plus top margin; the fraction is
            // dropped by toInt.
            field = value
            requestLayout()
        }

    private var alphaValue = 255

    var alpha: Int
        get() = alphaValue
        set(value) {
            // Expected as 0 to 255; draw scales the colour's alpha by it, e.g. an opaque colour
            // with 128 draws at 128.
            alphaValue = value
            view.invalidate()
        }

    @get:JvmName("measuredWidthValue")
    var measuredWidth: Int = 0
        /**
         * Only measure writes the measured size.
         */
        private set

    @get:JvmName("measuredHeightValue")
    var measuredHeight: Int = 0
        private set

    /**
     * The JVM getter is renamed so it does not clash with getWidth() below; height and lineCount
     * do the same for their get functions.
     */
    @get:JvmName("widthValue")
    val width: Int
        get() = measuredWidth

    @get:JvmName("heightValue")
    val height: Int
        get() = measuredHeight

    /**
     * 0 before the first measure.
     */
    @get:JvmName("lineCountValue")
    val lineCount: Int
        get() = staticLayout?.lineCount ?: 0

    /** Baseline of the first line, from the block's top. */
    val baseline: Int
        get() = topMarginPx + (staticLayout?.getLineBaseline(0) ?: 0)

    // ---- builder functions ----

    fun typeface(value: Typeface?): TextBlock = apply { typeface = value }

    /**
     * setTypeface, setFont and withTypeface forward to typeface(); every builder returns this
     * block so calls chain.
     */
    fun setTypeface(value: Typeface?): TextBlock = typeface(value)

    fun setFont(value: Typeface?): TextBlock = typeface(value)

    fun withTypeface(value: Typeface?): TextBlock = typeface(value)

    fun setBold(value: Boolean): TextBlock = apply { bold = value }

    /** Size in pixels. */
    fun textSize(value: Number): TextBlock = apply { textSize = value.toFloat() }

    /**
     * All of these forward to textSize(), so even setTextSizeSp takes pixels.
     */
    fun setTextSize(value: Number): TextBlock = textSize(value)

    fun setTextSizePx(value: Number): TextBlock = textSize(value)

    fun setTextSizeSp(value: Number): TextBlock = textSize(value)

    fun withTextSize(value: Number): TextBlock = textSize(value)

    /**
     * Goes through the color property, so resource ids are resolved and any state list is
     * replaced.
     */
    fun textColor(value: Int): TextBlock = apply { color = value }

    fun setTextColor(value: Int): TextBlock = textColor(value)

    fun withTextColor(value: Int): TextBlock = textColor(value)

    fun color(value: Int): TextBlock = textColor(value)

    fun setColor(value: Int): TextBlock = textColor(value)

    fun textColor(value: ColorStateList): TextBlock = textColors(value)

    fun setTextColor(value: ColorStateList): TextBlock = textColors(value)

    /**
     * Keeps the state list, so the colour follows drawableState at draw time.
     */
    fun textColors(value: ColorStateList): TextBlock = apply {
        textColorList = value
        view.invalidate()
    }

    fun setTextColors(value: ColorStateList): TextBlock = textColors(value)

    fun textColorRes(value: Int): TextBlock = apply { colorRes = value }

    fun setTextColorRes(value: Int): TextBlock = textColorRes(value)

    fun colorRes(value: Int): TextBlock = textColorRes(value)

    fun linkColor(value: Int): TextBlock = apply {
        // Used by link spans when they style the paint; resource ids are resolved as for the text
        // colour.
        paint.linkColor = resolveColorValue(value)
        view.invalidate()
    }

    fun text(value: CharSequence?): TextBlock = apply { text = value }

    /**
     * The string is read once here as a plain String.
     */
    fun text(@StringRes value: Int): TextBlock = text(view.context.getString(value))

    fun setText(value: CharSequence?): TextBlock = text(value)

    fun setText(@StringRes value: Int): TextBlock = text(value)

    fun textRes(@StringRes value: Int): TextBlock = text(value)

    fun setTextRes(@StringRes value: Int): TextBlock = text(value)

    fun str(value: CharSequence?): TextBlock = text(value)

    fun txt(value: CharSequence?): TextBlock = text(value)

    fun lineHeight(value: Number): TextBlock = apply { lineHeight = value.toFloat() }

    fun setLineHeight(value: Number): TextBlock = lineHeight(value)

    fun withLineHeight(value: Number): TextBlock = lineHeight(value)

    /**
     * Forwards to lineHeight, so the value is the whole line height, not extra spacing.
     */
    fun lineSpacing(value: Number): TextBlock = lineHeight(value)

    fun setLineSpacing(value: Number): TextBlock = lineHeight(value)

    fun letterSpacing(value: Float): TextBlock = apply {
        // Letter spacing changes the text width, so the block is measured again.
        paint.letterSpacing = value
        requestLayout()
    }

    fun maxLines(value: Int): TextBlock = apply { maxLines = value }

    fun setMaxLines(value: Int): TextBlock = maxLines(value)

    fun singleLine(value: Boolean): TextBlock = apply { isSingleLine = value }

    fun setSingleLine(value: Boolean): TextBlock = singleLine(value)

    fun ellipsize(value: TextUtils.TruncateAt?): TextBlock = apply { ellipsize = value }

    fun setEllipsize(value: TextUtils.TruncateAt?): TextBlock = ellipsize(value)

    fun alignment(value: Layout.Alignment): TextBlock = apply { alignment = value }

    fun setAlignment(value: Layout.Alignment): TextBlock = alignment(value)

    fun maxWidth(value: Number): TextBlock = apply {
        // toInt truncates fractions, e.g. 120.9 gives 120.
        maxWidthPx = value.toInt()
        requestLayout()
    }

    fun setMaxWidth(value: Number): TextBlock = maxWidth(value)

    fun minHeight(value: Number): TextBlock = apply {
        minHeightPx = value.toInt()
        requestLayout()
    }

    /** Space before the text on the start side, in pixels. */
    fun start(value: Number = 0): TextBlock = apply {
        startPadding = value.toInt()
        requestLayout()
    }

    /** Space above the text, in pixels. */
    fun topMargin(value: Number): TextBlock = apply {
        topMarginPx = value.toInt()
        requestLayout()
    }

    /**
     * Sets only the top margin.
     */
    fun setMargin(value: Number): TextBlock = topMargin(value)

    fun allCaps(value: Boolean): TextBlock = apply {
        allCaps = value
        requestLayout()
    }

    fun includeFontPadding(value: Boolean): TextBlock = apply {
        includePad = value
        // Passed to StaticLayout.Builder.setIncludePad in measure.
        requestLayout()
    }

    // ---- state ----

    fun hasText(): Boolean = !text.isNullOrEmpty()

    /**
     * Depends only on the text; alpha and colour are not considered.
     */
    fun isVisible(): Boolean = hasText()

    fun setState(state: IntArray?) {
        // Null is stored as an empty array; only a redraw follows, since state does not change
        // size.
        drawableState = state ?: IntArray(0)
        view.invalidate()
    }

    fun updateState(state: IntArray?) = setState(state)

    fun updateDrawableState(state: IntArray?) = setState(state)

    /** The block draws no drawables of its own. */
    fun verifyDrawable(who: Drawable): Boolean = false

    // ---- measure, layout, draw ----

    /**
     * Width and height may be measure specs or plain pixel sizes; an unspecified spec without a
     * size leaves the text unbounded. The height never cuts the text.
     */
    fun measure(widthSpec: Int, heightSpec: Int) {
        val mode = View.MeasureSpec.getMode(widthSpec)
        val size = View.MeasureSpec.getSize(widthSpec)
        // A plain pixel value has mode bits 0, so 300 reads as UNSPECIFIED with size 300 and
        // limits the text to 300; only a size of 0 is unbounded.
        val available = if (mode == View.MeasureSpec.UNSPECIFIED && size == 0) Int.MAX_VALUE else size
        // E.g. available 300, no max width and startPadding 16 give 284; coerceAtLeast keeps it at
        // 0 when the padding is wider.
        val textWidthLimit = (minOf(available, maxWidthPx) - startPadding).coerceAtLeast(0)
        val content = text?.let { if (allCaps) it.toString().uppercase() else it } ?: ""
        val desired = if (content.isEmpty()) 0 else {
            // The width the text needs without wrapping, rounded up so a fractional width is not
            // cut.
            kotlin.math.ceil(Layout.getDesiredWidth(content, paint).toDouble()).toInt()
        }
        // EXACTLY keeps the full limit so alignment spans it; otherwise the layout shrinks to the
        // text, e.g. desired 120 with limit 284 gives 120, and desired 500 gives 284 with
        // wrapping.
        val layoutWidth = if (mode == View.MeasureSpec.EXACTLY) textWidthLimit else minOf(desired, textWidthLimit)
        val lines = if (isSingleLine) 1 else maxLines
        val builder = StaticLayout.Builder.obtain(content, 0, content.length, paint, layoutWidth.coerceAtLeast(0))
            .setAlignment(alignment)
            .setIncludePad(includePad)
            .setMaxLines(lines)
        // The ellipsis width equals the layout width, so the last line kept under maxLines is cut
        // with the ellipsis.
        ellipsize?.let { builder.setEllipsize(it).setEllipsizedWidth(layoutWidth.coerceAtLeast(0)) }
        if (lineHeight > 0f) {
            // E.g. lineHeight 24 and a natural 19 add 5 px; a smaller lineHeight gives a negative
            // add and packs lines closer.
            val natural = paint.getFontMetricsInt(null).toFloat()
            builder.setLineSpacing(lineHeight - natural, 1f)
        }
        val built = builder.build()
        staticLayout = built
        // Empty text measures 0 wide even with start padding; otherwise the padding is added back.
        measuredWidth = if (content.isEmpty()) 0 else layoutWidth + startPadding
        val textHeight = if (content.isEmpty()) 0 else built.height
        val fixed = heightDp.toInt()
        // E.g. text 40 and margin 8 with minHeight 56 give 56; heightDp 30 gives max(30, 56) = 56;
        // empty text with margin 8 and no minimum gives 8.
        measuredHeight = maxOf(if (fixed > 0) fixed else textHeight + topMarginPx, minHeightPx)
    }

    fun onMeasure(widthSpec: Int, heightSpec: Int) = measure(widthSpec, heightSpec)

    fun measureText(widthSpec: Int, heightSpec: Int) = measure(widthSpec, heightSpec)

    /** Width or height given as a layout param (WRAP_CONTENT / MATCH_PARENT) or as pixels. */
    fun measureByLayoutParams(width: Int, height: Int) {
        // MATCH_PARENT fills the host's measured width exactly, WRAP_CONTENT is capped by it, and
        // any other value is an exact pixel width, so the host must already be measured.
        val spec = when (width) {
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT ->
                if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    View.MeasureSpec.makeMeasureSpec(view.measuredWidth, View.MeasureSpec.EXACTLY)
                } else {
                    View.MeasureSpec.makeMeasureSpec(view.measuredWidth, View.MeasureSpec.AT_MOST)
                }
            else -> View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        }
        // The height is passed on unchanged.
        measure(spec, height)
    }

    fun measuredWidth(): Int = measuredWidth

    fun measuredHeight(): Int = measuredHeight

    fun width(): Int = measuredWidth

    fun height(): Int = measuredHeight

    fun getWidth(): Int = measuredWidth

    fun getHeight(): Int = measuredHeight

    fun textWidth(): Int = measuredWidth

    fun textHeight(): Int = measuredHeight

    fun lineCount(): Int = lineCount

    fun getLineCount(): Int = lineCount

    /**
     * Before any measure this returns just the top margin.
     */
    fun getLineTop(line: Int): Int = topMarginPx + (staticLayout?.getLineTop(line) ?: 0)

    /**
     * The configured height, or the font's own line spacing when none is set.
     */
    fun lineHeightPx(): Float = if (lineHeight > 0f) lineHeight else paint.getFontMetricsInt(null).toFloat()

    fun layout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Right and bottom are not used; the block draws at its measured size from this corner.
        left = l
        top = t
    }

    fun layout(l: Int, t: Int, r: Int, b: Int) = layout(true, l, t, r, b)

    fun layoutBlock(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = layout(changed, l, t, r, b)

    fun layoutChildren(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = layout(changed, l, t, r, b)

    fun setBounds(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = layout(changed, l, t, r, b)

    fun setBounds(l: Int, t: Int, r: Int, b: Int) = layout(true, l, t, r, b)

    fun draw(canvas: Canvas) {
        val layout = staticLayout ?: return
        // Checks the current text, so clearing the text hides it even before the next measure.
        if (text.isNullOrEmpty()) return
        val alpha = alphaValue
        // The colour is chosen for the current state on every draw.
        paint.color = textColorList.getColorForState(drawableState, textColorList.defaultColor)
        // Scales the colour's own alpha, e.g. colour alpha 200 with alpha 128 gives 200*128/255 =
        // 100.
        paint.alpha = paint.alpha * alpha / 255
        // Lets spans that read the paint's drawableState see the same state.
        paint.drawableState = drawableState
        // save and restore keep the translation from reaching the host's later drawing.
        canvas.save()
        canvas.translate((left + startPadding).toFloat(), (top + topMarginPx).toFloat())
        layout.draw(canvas)
        canvas.restore()
    }

    fun dispatchDraw(canvas: Canvas) = draw(canvas)

    /**
     * Every setter that can change the size uses this, so the host both measures and redraws.
     */
    private fun requestLayout() {
        view.requestLayout()
        view.invalidate()
    }

    /**
     * E.g. 0xFF000000 has top byte 0xFF and is returned unchanged.
     */
    private fun resolveColorValue(value: Int): Int =
        if (value ushr 24 == 0x7f) ContextCompat.getColor(view.context, value) else value
}
