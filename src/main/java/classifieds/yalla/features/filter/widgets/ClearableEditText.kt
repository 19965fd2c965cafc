/*
 * Shows a single-line text field with a clear icon at its right and a divider below it. The
 * EditText is the only child view; this group draws the icon and the divider itself and places
 * them in onLayout. A text watcher keeps hasText in step with whether the field is empty. onDraw
 * and onTouchEvent show the icon and let it take touches only while both hasText and clearEnabled
 * are true. Tapping the icon empties the field, which runs the watcher and hides the icon.
 */
package classifieds.yalla.features.filter.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.EditText
import classifieds.yalla.shared.StringValidator
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.mediumTypeface
import classifieds.yalla.shared.regularTypeface
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.widget.TextWatcherAdapter
import classifieds.yalla.shared.widgets.ClearIconHelper
import classifieds.yalla.shared.widgets.DividerView
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes

class ClearableEditText(context: Context) : ViewGroup(context) {
    private val sideSpacing = dp(16)
    private val iconGap = dp(8)
    val editText = EditText(context).apply {
        typeface = regularTypeface(context)
        textSize = 17f
        setTextColor(getColorCompat(context, ColorRes.accent))
        setHintTextColor(getColorCompat(context, ColorRes.secondary_text))
        // Caps input at 11 characters; longer input, pasted text included, is cut by the filter.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        maxLines = 1
        setBackgroundCompat(this, null)
        setPadding(0, paddingTop, 0, paddingBottom)
        addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable) {
                // While the clear button is disabled the watcher does nothing, so hasText and the
                // typeface can go stale; setClearTextButtonEnable resyncs them when it is enabled
                // again.
                if (!clearEnabled) return
                // Acts only when the field switches between empty and non-empty, so typing a
                // second character neither resets the typeface nor redraws.
                if (hasText != StringValidator.isNotEmpty(editable)) {
                    hasText = StringValidator.isNotEmpty(editable)
                    typeface = if (hasText) mediumTypeface(context) else regularTypeface(context)
                    clearIcon.invalidateSelf()
                    invalidate()
                }
            }
        })
    }
    var clearEnabled = true
        private set
    private var hasText = false
    private val iconSize = sideSpacing
    private val clearIcon = getDrawableCompat(context, DrawableRes.filter_clear_field)
    private val clearIconHelper = ClearIconHelper(clearIcon).apply {
        setTint(getColorCompat(context, ColorRes.themed_icon_tint))
        setClickable(true)
        // Setting empty text fires the watcher above, which clears hasText and so hides the icon.
        setOnClickListener { editText.setText("") }
        setTouchPadding(iconSize, iconSize, iconSize, iconSize)
    }
    private val focusHelper = DividerView(this)

    init {
        // A ViewGroup skips onDraw by default; without this the icon and the divider would never
        // be painted.
        setWillNotDraw(false)
        // Lets the icon's invalidateSelf reach this view; verifyDrawable below must accept the
        // drawable for that redraw to happen.
        clearIconHelper.setCallback(this)
        // MarginLayoutParams is required because onMeasure uses measureChildWithMargins, which
        // casts the child's params to that type.
        addView(editText, MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (clearEnabled && hasText)
            clearIconHelper.draw(canvas)
        focusHelper.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val (childLeft, childTop) = paddingLeft to paddingTop
        editText.layout(childLeft, childTop, childLeft + editText.measuredWidth, childTop + editText.measuredHeight)
        val iconLeft = childLeft + editText.measuredWidth + iconGap
        // Centres the icon against the text field. For example, with a field height of 48
        // and iconSize 16, iconTop is childTop + (48 - 16) / 2 = childTop + 16.
        val iconTop = childTop + (editText.measuredHeight - iconSize) / 2
        clearIconHelper.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize)
        val focusLeft = childLeft
        val focusTop = childTop + editText.measuredHeight
        focusHelper.layout(changed, focusLeft, focusTop, focusLeft + focusHelper.measuredWidth(), focusTop + focusHelper.measuredHeight())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val usedHeight = paddingTop + paddingBottom
        focusHelper.measure(parentWidth - (paddingLeft + paddingRight), usedHeight)
        val finalHeight = usedHeight + focusHelper.measuredHeight()
        val childWidthMeasureSpecAddition = paddingLeft + paddingRight + iconSize + sideSpacing
        // The used width reserves room for the icon and the side spacing. For example, a 360 px
        // parent with no padding and with iconSize and sideSpacing both 16 px gives the
        // MATCH_PARENT field 360 - 32 = 328 px.
        measureChildWithMargins(editText, widthMeasureSpec, childWidthMeasureSpecAddition, heightMeasureSpec, 0)
        setMeasuredDimension(parentWidth, finalHeight + editText.measuredHeight)
    }

    /**
     * The icon only takes touches while it is enabled and there is text. If it does not consume the event, normal
     * view handling runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent) =
            (if (clearEnabled && hasText) clearIconHelper.onTouchEvent(event) else false).let { if (!it) super.onTouchEvent(event) else it }

    /**
     * Does nothing when the value is unchanged. Enabling re-reads the text, because the watcher
     * ignored edits while the button was disabled. Disabling leaves hasText as it is, and onDraw
     * and onTouchEvent then skip the icon.
     */
    fun setClearTextButtonEnable(value: Boolean) {
        if (clearEnabled != value) {
            clearEnabled = value
            if (value) {
                hasText = StringValidator.isNotEmpty(editText.text)
                editText.typeface = if (hasText) mediumTypeface(context) else regularTypeface(context)
            }
            invalidate()
        }
    }

    override fun verifyDrawable(dr: Drawable): Boolean =
            clearIconHelper.verifyDrawable(dr) || super.verifyDrawable(dr)

    override fun hasOverlappingRendering(): Boolean = false
}
