/*
 * A text row with a check mark drawn at its end and a themed selectable background drawn behind
 * it, all painted by hand in onDraw. The background is wired into the view's drawable callbacks
 * for hotspot, state, jump and verify, so ripples and pressed states animate. Checked state lives
 * in checkDrawable. The checkable flag hides the mark and turns setChecked and toggle into no-ops.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.View
import android.widget.Checkable
import classifieds.yalla.features.profile.widget.SimpleTextView
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.setHotspot
import com.lalafo.R.attr as AppAttrs

open class CheckableValueView(context: Context) : SimpleTextView(context), Checkable {

    val checkDrawable: CheckDrawable = CheckDrawable(context)
    private var checkable = true
    /**
     * The callback plus verifyDrawable let the background's own invalidations redraw this view.
     */
    private val backgroundDrawable = context.loadThemeDrawable(AppAttrs.selectableItemBackground).apply { callback = this@CheckableValueView }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        backgroundDrawable.setHotspot(x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val drawableState = drawableState
        // Redraws only when the background actually changed for the new state.
        if (backgroundDrawable.isStateful && backgroundDrawable.setState(drawableState)) invalidate()
    }

    override fun isChecked() = checkDrawable.isChecked()

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        backgroundDrawable.jumpToCurrentState()
    }

    /**
     * Paint order is background, then text, then check mark, so the mark sits on top.
     */
    override fun onDraw(canvas: Canvas) {
        backgroundDrawable.draw(canvas)
        super.onDraw(canvas)
        if (checkable) checkDrawable.draw(canvas)
    }

    // Text is centered vertically at the start, the check mark is centered vertically at the end.
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom
        // This is the bottom edge of the content area, not its height. For a height of 100 with 10
        // px top and bottom padding it is 90, and a 20 px text gets a top offset of 10 + (90 - 10
        // - 20) / 2 = 40.
        val height = bottom - top - paddingBottom
        val contentRight = right - left - paddingRight
        val textLayout: Layout? = layout
        if (textLayout != null) {
            setOffset(paddingLeft, paddingTop + (height - paddingTop - textLayout.height) / 2)
        }
        if (checkable) {
            // The mark is right-aligned at the content edge; its right bound works out to exactly
            // contentRight.
            checkDrawable.setBounds(contentRight - checkDrawable.intrinsicWidth, paddingTop + (height - paddingTop - checkDrawable.intrinsicHeight) / 2,
                    contentRight - checkDrawable.intrinsicWidth + checkDrawable.intrinsicWidth, paddingTop + (height - paddingTop - checkDrawable.intrinsicHeight) / 2 + checkDrawable.intrinsicHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        // Text width always excludes the mark's width and the horizontal padding, even while not
        // checkable.
        updateLayout(width - (checkDrawable.intrinsicWidth + paddingRight + paddingLeft))
        // Both sizes are taken from the specs as given, whatever their mode.
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // The background always fills the whole view, padding included.
        backgroundDrawable.setBounds(0, 0, width, height)
    }

    override fun setChecked(checked: Boolean) {
        if (!checkable) return
        checkDrawable.setChecked(checked)
        invalidate()
    }

    override fun toggle() {
        if (!checkable) return
        checkDrawable.toggle()
        invalidate()
    }

    override fun verifyDrawable(who: Drawable) = who === checkDrawable ||
            who === backgroundDrawable ||
            super.verifyDrawable(who)

    fun setCheckable(checkable: Boolean) {
        if (this.checkable != checkable) {
            this.checkable = checkable
            // A layout pass is needed because onLayout positions the mark only while checkable.
            requestLayout()
            invalidate()
        }
    }
}
