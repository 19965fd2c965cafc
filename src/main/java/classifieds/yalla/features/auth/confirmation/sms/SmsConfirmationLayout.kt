/*
 * Builds an SMS code confirmation screen in code. A toolbar, title and phone-number subtitle sit
 * along the left, followed by a centered five-digit code field, an error line, a submit button and
 * two timer-driven texts for resending the SMS and verifying by call. Outside code fills in the
 * number and timer states through the setters and shows or clears errors on the code field. Any
 * edit of the code clears the error and enables submit only at exactly five characters. onMeasure
 * sizes the children from their layout params, and onLayout stacks them top to bottom under the
 * inset padding.
 */
package classifieds.yalla.features.auth.confirmation.sms

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuBoldSpan
import classifieds.yalla.shared.ubuntuBoldTypeface
import classifieds.yalla.shared.ubuntuMediumTypeface
import classifieds.yalla.shared.ubuntuRegularTypeface
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widget.SimpleTextWatcher
import classifieds.yalla.shared.widgets.ButtonColorsBuilder
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R
import format.SpanFormatter
import app.factory.storage.TimerState

class SmsConfirmationLayout(context: Context) : ViewGroup(context) {

    val toolbar: Toolbar
    private val titleText: TitleView
    private val subtitleText: SubtitleView
    val codeEditText: AppCompatEditText
    private val errorText: ErrorView
    private val smsResendText: SmsResendView
    private val verifyByCallText: VerifyByCallView
    private val confirmButton: Button

    /**
     * sectionSpacing separates the button, the resend text and the call text; toolbarSpacing sits
     * under the toolbar and titleSpacing between title and subtitle.
     */
    private val sectionSpacing = dp(24)
    private val toolbarSpacing = dp(16)
    private val titleSpacing = dp(8)

    init {
        toolbar = Toolbar( context).apply {
            setNavigationButton(R.drawable.ic_close)
        }

        titleText = TitleView(context).apply {
            setText(R.string.phone_confirmation__enter_sms_code)
            textSize = 20f
            setLineHeight(sp(30))
            typeface = context.ubuntuBoldTypeface
            setTextColor(context.getColorCompat(R.color.primary_text))
            // The side padding insets the text 16dp, since onLayout places this view at x = 0.
            setPadding(dp(16), 0, dp(16), 0)
        }

        subtitleText = SubtitleView(context).apply {
            textSize = 17f
            setLineHeight(sp(25))
            typeface = context.ubuntuRegularTypeface
            setTextColor(context.getColorCompat(R.color.secondary_text))
            setPadding(dp(16), 0, dp(16), 0)
        }

        // Digits-only, single-line field capped at five characters by the LengthFilter; that cap
        // and the length check in the text watcher together decide when submit is enabled.
        codeEditText = CodeEditTextView(context).apply {
            setHintTextColor(context.getColorCompat(R.color.blue_grey))
            setTextColor(context.getColorCompat(R.color.primary_text))
            textSize = 20f
            typeface = context.ubuntuMediumTypeface
            maxLines = 1
            isSingleLine = true
            setMaxEms(5)
            setMinEms(5)
            inputType = android.text.InputType.TYPE_CLASS_NUMBER

            setPadding(0, dp(16), 0, dp(16))

            letterSpacing = 1.4f
            hint = "XXXXX"
            filters = arrayOf(InputFilter.LengthFilter(5))
            isFocusable = true
            isFocusableInTouchMode = true
        }

        errorText = ErrorView(context).apply {
            textSize = 12f
            typeface = context.ubuntuRegularTypeface
            setTextColor(context.getColorCompat(R.color.red))
        }

        smsResendText = SmsResendView(context).apply {
            textSize = 14f
            setLineHeight(sp(21))
            typeface = context.ubuntuRegularTypeface
            setTextColor(context.getColorCompat(R.color.secondary_text))
        }

        verifyByCallText = VerifyByCallView(context).apply {
            textSize = 14f
            setLineHeight(sp(21))
            typeface = context.ubuntuRegularTypeface
            setTextColor(context.getColorCompat(R.color.secondary_text))
        }

        confirmButton = ConfirmButton(context).apply {
            setText(R.string.submit)
            typeface = context.ubuntuMediumTypeface
            ViewUtils.setBackgroundCompat(this, R.drawable.button_state_list_anim_material)
            // Submit starts disabled; the text watcher enables it once the code has five
            // characters.
            isEnabled = false
        }
        ViewUtils.setBackgroundColorRes(this , R.color.themed_controller_background)

        addView(toolbar)
        addView(titleText)
        addView(subtitleText)
        // Fixed 200dp wide; onLayout centers it horizontally, as it does the 180x44dp button.
        addView(codeEditText, MarginLayoutParams(dp(200), LayoutParams.WRAP_CONTENT))
        addView(errorText)
        addView(smsResendText)
        addView(verifyByCallText)
        addView(confirmButton, LayoutParams(dp(180), dp(44)))
        ViewUtils.enableEdgeToEdge(this)

        // The top and bottom system insets become padding, so onLayout starts below the status
        // bar. Left and right stay 0, which makes paddingLeft 0 in the centering math.
        ViewCompat.setOnApplyWindowInsetsListener(this){ root, insets ->

            root.setPadding(
                0,
                insets.systemWindowInsetTop,
                0,
                insets.systemWindowInsetBottom
            )
            insets
        }

        codeEditText.addTextChangedListener(object : SimpleTextWatcher() {
            // Runs after every edit: the error is cleared first, then submit is enabled only at
            // exactly five characters; "1234" keeps it disabled and "12345" enables it.
            override fun afterTextChanged(s: Editable) {
                clearCodeError()
                confirmButton.isEnabled = s.length == 5
            }
        })
    }

    /**
     * Restores the accent tint, empties the error text and hides it with GONE. The early return
     * covers only an INVISIBLE error view, so a GONE or VISIBLE one goes through the reset on each
     * edit.
     */
    fun clearCodeError() {
        if (errorText.visibility == View.INVISIBLE) return
        codeEditText.backgroundTintList = ButtonColorsBuilder().apply {
            setBackgroundColor(context.getColorCompat(R.color.accent))
        }.build()
        errorText.text = ""
        errorText.visibility = View.GONE
    }

    /**
     * Tints the code field red and shows the text below it; this stays until clearCodeError runs,
     * for example on the next edit.
     */
    fun showCodeError(text: String) {
        codeEditText.backgroundTintList = ButtonColorsBuilder().apply {
            setBackgroundColor(context.getColorCompat(R.color.red))
        }.build()
        errorText.text = text
        errorText.visibility = View.VISIBLE
    }

    /**
     * The toolbar, title and subtitle are placed at x = 0 with their measured widths, and every
     * later child is centered. flowTop tracks the next free y: it starts at paddingTop and grows
     * by each child's height plus a fixed gap.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val flowLeft = paddingLeft
        var flowTop = paddingTop

        toolbar.layout(0, flowTop, toolbar.measuredWidth, flowTop + toolbar.measuredHeight)
        flowTop += toolbar.measuredHeight + toolbarSpacing
        titleText.layout(0, flowTop, titleText.measuredWidth, flowTop + titleText.measuredHeight)
        flowTop += titleText.measuredHeight + titleSpacing
        subtitleText.layout(0, flowTop, subtitleText.measuredWidth, flowTop + subtitleText.measuredHeight)

        // A 65dp gap separates the subtitle from the code field; the error line follows directly
        // under the field.
        flowTop += subtitleText.measuredHeight + dp(65)
        var childWidth = codeEditText.measuredWidth
        // Centers the child in the width after the left padding: with r - l = 1080, paddingLeft 0
        // and a 600px field, childLeft = (1080 - 600) / 2 = 240.
        var childLeft = flowLeft + (r - l - flowLeft - childWidth) / 2
        codeEditText.layout(childLeft, flowTop, childLeft + childWidth, flowTop + codeEditText.measuredHeight)
        flowTop += codeEditText.measuredHeight
        childWidth = errorText.measuredWidth
        childLeft = flowLeft + (r - l - flowLeft - childWidth) / 2
        errorText.layout(childLeft, flowTop, childLeft + childWidth, flowTop + errorText.measuredHeight)

        // The error view's measured height is added whatever its text, then 37dp before the
        // button.
        flowTop += errorText.measuredHeight + dp(37)
        childWidth = confirmButton.measuredWidth
        childLeft = flowLeft + (r - l - flowLeft - childWidth) / 2
        confirmButton.layout(childLeft, flowTop, childLeft + childWidth, flowTop + confirmButton.measuredHeight)

        flowTop += confirmButton.measuredHeight + sectionSpacing
        childWidth = smsResendText.measuredWidth
        childLeft = flowLeft + (r - l - flowLeft - childWidth) / 2
        smsResendText.layout(childLeft, flowTop, childLeft + childWidth, flowTop + smsResendText.measuredHeight)

        flowTop += smsResendText.measuredHeight + sectionSpacing
        childWidth = verifyByCallText.measuredWidth
        childLeft = flowLeft + (r - l - flowLeft - childWidth) / 2
        verifyByCallText.layout(childLeft, flowTop, childLeft + childWidth, flowTop + verifyByCallText.measuredHeight)
    }

    /**
     * The view always takes the full spec sizes as its own size, whatever the modes. The toolbar
     * gets the full width and an exact height from its layout params. measureChild combines the
     * parent specs and padding with each child's layout params, giving the fixed code-field and
     * button sizes and wrap content for children added without params.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        toolbar.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )

        measureChild(titleText, widthMeasureSpec, heightMeasureSpec)
        measureChild(subtitleText, widthMeasureSpec, heightMeasureSpec)
        measureChild(codeEditText, widthMeasureSpec, heightMeasureSpec)
        measureChild(errorText, widthMeasureSpec, heightMeasureSpec)
        measureChild(smsResendText, widthMeasureSpec, heightMeasureSpec)
        measureChild(verifyByCallText, widthMeasureSpec, heightMeasureSpec)
        measureChild(confirmButton, widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    /**
     * These expose the resend text, the submit button and the call text under their base types, so
     * outside code can reach them, for example to attach click listeners, while the subclasses
     * stay private.
     */
    val smsResend: MaterialTextView get() = smsResendText
    val confirmBtn: Button get() = confirmButton
    val verifyByCall: MaterialTextView get() = verifyByCallText

    /**
     * The {number} placeholder in the resource string becomes %s so that SpanFormatter.format can
     * insert a spanned argument. The bold span covers start..length of a builder holding only the
     * number, so only the number shows bold in the subtitle.
     */
    fun setPhoneExample(number: String) {
        val main = context.getString(R.string.phone_confirmation__sms_code_was_sent_to_the_following_mobile_number)
            .replace("{number}", "%s")
        val spannedNumber = SpannedString(SpannableStringBuilder().apply {
            val start = length
            append(number)
            setSpan(getUbuntuBoldSpan(context), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        })
        subtitleText.text = SpanFormatter.format(main, spannedNumber)
    }

    /**
     * When resendButtonEnable is true, the text becomes clickable and shows the fixed resend label
     * in medium accent style. Otherwise it is not clickable and shows the state's own text in
     * regular secondary style. Both branches set typeface and colour, so each state fully replaces
     * the other.
     */
    fun setSmsResendTimer(sate: TimerState) {
        smsResendText.isClickable = sate.resendButtonEnable
        if (sate.resendButtonEnable) {
            smsResendText.typeface = context.ubuntuMediumTypeface
            smsResendText.setTextColor(context.getColorCompat(R.color.accent))
            smsResendText.setText(R.string.phone_verify__resend_sms_code)
        } else {
            smsResendText.typeface = context.ubuntuRegularTypeface
            smsResendText.setTextColor(context.getColorCompat(R.color.secondary_text))
            smsResendText.text = sate.text
        }
    }

    /**
     * Applies the same switching as setSmsResendTimer to the verify-by-call text, using the call
     * label.
     */
    fun setCallResendTimer(sate: TimerState) {
        verifyByCallText.isClickable = sate.resendButtonEnable
        if (sate.resendButtonEnable) {
            verifyByCallText.typeface = context.ubuntuMediumTypeface
            verifyByCallText.setTextColor(context.getColorCompat(R.color.accent))
            verifyByCallText.setText(R.string.phone_verify__confirm_via_call)
        } else {
            verifyByCallText.typeface = context.ubuntuRegularTypeface
            verifyByCallText.setTextColor(context.getColorCompat(R.color.secondary_text))
            verifyByCallText.text = sate.text
        }
    }

    /**
     * Tells the framework the content does not overlap, so alpha can be applied without an
     * offscreen layer; each private subclass below reports the same for its own child.
     */
    override fun hasOverlappingRendering() = false

    /**
     * Submit button styled through the submitButtonStyle theme attribute.
     */
    private class ConfirmButton(context: Context) : MaterialButton(context, null, R.attr.submitButtonStyle) {
        override fun hasOverlappingRendering() = false
    }
    private class SmsResendView(context: Context) : MaterialTextView(context) {
        override fun hasOverlappingRendering() = false
    }
    private class VerifyByCallView(context: Context) : MaterialTextView(context) {
        override fun hasOverlappingRendering() = false
    }
    private class SubtitleView(context: Context) : MaterialTextView(context) {
        override fun hasOverlappingRendering() = false
    }
    private class TitleView(context: Context) : MaterialTextView(context) {
        override fun hasOverlappingRendering() = false
    }
    private class ErrorView(context: Context) : MaterialTextView(context) {
        override fun hasOverlappingRendering() = false
    }
    private class CodeEditTextView(context: Context) : AppCompatEditText(context) {
        override fun hasOverlappingRendering() = false
    }
}
