package classifieds.yalla.features.ad.postingv2.params.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import app.resources2.ColorIds
import app.resources4.StringResources
import classifieds.yalla.features.filter.widgets.FilterCurrencyParamView
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.widget.LongRangeInputFilter
import classifieds.yalla.shared.widgets.DividerView

@SuppressLint("ViewConstructor")
class PriceView(context: Context,
                private val resStorage: LocalizedResources
) : ViewGroup(context) {

    val paramEdit: AppCompatEditText
    private val dimen12dp = dpToPxInt(12)
    private val dimen24dp = dpToPxInt(24)

    private val underlineCell: DividerView
    val currency: FilterCurrencyParamView = FilterCurrencyParamView(context = context)

    init {
        underlineCell = DividerView(this)
        underlineCell.setColor(context.resolveColor(ColorIds.grey_light))

        // Returning false from hasOverlappingRendering lets the framework skip an offscreen buffer
        // when the field is drawn with alpha.
        paramEdit = object: AppCompatEditText(context) {
            override fun hasOverlappingRendering(): Boolean = false
        }.apply {
            setBackgroundCompat(null)
            setPadding(0, 0, 0, 0)
            imeOptions = EditorInfo.IME_ACTION_DONE
            inputType = InputType.TYPE_CLASS_NUMBER
            maxLines = 1
            isSingleLine = true
            // Limits the entered value to the range 0 to Integer.MAX_VALUE.
            filters = arrayOf(LongRangeInputFilter(0L, Integer.MAX_VALUE.toLong()))
            setHintTextColor(context.resolveColor(ColorIds.blue_grey))
            textSize = 16f
            setTextColor(context.resolveColor(ColorIds.primary_text))
            typeface = context.getUbuntuRegularTypeface()
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // The empty field shows the localized negotiable hint.
            hint = resStorage.getString(StringResources.negotiable)
        }
        // Needed so that onDraw runs for this ViewGroup and the divider gets drawn.
        setWillNotDraw(false)
        // The order of addView only sets drawing order; onLayout still places the currency picker
        // below the field.
        addView(currency, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(paramEdit, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun hasOverlappingRendering(): Boolean = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        underlineCell.onDraw(canvas)
    }
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = paddingTop
        val left = paddingLeft
        with(paramEdit) {
            layout(left, top, left + measuredWidth, top + measuredHeight)
        }

        top += paramEdit.measuredHeight + dimen12dp
        // The divider is placed using the width and height it already reports.
        underlineCell.onLayout(changed, left, top, left + underlineCell.width, top + underlineCell.height)
        top += underlineCell.height + dimen24dp
        with(currency) {
            layout(left, top, left + measuredWidth, top + measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The group always takes the full size from the width spec, whatever the spec's mode.
        val designWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Height is the padding plus the field, 12dp, the divider, 24dp and the currency picker.
        // For example, a 48px field, 2px divider and 56px picker, with 12dp at 36px, 24dp at 72px
        // and no padding, gives 214px.
        var height = paddingTop + paddingBottom

        measureChild(paramEdit, widthMeasureSpec, heightMeasureSpec)
        height += paramEdit.measuredHeight + dimen12dp

        underlineCell.measure(designWidth - (paddingLeft + paddingRight), height)
        height += underlineCell.height + dimen24dp

        measureChild(currency, widthMeasureSpec, heightMeasureSpec)
        height += currency.measuredHeight

        setMeasuredDimension(designWidth, height)
    }
}
