/*
 * Lays out a login form by hand as one vertical column: the OAuth block at the top, an optional
 * suggestion view with a drawn text block under it, the email/phone and password fields, a centred
 * login button, and a forgot-password link pinned to the bottom edge. onMeasure sizes each child
 * and adds up the column height. onLayout places children from those measured sizes, so it must
 * run after onMeasure. onDraw paints textLayout itself, because textLayout is not a child view.
 * The visibility of loginSuggestionView decides whether the suggestion row is measured, placed and
 * drawn.
 */
package classifieds.yalla.features.auth.login

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import classifieds.yalla.features.auth.login.widget.LoginSuggestView
import classifieds.yalla.features.auth.oauth.OAuthLayout
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dpToPixelsFloat
import classifieds.yalla.shared.dpToPixelsInt
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.widgets.PasswordView
import classifieds.yalla.shared.widgets.PhoneOrEmailView
import classifieds.yalla.shared.widgets.TextBlock
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R

class LoginLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Laid out from x=0 at its own measured width, so unlike the fields it ignores edgePadding.
     */
    val oAuthLayout = OAuthLayout(context)
    val phoneOrEmailView = PhoneOrEmailView(context).apply {
        editTextHint = resources.getString(R.string.auth_enter_your_email_or_phone)
        imeOptions = EditorInfo.IME_ACTION_NEXT
        inputType = InputType.TYPE_CLASS_TEXT
        // This 60dp height is read back in onMeasure as an EXACTLY spec.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPixels(resources, 60f)
        )
        contentDescription = "email_phone_field"
    }
    val passwordView = PasswordView(context).apply {
        editTextHint = resources.getString(R.string.auth__login_password_hint)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPixels(resources, 60f)
        )
        contentDescription = "password_field"

    }
    /**
     * Returning false from hasOverlappingRendering lets the button skip an offscreen buffer when
     * its alpha changes.
     */
    val loginBtn: Button = object : MaterialButton(context, null, R.attr.submitButtonStyle) {
        override fun hasOverlappingRendering(): Boolean {
            return false
        }
    }.apply {
        setText(R.string.log_in)
        typeface = getUbuntuMediumFont(context)
        ViewUtils.setBackgroundRes(this, R.drawable.button_state_list_anim_material)
        // onMeasure reuses this fixed 180x44dp size as an exact spec, so the button keeps it and
        // is not stretched to the form width.
        layoutParams = LayoutParams(
            DimensionUtils.dpToPixels(resources, 180f),
            DimensionUtils.dpToPixels(resources, 44f)
        )
        contentDescription = "log_in_button"
    }
    val forgotPassword: TextView = object : MaterialTextView(context) {
        override fun hasOverlappingRendering(): Boolean {
            return false
        }
    }

    /**
     * Starts GONE, so the suggestion row and textLayout take no space until it is shown.
     */
    val loginSuggestionView = LoginSuggestView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        visibility = GONE
    }

    /**
     * Not added as a child view, so this layout measures it, positions it and draws it.
     */
    val textLayout = TextBlock(this)
        .typeface(getUbuntuRegularFont(context))
        .textSize(dpToPixelsFloat(16))
        .textColor(R.color.secondary_text)
        .text(R.string.auth_gsl_or)

    /**
     * Horizontal inset of the fields, padding of the forgot-password link, and the overlap between
     * the OAuth block and the suggestion view.
     */
    private val edgePadding = resources.getDimensionPixelSize(R.dimen.dimen24dp)
    private val smallSpacing = dpToPixelsInt(8)
    private val mediumSpacing = dpToPixelsInt(12)
    /**
     * Used as the total horizontal margin taken off the field width, and as the gap above the
     * login button.
     */
    private val largeSpacing = DimensionUtils.dpToPixels(resources, 48f)

    init {
        // A ViewGroup skips onDraw by default, and onDraw is needed to paint textLayout.
        setWillNotDraw(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above, this view and every descendant are left out of autofill.
            importantForAutofill = IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }

        oAuthLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(oAuthLayout)
        addView(loginSuggestionView)
        addView(phoneOrEmailView)
        addView(passwordView)
        addView(loginBtn)

        // Resolves the theme's selectableItemBackground to a drawable resource id, used as the
        // link's touch feedback.
        val value = TypedValue()
        context.theme.resolveAttribute(R.attr.selectableItemBackground, value, true)
        forgotPassword.setText(R.string.forgot_password)
        forgotPassword.setTextColor(getColorCompat(context, R.color.secondary_text))
        ViewUtils.setBackgroundDrawable(forgotPassword, getDrawableCompat(context, value.resourceId))
        forgotPassword.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Padding on every side enlarges the link's touch area and adds to its measured size,
        // which onLayout centres.
        forgotPassword.setPadding(edgePadding, edgePadding, edgePadding, edgePadding)
        forgotPassword.typeface = getUbuntuRegularFont(context)
        addView(forgotPassword)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // onMeasure and onLayout test for not GONE, so when the view is INVISIBLE the text keeps
        // its space but is not painted.
        if (loginSuggestionView.visibility == VISIBLE) {
            textLayout.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val height = b - t
        var width = r - l
        var yPos = 0
        var left = edgePadding
        val right = width - edgePadding
        var top = yPos
        var bottom = top + oAuthLayout.measuredHeight
        oAuthLayout.layout(0, top, oAuthLayout.measuredWidth, bottom)

        yPos += oAuthLayout.measuredHeight

        if (loginSuggestionView.visibility != GONE) {
            // The suggestion view overlaps the OAuth block by the edge padding
            top = yPos - edgePadding
            bottom = top + loginSuggestionView.measuredHeight
            // onMeasure widened this view by both of its paddings, so shifting it left by
            // paddingLeft lines its content up with the fields.
            left -= loginSuggestionView.paddingLeft
            loginSuggestionView.layout(left, top, left + loginSuggestionView.measuredWidth, bottom)
            top += loginSuggestionView.measuredHeight + smallSpacing.toInt()
            // right + edgePadding equals the full width, so this centres the text: width 1080 and
            // text width 100 give left 490.
            left = (right + edgePadding - textLayout.measuredWidth) / 2
            textLayout.layout(changed, left, top, left + textLayout.measuredWidth, top + textLayout.measuredHeight)
            top += textLayout.measuredHeight + mediumSpacing.toInt()
        } else {
            // With no suggestion row, the fields start directly under the OAuth block and do not
            // overlap it.
            top = yPos
        }
        left = edgePadding
        bottom = top + phoneOrEmailView.measuredHeight
        phoneOrEmailView.layout(left, top, left + phoneOrEmailView.measuredWidth, bottom)

        top += phoneOrEmailView.measuredHeight
        bottom = top + passwordView.measuredHeight
        passwordView.layout(left,top, left + passwordView.measuredWidth, bottom)

        top += passwordView.measuredHeight + largeSpacing.toInt()
        // Content width between the insets; for example 1080 minus 2×72 gives 936, and a 540px
        // button gets left = 72 + 198 = 270.
        width = right - left
        left += (width - loginBtn.measuredWidth) / 2

        bottom = top + loginBtn.measuredHeight
        loginBtn.layout(left, top, left + loginBtn.measuredWidth, bottom)

        left = edgePadding + (width - forgotPassword.measuredWidth) / 2
        // The link is pinned to the bottom inset, not placed after the button. It is the view
        // height that keeps it clear of the button.
        top = height - edgePadding - forgotPassword.measuredHeight
        forgotPassword.layout(left, top, left + forgotPassword.measuredWidth, top + forgotPassword.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The spec size is used whatever its mode, and the result is always reported as this
        // view's width.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var totalHeight = 0

        measureChild(oAuthLayout, widthMeasureSpec, heightMeasureSpec)
        totalHeight += oAuthLayout.measuredHeight

        if (loginSuggestionView.visibility != GONE) {
            // Adds the suggestion view's own paddings to the field width so that its content
            // matches the fields after onLayout shifts it left.
            val suggestionWidth = width - largeSpacing.toInt() + loginSuggestionView.paddingLeft+ loginSuggestionView.paddingRight
            loginSuggestionView.measure(MeasureSpec.makeMeasureSpec(suggestionWidth, MeasureSpec.EXACTLY), heightMeasureSpec)
            // Subtracts edgePadding because onLayout moves this view up by that amount over the
            // OAuth block.
            totalHeight += loginSuggestionView.measuredHeight - edgePadding

            textLayout.measure(width - largeSpacing.toInt(), 0)
            // These match the smallSpacing above and the mediumSpacing below textLayout in
            // onLayout.
            totalHeight += smallSpacing.toInt() + mediumSpacing.toInt() + textLayout.measuredHeight
        }

        phoneOrEmailView.measure(
            MeasureSpec.makeMeasureSpec(width - largeSpacing.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(phoneOrEmailView.layoutParams.height, MeasureSpec.EXACTLY)
        )
        totalHeight += phoneOrEmailView.measuredHeight

        passwordView.measure(
            MeasureSpec.makeMeasureSpec(width - largeSpacing.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(passwordView.layoutParams.height, MeasureSpec.EXACTLY)
        )
        totalHeight += passwordView.measuredHeight + largeSpacing.toInt()

        loginBtn.measure(
            MeasureSpec.makeMeasureSpec(loginBtn.layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(loginBtn.layoutParams.height, MeasureSpec.EXACTLY)
        )
        totalHeight += loginBtn.measuredHeight

        // measureChild combines the parent specs with the link's WRAP_CONTENT params.
        measureChild(forgotPassword, widthMeasureSpec, heightMeasureSpec)

        // Reserves the link's height plus the bottom inset that onLayout leaves under it.
        totalHeight += forgotPassword.measuredHeight + edgePadding
        val defaultHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Grow beyond the given height only when the content doesn't fit
        val height = if (totalHeight > defaultHeight) {
            // The extra edgePadding becomes the gap between the button and the link. The link's
            // top is height − edgePadding − linkHeight, which is the button's bottom +
            // edgePadding.
            totalHeight + edgePadding
        } else {
            defaultHeight
        }

        setMeasuredDimension(width, height)
    }

    /**
     * No offscreen buffer is needed when this layout's alpha changes.
     */
    override fun hasOverlappingRendering(): Boolean = false

}
