/*
 * Builds the sign-up form as a custom view group that stacks, top to bottom, the OAuth block, the
 * phone and password fields, an optional checkbox beside the user agreement text, and the sign-up
 * button. The constructor creates and configures the children and adds them. onMeasure sizes each
 * child and adds up their heights. onLayout then places the children in the same order by
 * advancing a running top offset. Both passes must keep that order and the same checkbox
 * visibility test, or children would overlap or leave gaps.
 */
package classifieds.yalla.features.auth.register

import android.content.Context
import android.os.Build
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import classifieds.yalla.features.auth.oauth.OAuthLayout
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.widgets.CheckBox
import classifieds.yalla.shared.widgets.PasswordView
import classifieds.yalla.shared.widgets.PhoneView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R

class SignUpLayout(context: Context) : ViewGroup(context) {

    val oAuthLayout = OAuthLayout(context)
    val phoneView = PhoneView(context)
    val passwordView = PasswordView(context)
    /**
     * With no overlapping rendering, alpha changes on the button can skip an offscreen buffer; the
     * agreement text below does the same.
     */
    val singUpBtn: Button = object : MaterialButton(context, null, R.attr.submitButtonStyle) {
        override fun hasOverlappingRendering(): Boolean {
            return false
        }
    }
    val userAgreement: TextView = object : MaterialTextView(context) {
        override fun hasOverlappingRendering(): Boolean {
            return false
        }
    }
    val checkBox = CheckBox(context)

    /**
     * Left inset for the fields, checkbox and button in onLayout, and also the checkbox's fixed
     * width and height.
     */
    private val sidePadding = resources.getDimensionPixelSize(R.dimen.dimen24dp)
    /**
     * 48dp in pixels: taken off the field widths, reserved beside the agreement text, and also
     * added as extra bottom space in onMeasure.
     */
    private val horizontalInset = DimensionUtils.dpToPixels(resources, 48f)
    /**
     * Gap between the password field and the checkbox row; only onLayout uses it.
     */
    private val verticalSpacing = resources.getDimensionPixelSize(R.dimen.dimen16dp)
    /**
     * Gap between the checkbox and the agreement text; both passes count it.
     */
    private val checkBoxSpacing = resources.getDimensionPixelSize(R.dimen.dimen8dp)

    init {
        // ViewGroups skip drawing themselves by default; this lets this group's own draw pass run.
        setWillNotDraw(false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and up, keeps this group and all of its children out of autofill.
            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }

        oAuthLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(oAuthLayout)

        phoneView.setEditTextHint(resources.getString(R.string.phone_num))
        phoneView.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        val inputType = InputType.TYPE_CLASS_PHONE
        phoneView.setInputType(inputType)
        phoneView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPixels(resources, 60f))
        addView(phoneView)

        passwordView.setEditTextHint(resources.getString(R.string.new_password))
        passwordView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPixels(resources, 60f))
        addView(passwordView)

        // A square box of sidePadding by sidePadding; onMeasure passes these values as exact
        // sizes.
        checkBox.layoutParams = MarginLayoutParams(sidePadding, sidePadding)
        checkBox.isClickable = true
        checkBox.setButtonDrawable(R.drawable.check_box_selector)
        addView(checkBox)

        userAgreement.setTextColor(getColorCompat(context, R.color.primary_text))
        userAgreement.typeface = getUbuntuRegularFont(context)
        userAgreement.textSize = 14f
        // Must be MarginLayoutParams because onMeasure sizes this view with
        // measureChildWithMargins, which casts to that type; the margins stay zero.
        userAgreement.layoutParams = MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(userAgreement)

        singUpBtn.setText(R.string.sign_up)
        singUpBtn.typeface = getUbuntuMediumFont(context)
        ViewUtils.setBackgroundCompat(singUpBtn, R.drawable.button_state_list_anim_material)
        // Fixed at 180dp by 44dp; onMeasure passes these sizes as EXACTLY specs.
        singUpBtn.layoutParams = LayoutParams(
            DimensionUtils.dpToPixels(resources, 180f),
            DimensionUtils.dpToPixels(resources, 44f)
        )
        addView(singUpBtn)
    }

    override fun hasOverlappingRendering() = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the offered width as it is, whatever the spec mode.
        val screenWidth = MeasureSpec.getSize(widthMeasureSpec)
        var finalHeight = 0 // full height to be used as a MeasuredDimension height

        // The OAuth block spans the full width and picks its own height.
        oAuthLayout.measure(
            MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        finalHeight += oAuthLayout.measuredHeight

        // Each field is narrower by horizontalInset and keeps the fixed 60dp height from its
        // layout params.
        phoneView.measure(
            MeasureSpec.makeMeasureSpec(screenWidth - horizontalInset, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(phoneView.layoutParams.height, MeasureSpec.EXACTLY)
        )
        finalHeight += phoneView.measuredHeight

        passwordView.measure(
            MeasureSpec.makeMeasureSpec(screenWidth - horizontalInset, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(passwordView.layoutParams.height, MeasureSpec.EXACTLY)
        )
        finalHeight += passwordView.measuredHeight

        // width already taken next to the user agreement text
        var usedWidth = horizontalInset

        // A GONE checkbox is neither measured nor counted, so the text gets that width back;
        // onLayout applies the same test.
        if (checkBox.visibility != GONE) {
            checkBox.measure(
                MeasureSpec.makeMeasureSpec(checkBox.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(checkBox.layoutParams.height, MeasureSpec.EXACTLY)
            )
            usedWidth += checkBox.measuredWidth + checkBoxSpacing
        }

        // The width becomes the parent width minus usedWidth and this view's padding, and
        // MATCH_PARENT makes it exact; the height wraps the text.
        measureChildWithMargins(userAgreement, widthMeasureSpec, usedWidth, heightMeasureSpec, 0)
        finalHeight += userAgreement.measuredHeight

        singUpBtn.measure(
            MeasureSpec.makeMeasureSpec(singUpBtn.layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(singUpBtn.layoutParams.height, MeasureSpec.EXACTLY)
        )
        // horizontalInset also serves here as bottom space under the button.
        finalHeight += singUpBtn.measuredHeight + horizontalInset

        val availableHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Content taller than the offered height gets one more horizontalInset; otherwise the view
        // takes the full offered height. For example, a sum of 1500 against 1200 offered gives
        // 1500 plus the inset, while 1000 against 1200 gives 1200.
        val totalHeight = if (finalHeight > availableHeight) finalHeight + horizontalInset else availableHeight
        setMeasuredDimension(screenWidth, totalHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Child coordinates are relative to this view, so the top starts at 0 whatever the left
        // and top arguments are.
        val layoutWidth = right - left - sidePadding
        var startTopFrom = 0

        oAuthLayout.layout(0, startTopFrom, oAuthLayout.measuredWidth, oAuthLayout.measuredHeight)
        startTopFrom += oAuthLayout.measuredHeight

        phoneView.layout(sidePadding, startTopFrom, phoneView.measuredWidth + sidePadding, phoneView.measuredHeight + startTopFrom)
        startTopFrom += phoneView.measuredHeight

        passwordView.layout(sidePadding, startTopFrom, passwordView.measuredWidth + sidePadding, passwordView.measuredHeight + startTopFrom)
        // verticalSpacing separates the password field from the checkbox row.
        startTopFrom += passwordView.measuredHeight + verticalSpacing

        var agreementStartLeft = sidePadding

        if (checkBox.visibility != GONE) {
            checkBox.layout(sidePadding, startTopFrom, checkBox.measuredWidth + sidePadding, checkBox.measuredHeight + startTopFrom)
            agreementStartLeft += checkBox.measuredWidth + checkBoxSpacing
        }

        // The checkbox and the text share the same top; the text starts after the checkbox and
        // checkBoxSpacing when the checkbox is visible.
        userAgreement.layout(agreementStartLeft, startTopFrom, agreementStartLeft + userAgreement.measuredWidth, startTopFrom + userAgreement.measuredHeight, )
        startTopFrom += userAgreement.measuredHeight + sidePadding
        // Centers the button across the width. layoutWidth already drops one sidePadding, and the
        // formula drops another before adding it back as the left offset. For example, with a
        // width of 1080, a sidePadding of 72 and a button 540 wide: layoutWidth is 1008, left = 72
        // + (1008 - 72 - 540) / 2 = 270 and right is 810, leaving 270 on each side.
        singUpBtn.layout(sidePadding + (layoutWidth - sidePadding - singUpBtn.measuredWidth) / 2, startTopFrom, sidePadding + (layoutWidth - sidePadding - singUpBtn.measuredWidth) / 2 + singUpBtn.measuredWidth, startTopFrom + singUpBtn.measuredHeight)
    }
}
