/*
 * Builds a text input with a clear icon to its right and a divider line beneath it, measured and
 * laid out by hand. The input is the only child view. The clear icon and the divider are painted
 * in onDraw, and the icon also gets touches through onTouchEvent. A text watcher keeps
 * clearVisible in step with whether the field has text. The icon is drawn and touchable only while
 * that flag and clearEnabled are both true.
 */
package classifieds.yalla.features.filter.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.widget.SimpleTextWatcher
import classifieds.yalla.shared.widgets.ClearButton
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.InputTextView
import com.lalafo.R

class ClearableEditText2(context: Context) : ViewGroup(context) {

    private val clearIcon: ClearButton
    private val clearDrawable: Drawable
    private val iconSize: Int
    /**
     * Also used as the icon size, so the input gives up iconSize + iconInset = 32dp of width for
     * the icon.
     */
    private val iconInset = dpToPx(16)
    private val iconSpacing = dpToPx(8)
    val input: InputTextView
    private val helperView: DividerView
    private var clearVisible = false
    /**
     * Can be changed only through setClearTextButtonEnable, which redraws only when the value
     * actually changes.
     */
    var clearEnabled = true
        private set

    init {
        input = InputTextView(context).apply {
            imeOptions = EditorInfo.IME_ACTION_NEXT
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(60))
            maxLines = 1
            setPadding(0, paddingTop, 0, paddingBottom)
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    // Acts only when the field flips between empty and non-empty, so typing more
                    // characters into a non-empty field causes no redraw.
                    if (clearVisible != s.isNotEmpty()) {
                        clearVisible = s.isNotEmpty()
                        clearDrawable.invalidateSelf()
                        this@apply.invalidate()
                    }
                }
            })
        }
        iconSize = iconInset
        clearDrawable = getDrawableCompat(context, R.drawable.filter_clear_field)
        // Clear icon drawn to the right of the input; tapping it empties the field
        clearIcon = ClearButton(clearDrawable).apply {
            setTintColor(getColorCompat(context, R.color.themed_icon_tint))
            isClickable = true
            setOnClickListener { input.setText("") }
            setPadding(iconSize, iconSize, iconSize, iconSize)
        }
        helperView = DividerView(this)
        // ViewGroups skip onDraw by default, and without this call the icon and divider would
        // never be painted.
        setWillNotDraw(false)
        clearIcon.attachTo(this)
        addView(input, MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (clearEnabled && clearVisible) clearIcon.draw(canvas)
        helperView.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = paddingTop + paddingBottom
        helperView.measureDivider(width - (paddingLeft + paddingRight), height)
        height += helperView.measuredHeight
        // The input is measured without the padding and the 32dp icon area. For example, at 360dp
        // wide with no padding, the input gets 328dp.
        measureChildWithMargins(input, widthMeasureSpec, paddingLeft + paddingRight + iconSize + iconInset, heightMeasureSpec, 0)
        height += input.measuredHeight
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        var top = paddingTop
        input.layout(left, top, left + input.measuredWidth, top + input.measuredHeight)
        // The icon starts 8dp to the right of the input, so in that example it spans 336dp to
        // 352dp, inside the reserved 32dp.
        val left2 = left + input.measuredWidth + iconSpacing
        // Centres the icon on the input. For example, with a 60dp input and a 16dp icon:
        // (60 - 16) / 2 = 22dp below the top.
        val top2 = (input.measuredHeight - iconSize) / 2 + top
        clearIcon.layout(left2, top2, left2 + iconSize, top2 + iconSize)
        top += input.measuredHeight
        // The divider sits directly under the input, starting at the left padding.
        helperView.layout(changed, left, top, left + helperView.measuredWidth, top + helperView.measuredHeight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The icon sees touches first, but only while clearing is enabled and clearVisible.
        // Anything it does not consume falls through to default handling.
        val result = if (clearEnabled && clearVisible) clearIcon.onTouchEvent(event) else false
        return if (result) true else super.onTouchEvent(event)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // The icon is asked first, so invalidateSelf calls from its drawable are accepted as
        // belonging to this view and trigger a redraw.
        return clearIcon.verifyDrawable(who) || super.verifyDrawable(who)
    }

    /**
     * Tells the framework it need not draw this view into an offscreen layer when alpha is
     * applied.
     */
    override fun hasOverlappingRendering() = false

    fun setClearTextButtonEnable(value: Boolean) {
        if (clearEnabled != value) {
            clearEnabled = value
            invalidate()
        }
    }
}
