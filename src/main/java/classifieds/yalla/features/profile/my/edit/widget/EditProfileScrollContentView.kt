/*
 * Builds the edit-profile form as one hand-measured ViewGroup. It stacks an optional tip, a square
 * avatar, four input rows, an optional row of social icons, a since-date line, a divider, and an
 * account-deletion label with a centred button. onMeasure adds each child's measured height plus a
 * fixed gap to the total height. onLayout walks the same children in the same order with the same
 * gaps, so the two methods must be changed together or children will overlap or be clipped. The
 * socials title, the since-date text and the divider are not child views: their positions are set
 * during layout and they are painted in onDraw.
 */
package classifieds.yalla.features.profile.my.edit.widget

import android.content.Context
import android.graphics.Canvas
import android.text.InputType
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import classifieds.yalla.shared.applyButtonStyle
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.ubuntuBoldFont
import classifieds.yalla.shared.ubuntuRegularFont
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.TextBlock
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R
import utils.DensityUtils

/**
 * Every child is placed from a fixed 16dp left edge. The public fields give the owning screen
 * direct access to the child views.
 */
class EditProfileScrollContentView(context: Context) : ViewGroup(context) {

    val pushBpTip = PushBPTipView(context)
    val avatar: EditAvatarImageView
    val name = EditUserPropertyView(context)
    val bio = EditUserPropertyView(context)
    val email = EditUserPropertyView(context)
    val phone = EditUserPhoneView(context)
    val facebook: ImageView
    val google: ImageView
    val vk: ImageView
    val ok: ImageView
    /**
     * Canvas offset for the socials title. onLayout records it and onDraw reads it, so the title
     * is drawn at the last laid-out position. Both values stay 0 until the socials section is
     * first laid out.
     */
    private var translateX = 0f
    private var translateY = 0f
    private val socialsTitleLayout: Layout
    /**
     * Not added with addView. It takes this view as its host and is measured, laid out and drawn
     * by hand in the methods below.
     */
    private val sinceDateView = TextBlock(this).setTypeface(context.ubuntuRegularFont)
            .setTextColor(context.getColorCompat(R.color.secondary_text)).setTextSize(14.sp).setSingleLine(true)
    /**
     * Like sinceDateView, this is painted by onDraw rather than drawn as a child view.
     */
    private val footerView = DividerView(this)
    private val deleteAccountLabel = MaterialTextView(context).apply {
        typeface = context.ubuntuBoldFont
        setTextColor(context.getColorCompat(R.color.primary_text))
        textSize = 17f
        setLineHeight(25.sp)
        setSingleLine(true)
        setText(R.string.profile__account_deletion)
    }
    val deleteAccountBtn = MaterialButton(context).apply {
        applyButtonStyle(this)
        setText(R.string.profile__delete_account)
    }
    /**
     * Gaps in pixels. 16dp is also the left margin. 32dp is both the gap after each input row and
     * the total horizontal inset (16dp per side) used when measuring full-width rows.
     */
    private val spacingXs = 8.dp
    private val spacingS = 16.dp
    private val spacingM = 24.dp
    private val spacingL = 32.dp
    private val spacingXl = 48.dp
    private val spacingXxl = 64.dp

    init {
        // A ViewGroup skips onDraw without this, so the socials title, since date and divider
        // would never be painted.
        setWillNotDraw(false)
        addView(pushBpTip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The avatar is a 64dp square and each social icon a 48dp square; onMeasure measures both
        // EXACTLY from these layout params.
        val iconWidth = spacingXxl
        val iconSize = spacingXl
        avatar = EditAvatarImageView(context)
        avatar.layoutParams = LayoutParams(iconWidth, iconWidth)
        addView(avatar)
        name.title = resources.getString(R.string.edit_profile_your_name)
        name.setHint(resources.getString(R.string.edit_profile_name))
        name.setInputType(InputType.TYPE_CLASS_TEXT)
        // Default params wrap content on both axes, but onMeasure gives these rows an exact width
        // anyway.
        name.layoutParams = generateDefaultLayoutParams()
        addView(name)
        bio.title = resources.getString(R.string.edit_profile_bio)
        bio.setHint(resources.getString(R.string.edit_profile_tell_smth_about_yourself))
        bio.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        bio.layoutParams = generateDefaultLayoutParams()
        addView(bio)
        email.title = resources.getString(R.string.all_email)
        email.setHint(resources.getString(R.string.edit_profile_enter_email))
        email.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        email.setSingleLine(true)
        email.layoutParams = generateDefaultLayoutParams()
        addView(email)
        phone.title = resources.getString(R.string.phone_num)
        phone.layoutParams = generateDefaultLayoutParams()
        addView(phone)
        // The icons are added in the order facebook, ok, vk, google, but onLayout places them left
        // to right as facebook, google, vk, ok.
        facebook = AppCompatImageView(context)
        facebook.layoutParams = LayoutParams(iconSize, iconSize)
        addView(facebook)
        ok = AppCompatImageView(context)
        ok.layoutParams = LayoutParams(iconSize, iconSize)
        addView(ok)
        vk = AppCompatImageView(context)
        vk.layoutParams = LayoutParams(iconSize, iconSize)
        addView(vk)
        google = AppCompatImageView(context)
        google.layoutParams = LayoutParams(iconSize, iconSize)
        addView(google)
        // Built once with fixed text. If the builder returns null, the !! throws and construction
        // fails.
        socialsTitleLayout = TextLayoutBuilder()
                .setText(resources.getString(R.string.socials_profile))
                .setTypeface(context.ubuntuBoldFont)
                .setTextColor(ContextCompat.getColor(context, R.color.primary_text))
                .setTextSize(DensityUtils.spToPx(resources, 20f).toInt())
                .build()!!
        addView(deleteAccountLabel)
        addView(deleteAccountBtn)
    }

    /**
     * Each top position here must match the running height in onMeasure, because that height
     * decides how much space this view is given.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var paddingTop = spacingS
        val left = spacingS
        // Right edge of the content in local coordinates: the width minus the 16dp right margin.
        val contentRight = r - l - left
        // An INVISIBLE tip still takes its space; only GONE collapses it. It is placed at a top of
        // 16dp, the same value paddingTop starts from.
        if (pushBpTip.visibility != View.GONE) {
            pushBpTip.layout(left, left, left + pushBpTip.measuredWidth, (left + pushBpTip.measuredHeight))
            paddingTop += pushBpTip.measuredHeight + spacingM
        }
        avatar.layout(left, paddingTop, left + avatar.measuredWidth, paddingTop + avatar.measuredHeight)
        paddingTop += avatar.measuredHeight + spacingS
        name.layout(left, paddingTop, left + name.measuredWidth, (paddingTop + name.measuredHeight))
        paddingTop += name.measuredHeight + spacingL
        bio.layout(left, paddingTop, left + bio.measuredWidth, (paddingTop + bio.measuredHeight))
        paddingTop += bio.measuredHeight + spacingL
        email.layout(left, paddingTop, left + email.measuredWidth, (paddingTop + email.measuredHeight))
        paddingTop += email.measuredHeight + spacingL
        phone.layout(left, paddingTop, left + phone.measuredWidth, (paddingTop + phone.measuredHeight))
        paddingTop += phone.measuredHeight + spacingL
        // The title offset is saved before advancing, so onDraw paints the title at the top of
        // this section. The icons then sit one 16dp gap below the title's height.
        if (hasSocialsChildren()) {
            translateX = left.toFloat()
            translateY = paddingTop.toFloat()
            paddingTop += socialsTitleLayout.height + spacingS
            // Visible icons are packed left to right with 32dp between them, and hidden ones are
            // skipped. With all four shown at 48dp, their lefts are 16, 96, 176 and 256dp. With
            // only google and ok shown, they sit at 16 and 96dp.
            var nextChildLayoutLeft = left
            if (facebook.visibility == View.VISIBLE) {
                facebook.layout(nextChildLayoutLeft, paddingTop, nextChildLayoutLeft + facebook.measuredWidth, (paddingTop + facebook.measuredHeight))
                nextChildLayoutLeft += facebook.measuredWidth + spacingL
            }
            if (google.visibility == View.VISIBLE) {
                google.layout(nextChildLayoutLeft, paddingTop, nextChildLayoutLeft + google.measuredWidth, (paddingTop + google.measuredHeight))
                nextChildLayoutLeft += google.measuredWidth + spacingL
            }
            if (vk.visibility == View.VISIBLE) {
                vk.layout(nextChildLayoutLeft, paddingTop, nextChildLayoutLeft + vk.measuredWidth, (paddingTop + vk.measuredHeight))
                nextChildLayoutLeft += vk.measuredWidth + spacingL
            }
            if (ok.visibility == View.VISIBLE) {
                ok.layout(nextChildLayoutLeft, paddingTop, nextChildLayoutLeft + ok.measuredWidth, (paddingTop + ok.measuredHeight))
            }
            // Advances by a fixed 48dp plus 32dp rather than the icons' measured height, matching
            // onMeasure.
            paddingTop += spacingXl + spacingL
        }
        // The changed flag is passed through so the hand-managed blocks receive the same layout
        // call a child would.
        sinceDateView.layout(changed, left, paddingTop, left + sinceDateView.measuredWidth, paddingTop + sinceDateView.measuredHeight)

        paddingTop += sinceDateView.measuredHeight + spacingS
        footerView.layout(changed, left, paddingTop, left + footerView.measuredWidth, paddingTop + footerView.measuredHeight)

        paddingTop += footerView.measuredHeight + spacingS
        deleteAccountLabel.layout(left, paddingTop, left + deleteAccountLabel.measuredWidth, (paddingTop + deleteAccountLabel.measuredHeight))

        paddingTop += deleteAccountLabel.measuredHeight + spacingXs
        // Centres the button between the two 16dp margins. On a 360dp-wide view with a 120dp
        // button, contentRight is 344, so the left edge is 16 + (344 - 16 - 120) / 2 = 120dp,
        // leaving 120dp on each side.
        val deleteAccBtnLeft = left + (contentRight - left - deleteAccountBtn.measuredWidth) / 2
        deleteAccountBtn.layout(deleteAccBtnLeft, paddingTop, deleteAccBtnLeft + deleteAccountBtn.measuredWidth, (paddingTop + deleteAccountBtn.measuredHeight))
    }

    /**
     * The width is taken from the spec's size whatever its mode. The height is the sum of every
     * section, in the same order onLayout places them.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = spacingS
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val horizontalPadding = spacingS
        if (pushBpTip.visibility != View.GONE) {
            // The tip fills the width inside 16dp on each side and picks its own height.
            pushBpTip.measure(
                    MeasureSpec.makeMeasureSpec(width - horizontalPadding - horizontalPadding, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            height += pushBpTip.measuredHeight + spacingM
        }
        avatar.measure(
                MeasureSpec.makeMeasureSpec(avatar.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(avatar.layoutParams.height, MeasureSpec.EXACTLY))
        height += avatar.measuredHeight + spacingS
        // Input rows get the full width less 32dp and an unspecified height, so a multi-line bio
        // can grow the total height.
        name.measure(
                MeasureSpec.makeMeasureSpec(width - spacingL, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        height += name.measuredHeight + spacingL
        bio.measure(
                MeasureSpec.makeMeasureSpec(width - spacingL, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        height += bio.measuredHeight + spacingL
        email.measure(
                MeasureSpec.makeMeasureSpec(width - spacingL, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        height += email.measuredHeight + spacingL
        phone.measure(
                MeasureSpec.makeMeasureSpec(width - spacingL, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        height += phone.measuredHeight + spacingL
        // Icons are measured only when VISIBLE, matching the checks onLayout makes before placing
        // them.
        if (hasSocialsChildren()) {
            height += socialsTitleLayout.height + spacingS
            if (facebook.visibility == View.VISIBLE) {
                facebook.measure(
                        MeasureSpec.makeMeasureSpec(facebook.layoutParams.width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(facebook.layoutParams.height, MeasureSpec.EXACTLY))
            }
            if (google.visibility == View.VISIBLE) {
                google.measure(
                        MeasureSpec.makeMeasureSpec(google.layoutParams.width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(google.layoutParams.height, MeasureSpec.EXACTLY))
            }
            if (vk.visibility == View.VISIBLE) {
                vk.measure(
                        MeasureSpec.makeMeasureSpec(vk.layoutParams.width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(vk.layoutParams.height, MeasureSpec.EXACTLY))
            }
            if (ok.visibility == View.VISIBLE) {
                ok.measure(
                        MeasureSpec.makeMeasureSpec(ok.layoutParams.width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(ok.layoutParams.height, MeasureSpec.EXACTLY))
            }
            // A fixed 80dp covers the 48dp icon row plus the 32dp gap below it, whatever the icons
            // measured.
            height += spacingXl + spacingL
        }
        sinceDateView.measure(MeasureSpec.makeMeasureSpec(width - spacingL, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY))
        height += sinceDateView.measuredHeight + spacingS

        footerView.measure(MeasureSpec.makeMeasureSpec(width - spacingL, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY))
        height += footerView.measuredHeight + spacingS

        // The label and button go through measureChild with this view's own specs, so they are
        // sized against the parent's width rather than the 32dp inset used above.
        measureChild(deleteAccountLabel, widthMeasureSpec, heightMeasureSpec)
        height += deleteAccountLabel.measuredHeight + spacingXs
        measureChild(deleteAccountBtn, widthMeasureSpec, heightMeasureSpec)
        height += deleteAccountBtn.measuredHeight
        // Trailing 8dp margin below the button.
        height += spacingXs
        setMeasuredDimension(width, height)
    }

    /**
     * Returning false lets the framework skip an offscreen buffer when alpha is applied to this
     * view.
     */
    override fun hasOverlappingRendering(): Boolean = false

    /**
     * Sets the text of the line drawn below the socials section; a null date is passed to the text
     * block unchanged.
     */
    fun setSinceDate(date: String?) {
        sinceDateView.setText(date)
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        // The socials title is drawn directly as a text layout, only when any social icon is shown
        if (hasSocialsChildren()) {
            // Save and restore keep the translation from shifting the since-date and divider drawn
            // after it.
            c.save()
            c.translate(translateX, translateY)
            socialsTitleLayout.draw(c)
            c.restore()
        }
        sinceDateView.draw(c)
        footerView.draw(c)
    }

    /**
     * Checks VISIBLE, so an INVISIBLE icon counts like a GONE one here. When no icon is VISIBLE,
     * the title and the row's space both disappear, unlike the tip, which is checked against GONE.
     */
    private fun hasSocialsChildren(): Boolean =
            facebook.visibility == View.VISIBLE ||
                    google.visibility == View.VISIBLE ||
                    vk.visibility == View.VISIBLE || ok.visibility == View.VISIBLE

}
