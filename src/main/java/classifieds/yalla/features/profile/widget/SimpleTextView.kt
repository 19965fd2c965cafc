/*
 * Draws text as one prebuilt Android Layout on a plain View, with all styling held in a single
 * TextLayoutBuilder. Each setter updates the builder and asks for a new measure and draw.
 * onMeasure builds the layout for the width left after padding, onLayout picks the point to draw
 * it at, and onDraw paints it there. The layout exists only after a measure, so getLineCount
 * returns 0 before then.
 */
package classifieds.yalla.features.profile.widget

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Typeface
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import classifieds.yalla.shared.drawLayoutAt

open class SimpleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): View(context, attrs, defStyleAttr) {
    /**
     * Null until the first measure and again after each text change; readers treat null as zero
     * size and nothing to draw.
     */
    protected var layout: Layout? = null
    /**
     * Set only by the ColorStateList setter, and used only to tell whether the color depends on
     * drawable state.
     */
    private var textColor: ColorStateList? = null
    private var text: CharSequence? = null
    private val layoutBuilder = TextLayoutBuilder()
    /**
     * Top-left point in view pixels where the layout is drawn; written in onLayout.
     */
    private var offset = PointF()
    
    protected open fun setOffset(left: Int, top: Int) {
        // Indexed assignment calls PointF.set(x, y), so x becomes left and y becomes top.
        offset[left.toFloat()] = top.toFloat()
    }
    
    protected fun updateLayout(width: Int) {
        // Rebuilds on every measure, so a new width or styling is picked up.
        layout = layoutBuilder.setText(text).setWidth(width).build()
    }
    
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val state = drawableState
        // Only a state-dependent color needs a rebuild here, and only the color changes, so the
        // layout is rebuilt in place without requesting a new measure.
        if (textColor != null && (textColor?.isStateful == true)) {
            layoutBuilder.setDrawableState(state)
            if (layout != null) layout = layoutBuilder.build()
            invalidate()
        }
    }
    
    fun getLineCount(): Int = layout?.lineCount ?: 0
    
    override fun hasOverlappingRendering(): Boolean = false
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        layout?.let { it.drawLayoutAt(canvas, offset) }
    }
    
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (layoutBuilder.alignment == Layout.Alignment.ALIGN_CENTER) {
            val width = paddingLeft + right - left - paddingRight
            // Integer division floors. For example, a 200 px view with 10 px padding on each side
            // and a 100 px layout gives width 200 and offsetX 50. A null layout counts as 0 wide.
            val offsetX = ((width - (layout?.width ?: 0)) / 2)
            setOffset(offsetX, paddingTop)
        } else setOffset(paddingLeft, paddingTop)
    }
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        updateLayout(measuredWidth - (paddingLeft + paddingRight))
        // The height spec is never read, so the height always follows the text plus vertical
        // padding.
        val measuredHeight = (layout?.height ?: 0) + (paddingTop + paddingBottom)
        // -1 is MATCH_PARENT, which keeps the spec size. Any other value replaces it with the
        // layout's width plus padding.
        if (layoutParams.width != -1) measuredWidth = (layout?.width ?: 0) + (paddingLeft + paddingRight)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }
    
    /**
     * Every builder setter follows this pattern: requestLayout makes onMeasure rebuild the layout
     * with the new style, and invalidate redraws it.
     */
    fun setAlignment(alignment: Layout.Alignment) {
        layoutBuilder.setAlignment(alignment)
        requestLayout()
        invalidate()
    }
    
    fun setEllipsize(ellipsize: TextUtils.TruncateAt) {
        layoutBuilder.setEllipsize(ellipsize)
        requestLayout()
        invalidate()
    }
    
    fun setLineHeight(size: Float) {
        layoutBuilder.setLineHeight(size)
        requestLayout()
        invalidate()
    }
    
    fun setMaxLines(count: Int) {
        layoutBuilder.setMaxLines(count)
        requestLayout()
        invalidate()
    }
    
    fun setSingleLine(singleLine: Boolean) {
        layoutBuilder.setSingleLine(singleLine)
        requestLayout()
        invalidate()
    }
    
    fun setText(resId: Int, vararg args: Any) {
        val resources = resources
        val result = resources.getString(resId, *args)
        setText(result)
    }
    
    fun setTextColor(color: Int) {
        layoutBuilder.setTextColor(color)
        requestLayout()
        invalidate()
    }
    
    fun setTextSize(size: Int) {
        layoutBuilder.setTextSize(size)
        requestLayout()
        invalidate()
    }
    
    fun setTypeface(typeface: Typeface) {
        layoutBuilder.setTypeface(typeface)
        requestLayout()
        invalidate()
    }
    
    fun setText(text: CharSequence?) {
        // Compares by string content, so the same text with different spans counts as unchanged.
        // Null matches null, but null and empty differ.
        if (this.text?.toString() == text?.toString()) return
        // The stale layout is dropped; the next measure builds the new one.
        this.layout = null
        this.text = text
        requestLayout()
        invalidate()
    }
    
    fun setTextColor(colorStateList: ColorStateList) {
        textColor = colorStateList
        layoutBuilder.setTextColor(colorStateList)
        requestLayout()
        invalidate()
    }
}
