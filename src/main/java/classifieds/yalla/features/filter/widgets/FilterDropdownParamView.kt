/*
 * Draws a filter row with a name above a value as one plain View with no children. onDraw paints
 * both text cells, a clear icon beside the value, a divider below and a themed selectable
 * background. onMeasure and onLayout stack the name, value and divider with fixed gaps and put the
 * icon just right of the value. The value cell's text listener sets hasText, and the icon is drawn
 * and takes touches only while both hasText and clearIconEnabled are true; other touches fall
 * through to normal View handling.
 */
package classifieds.yalla.features.filter.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import classifieds.yalla.shared.StringValidator
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getDrawableFromAttr
import classifieds.yalla.shared.mediumTypeface
import classifieds.yalla.shared.setHotspotCompat
import classifieds.yalla.shared.spToPx
import classifieds.yalla.shared.widgets.ClearIconHelper
import classifieds.yalla.shared.widgets.DividerView
import androidx.appcompat.R as AppCompatR
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes

class FilterDropdownParamView(context: Context) : View(context) {
    private var hasText = false
    /**
     * Still null when clearIconHelper is built below, so the icon has no click action until
     * setOnClearClickedListener is called.
     */
    private var clearClickListener: ((Drawable) -> Unit)? = null
    private val horizontalPadding = dpToPx(context, 6f)
    private val verticalGap = dpToPx(context, 12f)
    private val clearIconPadding = dpToPx(context, 16f)
    private val valueGap = dpToPx(context, 8f)
    val nameCell = ParamCell(this)
    val valueCell = ParamCell(this).apply {
        textStyle().typeface(mediumTypeface(context)).textSize(spToPx(context, 17f).toInt())
                .lineHeight(spToPx(context, 24f)).textColor(getColorCompat(context, ColorRes.accent))
    }
    private var clearIconEnabled = true
    private val clearIconSize = dpToPx(context, 16f)
    private val clearIcon = getDrawableCompat(context, DrawableRes.filter_clear_field)
    private val clearIconHelper = ClearIconHelper(clearIcon).apply {
        setTint(getColorCompat(context, ColorRes.themed_icon_tint))
        setClickable(true)
        setOnClickListener(clearClickListener)
        setTouchPadding(clearIconPadding, clearIconPadding, clearIconPadding, clearIconPadding)
    }
    private val focusHelper = DividerView(this)
    /**
     * This is not the View's own background. It is managed by hand, so it needs the callback,
     * state, hotspot, jump and bounds updates below and a match in verifyDrawable.
     */
    private val background = getDrawableFromAttr(context, AppCompatR.attr.selectableItemBackground)

    init {
        background.callback = this
        clearIconHelper.setCallback(this)
        // hasText is updated whether or not the icon is enabled, so enabling the icon again needs
        // no resync.
        valueCell.setOnTextChangedListener {
            hasText = StringValidator.isNotEmpty(it)
            invalidate()
        }
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        setHotspotCompat(background, x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val state = drawableState
        // Redraws only when the drawable reports that the new state changed how it looks.
        val changed = if (background.isStateful) background.setState(state) else false
        if (changed) {
            invalidate()
        }
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        background.jumpToCurrentState()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        background.draw(canvas)
        nameCell.draw(canvas)
        valueCell.draw(canvas)
        if (hasText && clearIconEnabled) clearIconHelper.draw(canvas)
        focusHelper.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val (childLeft, childTop) = paddingLeft to paddingTop
        val (childRight, childBottom) = right - left - paddingRight to bottom - top - paddingBottom

        nameCell.layout(changed, childLeft, childTop, childRight, childBottom)
        val nameViewVerticalOffset = childTop + (horizontalPadding + nameCell.measuredHeight())
        valueCell.layout(changed, childLeft, nameViewVerticalOffset, childRight, childBottom)
        val focusHelperVerticalOffset = nameViewVerticalOffset + (verticalGap + valueCell.measuredHeight())
        // The icon's left edge follows the value cell's measured width plus valueGap. Its top
        // lines up with the value cell's top rather than being centred.
        val iconLeft = valueCell.measuredWidth() + valueGap + childLeft
        clearIconHelper.setBounds(iconLeft, nameViewVerticalOffset, iconLeft + clearIconSize, nameViewVerticalOffset + clearIconSize)
        focusHelper.layout(changed, childLeft, focusHelperVerticalOffset, childLeft + focusHelper.measuredWidth(), focusHelperVerticalOffset + focusHelper.measuredHeight())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val usedVerticalSpace = paddingTop + paddingBottom
        nameCell.measure(parentWidth - (paddingLeft + paddingRight), usedVerticalSpace)
        val valueCellVerticalOffset = usedVerticalSpace + nameCell.measuredHeight() + horizontalPadding
        // The value cell gives up clearIconSize plus clearIconPadding for the icon. For example, a
        // 360 px width with 16 px side padding and both icon values at 16 px gives the name cell
        // 328 px and the value cell 296 px.
        valueCell.measure(parentWidth - (paddingLeft + paddingRight + clearIconSize + clearIconPadding), valueCellVerticalOffset)
        val focusVerticalOffset = valueCellVerticalOffset + valueCell.measuredHeight() + verticalGap
        focusHelper.onMeasure(parentWidth - (paddingLeft + paddingRight), focusVerticalOffset)
        // Height adds the padding, the name, the horizontalPadding gap, the value, verticalGap and
        // the divider; width is always the full given size.
        setMeasuredDimension(parentWidth, focusVerticalOffset + focusHelper.measuredHeight())
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        // The background covers the whole view, padding included.
        background.setBounds(0, 0, width, height)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent) =
            (if (hasText && clearIconEnabled) clearIconHelper.onTouchEvent(event) else false).let { if (!it) super.onTouchEvent(event) else it }

    fun setClearIconEnable(value: Boolean) {
        // invalidate only schedules a redraw, so the value assigned afterwards still applies in
        // the next onDraw.
        if (clearIconEnabled != value) invalidate()
        clearIconEnabled = value
    }

    fun setOnClearClickedListener(onClearClickedListener: (Drawable) -> Unit) {
        clearClickListener = onClearClickedListener
        // The listener is stored and also handed to the helper, replacing the null listener the
        // helper was built with.
        clearIconHelper.setOnClickListener(onClearClickedListener)
    }

    override fun verifyDrawable(dr: Drawable) =
            clearIconHelper.verifyDrawable(dr) || background === dr || super.verifyDrawable(dr)

    override fun hasOverlappingRendering(): Boolean = false
}
