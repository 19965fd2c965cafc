/*
 * Shows an editable profile field with a calling-code picker to the left of the phone number
 * input, reusing the parent's title, underline and error drawing. Measuring sizes the picker first
 * and gives the edit text the width that remains. Layout centres the picker below the title and
 * adds a second underline beneath it. While the view is attached, a coroutine caps the number at
 * 16 characters minus the code length and restores the country hint whenever the input is emptied.
 */
package classifieds.yalla.features.profile.my.edit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.shared.textChangesFlow
import classifieds.yalla.shared.utils.EditTextUtils
import classifieds.yalla.shared.utils.StringUtils
import classifieds.yalla.shared.widgets.CodeAndPhone
import classifieds.yalla.shared.widgets.SelectPhoneCodeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.lalafo.R.dimen as Dimens

class EditUserPhoneView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : EditUserPropertyView(context, attrs, defStyleAttr) {

    private val phoneCodeView = SelectPhoneCodeView(context)
    /**
     * Spans from x 0 to the edit text's left edge so the underline also runs beneath the picker;
     * it is set in onLayout and drawn with the parent's underline paint.
     */
    private val underlineRect2 = Rect()
    private val phoneCodeMargin = resources.getDimensionPixelSize(Dimens.dimen24dp)

    /**
     * Stays null until setCountryCallingCode runs, so until then emptying the input clears the
     * hint.
     */
    private var countryPhoneCode: CountryPhoneCode? = null
    private var job = Job()
    private var scope = CoroutineScope(job + Dispatchers.Main.immediate)

    init {
        addView(phoneCodeView, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setSingleLine(true)
        setInputType(InputType.TYPE_CLASS_PHONE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
    }

    /**
     * Yields an empty string when the picker holds no code.
     */
    fun getCode(): String = phoneCodeView.getPhoneCode() ?: ""

    fun getPhone(): String = if (StringUtils.isEmpty(inputText)) "" else inputText

    fun getPhoneCode() = phoneCodeView

    fun phoneCodeChanges(): Flow<String> = phoneCodeView.phoneCodeFlow()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The scope is rebuilt on every attach because the previous one was cancelled on detach
        // and cannot launch again.
        job = Job()
        scope = CoroutineScope(job + Dispatchers.Main.immediate)
        scope.launch {
            // The phone number may take at most 16 characters together with the calling code
            merge(phoneCodeChanges().onEach { EditTextUtils.setMaxLength(editText, 16 - it.length) },
                  editText.textChangesFlow().onEach { if (StringUtils.isEmpty(inputText)) editText.hint = countryPhoneCode?.hint }).collect()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job.cancel()
        scope.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(underlineRect2, underlinePaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Because bottom minus top is the view height, this is the local y where the underline
        // starts.
        val contentBottom = bottom - (top + underlineHeight)
        val titleTextHeightOffset = if (titleLayout != null) {
            titleLeft = 0f
            titleTop = 0f
            titleLayout!!.height
        } else 0
        // Centres the picker between the title and contentBottom; with contentBottom 120, title 20
        // and picker 40 this gives (120-20-40)/2+20 = 50.
        val phoneCodeViewTop = (contentBottom - titleTextHeightOffset - phoneCodeView.measuredHeight) / 2 + titleTextHeightOffset
        val editTextTop = titleTextHeightOffset + dimen16dp
        phoneCodeView.layout(0, phoneCodeViewTop, phoneCodeView.measuredWidth, phoneCodeViewTop + phoneCodeView.measuredHeight)
        val editTextLeft = phoneCodeView.measuredWidth + phoneCodeMargin
        underlineRect2.set(0, contentBottom, editTextLeft, contentBottom + underlineHeight)
        layoutChildren(editTextLeft, editTextTop, contentBottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val underline = underlineHeight
        titleLayout = titleTextLayoutBuilder.setText(title).setWidth(width).build()
        val titleHeight = underline + (titleLayout?.height ?: 0) + dimen16dp
        phoneCodeView.measure(ViewGroup.getChildMeasureSpec(widthMeasureSpec, 0, phoneCodeView.layoutParams.width),
                              ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, phoneCodeView.layoutParams.height))
        // The edit text gets exactly the width left after the picker and its 24dp margin, and the
        // error text below is wrapped to that same width.
        editText.measure(
                View.MeasureSpec.makeMeasureSpec(width - phoneCodeView.measuredWidth - phoneCodeMargin, View.MeasureSpec.EXACTLY),
                ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, editText.layoutParams.height))
        var h = titleHeight + editText.measuredHeight
        val errorText = error
        if (errorText != null) {
            errorLayout = errorTextLayoutBuilder.setText(errorText).setWidth(width - phoneCodeView.measuredWidth - phoneCodeMargin).build()
            if (errorLayout != null) {
                // The error text grows the height only beyond half of h; with h 100, edit text 40
                // and error 50, the extra is (50+20-50)*2 = 40, while an error of 30 adds nothing.
                val minHeight = h / 2
                h += Math.max(0, errorLayout!!.height + editText.measuredHeight / 2 - minHeight) * 2
            }
        }
        setMeasuredDimension(width, h + dimen16dp)
    }

    /**
     * Leaves countryPhoneCode and the hint untouched.
     */
    fun setCodeAndPhone(codeAndPhone: CodeAndPhone) {
        phoneCodeView.setPhoneCode(codeAndPhone.code)
        setText(codeAndPhone.phone)
    }

    fun setCountryCallingCode(code: CountryPhoneCode) {
        countryPhoneCode = code
        phoneCodeView.setPhoneCode(code.code)
        // A typed number keeps priority, so the hint changes only while the input is empty.
        if (inputText.isEmpty()) {
            editText.hint = code.hint
        }
    }
}
