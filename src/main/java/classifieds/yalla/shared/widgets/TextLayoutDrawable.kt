/*
 * Layout element that draws text from a cached text Layout built by a TextLayoutBuilder onto a
 * host view's canvas. Setters update the builder and, when the change affects the text's shape,
 * drop the cached layout and ask the host to relayout and redraw. measureContent rebuilds the
 * layout on demand and copies its size into width and height. onLayout stores the drawing offset,
 * and onDraw translates, optionally scales and draws the layout. Nothing is drawn until a measure
 * pass has built a layout.
 */
package classifieds.yalla.shared.widgets

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Typeface
import android.text.Layout
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.resolveColor
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

class TextLayoutDrawable(private val view: View) : LayoutElement() {
    private val builder: TextLayoutBuilder = TextLayoutBuilder()

    /**
     * Top-left position taken from onLayout and applied as a translation when drawing.
     */
    private val offset = PointF()

    private var layout: Layout? = null

    private var currentText: CharSequence? = null

    /**
     * Null means unscaled. Scaling affects only drawing, not the measured size.
     */
    private var scale: Float? = null

    private var textColor: ColorStateList? = null

    fun setMaxWidth(maxWidth: Int): TextLayoutDrawable {
        // Does not drop the cached layout or request a layout pass, so the new width only takes
        // effect at the next rebuild.
        builder.setWidth(maxWidth)
        return this
    }

    fun setScale(scale: Float): TextLayoutDrawable {
        if (this.scale == scale) {
            return this
        }

        // A first scale of 1 counts as no scale and leaves the field null, so canvas.scale is
        // skipped.
        if (this.scale == null && scale == 1f) {
            return this
        }

        this.scale = scale

        view.invalidate()

        return this
    }

    fun setIncludePadding(includePadding: Boolean): TextLayoutDrawable {
        builder.setIncludeFontPadding(includePadding)

        return this
    }

    fun setSingleLine(singleLine: Boolean): TextLayoutDrawable {
        if (builder.getSingleLine() != singleLine) {
            builder.setSingleLine(singleLine)
            layout = null

            view.requestLayout()
            view.invalidate()
        }
        return this
    }

    fun setTextResource(@StringRes resId: Int): TextLayoutDrawable {
        return setText(view.resources.getString(resId))
    }

    fun setText(value: CharSequence?): TextLayoutDrawable {
        // Compares plain string forms, so a value that differs only in spans counts as unchanged.
        if (this.currentText.toString() == value.toString()) {
            return this
        }

        layout = null

        currentText = value

        view.requestLayout()
        view.invalidate()
        return this
    }

    fun bindText(value: CharSequence?) {
        setText(value)
    }

    fun setTextColor(@ColorInt value: Int): TextLayoutDrawable {
        if (builder.getTextColor() != value) {
            builder.setTextColor(value)
            // Also recolors the cached layout's paint in place, so the new color shows without
            // waiting for a rebuild.
            layout?.paint?.color = value

            view.requestLayout()
            view.invalidate()
        }
        return this
    }

    fun setTextColorStateList(value: ColorStateList): TextLayoutDrawable {
        // Always drops the layout, unlike setTextColor, which compares with the current color
        // first.
        textColor = value

        builder.setTextColor(value)
        layout = null

        view.requestLayout()
        view.invalidate()
        return this
    }

    fun setTextColorResource(@ColorRes value: Int): TextLayoutDrawable {
        return setTextColor(view.context.resolveColor(value))
    }

    fun setTextSize(value: Int): TextLayoutDrawable {
        // Compares against the builder's size truncated to Int.
        if (builder.getTextSize().toInt() != value) {
            builder.setTextSize(value)
            layout = null

            view.requestLayout()
            view.invalidate()
        }
        return this
    }

    override fun onDraw(canvas: Canvas) {
        val layout = this.layout
        val scale = this.scale
        if (layout != null) {
            // save and restore keep the translation and scale from affecting later drawing on the
            // host canvas.
            canvas.save()

            canvas.translate(offset.x, offset.y)

            if (scale != null) {
                canvas.scale(scale, scale)
            }

            layout.draw(canvas)

            canvas.restore()
        }
    }

    fun getAlpha(): Int? {
        // Null when no layout has been built yet.
        return layout?.paint?.alpha
    }

    fun getLineCount(): Int {
        return layout?.lineCount ?: 0
    }

    fun getLineDescent(line: Int): Int {
        return layout?.getLineDescent(line) ?: 0
    }

    fun getLetterSpacing(): Float {
        return builder.getLetterSpacing()
    }

    fun getText(): CharSequence? {
        return currentText
    }

    fun hasText(): Boolean {
        return CharSequenceUtils.isNotEmpty(currentText)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        offset.x = left.toFloat()
        offset.y = top.toFloat()
    }

    fun measureContent(widthSize: Int, heightSize: Int) {
        // Rebuilds when the cache was dropped or holds different text; otherwise the existing
        // layout is reused.
        if (layout == null || layout?.text != currentText) {
            builder.setText(currentText)

            // A size equal to WRAP_CONTENT leaves the builder's current width in place, such as
            // one set through setMaxWidth.
            if (widthSize != ViewGroup.LayoutParams.WRAP_CONTENT) {
                builder.setWidth(widthSize)
            }

            layout = builder.build()
        }

        // width and height come from the built layout, not from the offered sizes; heightSize is
        // not used.
        layout?.let {
            width = it.width
            height = it.height
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureContent(
            View.MeasureSpec.getSize(widthMeasureSpec),
            View.MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    fun setAlignment(value: Layout.Alignment): TextLayoutDrawable {
        if (builder.getAlignment() != value) {
            builder.setAlignment(value)
            layout = null

            view.requestLayout()
            view.invalidate()
        }
        return this
    }

    fun setAlpha(alpha: Int) {
        // Changes only the cached layout's paint, so with no layout yet this does nothing.
        layout?.paint?.alpha = alpha
    }

    fun setDrawableState(value: IntArray): TextLayoutDrawable {
        builder.setDrawableState(value)
        // Always rebuilds, without comparing against the previous state.
        layout = null

        view.requestLayout()
        view.invalidate()
        return this
    }

    fun setEllipsize(value: TextUtils.TruncateAt): TextLayoutDrawable {
        if (builder.getEllipsize() != value) {
            builder.setEllipsize(value)
            layout = null

            view.requestLayout()
            view.invalidate()
        }
        return this
    }

    fun setLetterSpacing(value: Float): TextLayoutDrawable {
        if (builder.getLineHeight() != value) {
            builder.setLineHeight(value)

            layout = null

            view.requestLayout()
            view.invalidate()
        }
        return this
    }

    val lineHeight: Float
        get() = builder.getLineHeight()

    /**
     * Both return the size from the last measure, not the scaled size that is drawn.
     */
    fun getTextWidth(): Int = width

    fun getTextHeight(): Int = height

    fun setLineHeight(value: Float): TextLayoutDrawable {
        if (builder.getLineHeight() != value) {
            builder.setLineHeight(value)
            layout = null

            view.requestLayout()
            view.invalidate()
        }
        return this
    }

    fun setMaxLines(value: Int): TextLayoutDrawable {
        if (builder.getMaxLines() != value) {
            builder.setMaxLines(value)
            layout = null

            view.requestLayout()
            view.invalidate()
        }
        return this
    }

    fun setTypeface(typeface: Typeface): TextLayoutDrawable {
        if (builder.getTypeface() != typeface) {
            builder.setTypeface(typeface)
            layout = null

            view.requestLayout()
            view.invalidate()
        }
        return this
    }

    companion object
}

/** Property form of getText/setText for Kotlin callers. */
var TextLayoutDrawable.text: CharSequence?
    get() = getText()
    set(value) {
        setText(value)
    }
