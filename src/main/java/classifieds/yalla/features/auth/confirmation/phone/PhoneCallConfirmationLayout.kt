/*
 * Builds the phone-call confirmation screen in code as a custom ViewGroup that stacks a toolbar,
 * title and subtitle from the top and places the call-resend countdown or recall button and the
 * SMS-resend text in a block measured up from the bottom edge. onMeasure sizes every child before
 * onLayout places it, and onLayout reads those measured sizes. The caller drives the lower block
 * through setCallResendTimer and setSmsResendTimer with TimerState values, and fills the title
 * with setHeader. Window insets overwrite the padding, and onLayout reads paddingTop as the start
 * of the top stack.
 */
package classifieds.yalla.features.auth.confirmation.phone

import analytics.events.AttrIds
import app.factory.storage.TimerState
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.ViewCompat
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.setStateListAnimatorResource
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * The constructor takes a LocalizedResources argument, so the platform cannot inflate this view
 * from XML, and the lint warning about that is suppressed.
 */
@SuppressLint("ViewConstructor")
class PhoneCallConfirmationLayout(context: Context, private val resStorage: LocalizedResources) : ViewGroup(context) {

    private val spacingLarge = 24.dpToPxInt()
    private val spacingMedium = 12.dpToPxInt()
    private val spacingSmall = 8.dpToPxInt()

    /**
     * This is public so the owner of the layout can react to the close navigation button.
     */
    val toolbar = Toolbar(context).apply { setNavigationButton(DrawableIds.ic_close) }
    /**
     * Returning false from hasOverlappingRendering lets alpha changes draw directly, without an
     * offscreen buffer.
     */
    private val headerTitle = object : MaterialTextView(context) {
        override fun hasOverlappingRendering() = false
    }.apply {
        textSize = 20f
        lineHeight = 30.spToPxInt()
        typeface = getUbuntuBoldTypeface(context)
        setTextColor(resolveColor(context, ColorIds.primary_text))
        setPadding(16.dpToPxInt(), 0, 16.dpToPxInt(), 0)
    }
    private val headerSubtitle = object : MaterialTextView(context) {
        override fun hasOverlappingRendering() = false
    }.apply {
        textSize = 14f
        lineHeight = 21.spToPxInt()
        typeface = getUbuntuRegularTypeface(context)
        setTextColor(resolveColor(context, ColorIds.secondary_text))
        setPadding(16.dpToPxInt(), 0, 16.dpToPxInt(), 0)
        // The subtitle text is set once here and no method changes it.
        text = resStorage.getString(StringResources.phone_verify__its_a_free_call)
    }
    /**
     * This is exposed so the caller can attach a click handler; setSmsResendTimer switches it
     * between a clickable label and a plain countdown.
     */
    val smsResend: MaterialTextView = object : MaterialTextView(context) {
        override fun hasOverlappingRendering() = false
    }.apply {
        textSize = 14f
        lineHeight = 21.spToPxInt()
        typeface = getUbuntuRegularTypeface(context)
        setTextColor(resolveColor(context, ColorIds.secondary_text))
    }
    private val callResend = object : MaterialTextView(context) {
        override fun hasOverlappingRendering() = false
    }.apply {
        textSize = 14f
        lineHeight = 21.spToPxInt()
        typeface = getUbuntuRegularTypeface(context)
        setTextColor(resolveColor(context, ColorIds.secondary_text))
    }
    /**
     * The layout params added in init give a preferred 340dp by 48dp size, which onMeasure clamps
     * to the available width.
     */
    val recallBtn: Button = object : MaterialButton(context, null, AttrIds.submitButtonStyle) {
        override fun hasOverlappingRendering() = false
    }.apply {
        text = resStorage.getString(StringResources.phone_verify__repeat_call_code)
        typeface = getUbuntuMediumTypeface(context)
        setStateListAnimatorResource(DrawableIds.button_state_list_anim_material)
    }

    init {
        setBackgroundColorRes(ColorIds.themed_controller_background)
        // This 48dp top padding only applies until the insets listener below replaces it.
        setPadding(0, 48.dpToPxInt(), 0, 0)
        addView(toolbar)
        addView(headerTitle)
        addView(headerSubtitle)
        addView(callResend)
        addView(smsResend)
        addView(recallBtn, LayoutParams(340.dpToPxInt(), 48.dpToPxInt()))
        requestApplyInsetsWhenAttached()
        // The listener sets top and bottom padding to the system window insets and returns the
        // insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
            insets
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val paddingStart = paddingLeft
        var topOffset = paddingTop

        val measuredWidth = r - l
        // The toolbar spans the full measured width. The title and subtitle below sit at x = 0 and
        // rely on their own 16dp side padding.
        toolbar.layout(0, topOffset, toolbar.measuredWidth, topOffset + toolbar.measuredHeight)

        topOffset += toolbar.measuredHeight + spacingMedium
        headerTitle.layout(0, topOffset, headerTitle.measuredWidth, topOffset + headerTitle.measuredHeight)

        topOffset += headerTitle.measuredHeight + spacingSmall
        headerSubtitle.layout(0, topOffset, headerSubtitle.measuredWidth, topOffset + headerSubtitle.measuredHeight)

        // The resend controls start at a fixed offset measured up from the bottom edge
        topOffset = b - t - (144.dpToPxInt() + callResend.measuredHeight + recallBtn.measuredHeight + spacingLarge + smsResend.measuredHeight)

        // A GONE child is skipped and does not advance topOffset, so the views below it move up by
        // its height.
        if (callResend.visibility != GONE) {
            // This centers the child in the span after the left padding. For example, (1080 - 0 -
            // 984) / 2 gives left = 48.
            val left = paddingStart + (measuredWidth - paddingStart - callResend.measuredWidth) / 2
            callResend.layout(left, topOffset, left + callResend.measuredWidth, topOffset + callResend.measuredHeight)
            topOffset += callResend.measuredHeight
        }
        if (recallBtn.visibility != GONE) {
            val left = paddingStart + (measuredWidth - paddingStart - recallBtn.measuredWidth) / 2
            recallBtn.layout(left, topOffset, left + recallBtn.measuredWidth, topOffset + recallBtn.measuredHeight)
            topOffset += recallBtn.measuredHeight
        }
        topOffset += spacingLarge
        val left = (paddingStart + (measuredWidth - paddingStart - smsResend.measuredWidth) / 2)
        smsResend.layout(left, topOffset, left + smsResend.measuredWidth, topOffset + smsResend.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both sizes are taken from the specs whatever their mode, and this view reports them
        // unchanged at the end.
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)

        toolbar.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY))
        measureChild(headerTitle, widthMeasureSpec, heightMeasureSpec)
        measureChild(headerSubtitle, widthMeasureSpec, heightMeasureSpec)
        measureChild(smsResend, widthMeasureSpec, heightMeasureSpec)
        measureChild(callResend, widthMeasureSpec, heightMeasureSpec)

        // The button width is the smaller of the width minus 32dp and the 340dp from its layout
        // params. At density 3, a width of 1080 gives min(984, 1020) = 984, and a width of 1440
        // gives 1020.
        val width = (measuredWidth - 32.dpToPxInt()).let {
            if (it >= recallBtn.layoutParams.width) recallBtn.layoutParams.width else it
        }
        recallBtn.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(recallBtn.layoutParams.height, MeasureSpec.EXACTLY))

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    fun setCallResendTimer(sate: TimerState) {
        // The countdown text and the recall button are mutually exclusive, and the button appears
        // once resending is enabled.
        callResend.setVisibleOrGone(!sate.resendButtonEnable)
        recallBtn.setVisibleOrGone(sate.resendButtonEnable)
        // The countdown text is only refreshed while it is visible. Once enabled, the last
        // countdown text stays hidden.
        if (!sate.resendButtonEnable)
            callResend.text = sate.text
    }

    fun setSmsResendTimer(sate: TimerState) {
        // When enabled, the label becomes a clickable accent-colored link with fixed text.
        // Otherwise it shows the countdown text from the state in the secondary color.
        smsResend.isClickable = sate.resendButtonEnable
        if (sate.resendButtonEnable) {
            smsResend.typeface = getUbuntuMediumTypeface(context)
            smsResend.setTextColor(resolveColor(context, ColorIds.accent))
            smsResend.text = resStorage.getString(StringResources.phone_verify__confirm_via_sms)
        } else {
            smsResend.typeface = getUbuntuRegularTypeface(context)
            smsResend.setTextColor(resolveColor(context, ColorIds.secondary_text))
            smsResend.text = sate.text
        }
    }

    fun setHeader(number: String) {
        // The "{phone}" placeholder in the localized string is replaced with the given number. If
        // the string has no placeholder, it is shown unchanged.
        headerTitle.text = resStorage.getString(StringResources.phone_verify__lalafo_is_calling_you_on_follow_the_instructions).replace("{phone}", number)
    }

    override fun hasOverlappingRendering() = false
}
