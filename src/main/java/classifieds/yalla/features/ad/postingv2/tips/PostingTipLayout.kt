/*
 * Arranges the posting tip by hand as a vertical stack: an image strip with the toolbar drawn over
 * it, a header, body text, an optional link and a horizontally centred button. onMeasure measures
 * each child and sums their heights with fixed dp gaps and the view's vertical padding. onLayout
 * then places the children from those measured sizes, applying its own running offset and gaps. A
 * child whose visibility is GONE is skipped in both passes and takes no space. The dialog only
 * sets content and visibility; all spacing lives here.
 */
package classifieds.yalla.features.ad.postingv2.tips

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import classifieds.yalla.shared.bodyTypeface
import classifieds.yalla.shared.colorInt
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.headingTypeface
import classifieds.yalla.shared.mediumTypeface
import classifieds.yalla.shared.setBackgroundDrawable
import classifieds.yalla.shared.setBackgroundRes
import classifieds.yalla.shared.setBackgroundTint
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.themedResourceId
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.translations.data.local.ResourceStorage
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes
import com.lalafo.R.attr as StyleRes
import com.lalafo.R.attr as AttrRes

@SuppressLint("ViewConstructor")
class PostingTipLayout(
    context: Context,
    resStorage: ResourceStorage
) : ViewGroup(context) {

    /**
     * The dp values are converted once and reused in every measure and layout pass.
     */
    private val dimen16dp = dp(16)

    private val dimen24dp = dp(24)

    private val dimen32dp = dp(32)

    /**
     * Added after stepImage and laid out at the same origin, so the toolbar is drawn on top of the
     * image.
     */
    val toolbar: Toolbar = Toolbar(context).apply {
        setNavigationButton(DrawableRes.ic_close)
        setBackgroundDrawable(this, null)
    }

    /**
     * Returning false for hasOverlappingRendering tells Android it need not draw this view into an
     * offscreen layer when alpha changes. The same override appears on several children and on the
     * layout itself.
     */
    val stepImage = object : AppCompatImageView(context) {
        override fun hasOverlappingRendering() = false
    }

    val headerView = object : MaterialTextView(context) {
        override fun hasOverlappingRendering() = false
    }.apply {
        typeface = headingTypeface(context)
        setTextColor(context.colorInt(ColorRes.primary_text))
        textSize = 20f
        setLineHeight(sp(30f))
    }

    val contentView = object : MaterialTextView(context) {
        override fun hasOverlappingRendering() = false
    }.apply {
        typeface = bodyTypeface(context)
        setTextColor(context.colorInt(ColorRes.primary_text))
        textSize = 14f
        setLineHeight(sp(21f))
    }

    /**
     * Laid out at x = 0, so its 16dp horizontal padding lines its text up with the header and
     * body, which start at x = 16dp.
     */
    val infoLinkView = MaterialTextView(context).apply {
        textSize = 14f
        setLineHeight(sp(21))
        setTextColor(context.colorInt(ColorRes.themed_link_text_color))
        typeface = bodyTypeface(context)
        setBackgroundDrawable(this, context.themedResourceId(AttrRes.selectableItemBackground))
        text = resStorage.getString(StringRes.posting__see_moderation_rules)
        setPadding(dp(16), dp(8), dp(16), dp(8))
    }

    val okButton = object : MaterialButton(context, null, StyleRes.submitButtonStyle) {
        override fun hasOverlappingRendering() = false
    }.apply {
        setPadding(dp(16), dp(8), dp(16), dp(8))
        typeface = mediumTypeface(context)
        setBackgroundTint(this, null)
    }

    init {
        setBackgroundRes(this, DrawableRes.dialog_header_bkg)
        // The 106dp height is read back in onMeasure as an exact height for the image.
        addView(stepImage, LayoutParams(LayoutParams.MATCH_PARENT, dp(106)))
        addView(toolbar)
        // The header and body use MarginLayoutParams because measureChildWithMargins casts their
        // layout params to that type.
        addView(headerView, MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(contentView, MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(infoLinkView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The 340dp width is treated as a maximum in onMeasure, and the 48dp height is used
        // exactly.
        addView(okButton, LayoutParams(dp(340), dp(48)))
    }

    override fun hasOverlappingRendering() = false

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The layout width minus 16dp feeds only the button's centring formula.
        val width = r - l - dimen16dp

        toolbar.layout(0, 0, toolbar.measuredWidth, toolbar.measuredHeight)

        // This running top offset starts at 16dp and grows by each visible child's height plus its
        // gap.
        var yPadding = dimen16dp

        if (stepImage.visibility != GONE) {
            stepImage.layout(0, 0, stepImage.measuredWidth, stepImage.measuredHeight)
            yPadding += stepImage.measuredHeight
        }


        if (headerView.visibility != GONE) {
            headerView.layout(
                dimen16dp,
                yPadding,
                headerView.measuredWidth + dimen16dp,
                yPadding + headerView.measuredHeight
            )
            yPadding += headerView.measuredHeight + dimen24dp
        }

        if (contentView.visibility != GONE) {
            contentView.layout(
                dimen16dp,
                yPadding,
                contentView.measuredWidth + dimen16dp,
                yPadding + contentView.measuredHeight
            )
            yPadding += contentView.measuredHeight
        }

        // With the link shown, the gap above the button is the link's height plus 24dp; otherwise
        // it is 24dp alone.
        val buttonYSpacing = if (infoLinkView.visibility != GONE) {
            infoLinkView.layout(0, yPadding, infoLinkView.measuredWidth, yPadding + infoLinkView.measuredHeight)
            infoLinkView.measuredHeight + dimen24dp
        } else {
            dimen24dp
        }

        yPadding += buttonYSpacing

        // This centres the button. Example with a 400px width at density 1 and a 340px button:
        // width = 384, so x = 16 + (384 - 16 - 340) / 2 = 30, which equals (400 - 340) / 2.
        val okButtonX = dimen16dp + (width - dimen16dp - okButton.measuredWidth) / 2

        okButton.layout(
            okButtonX,
            yPadding,
            okButtonX + okButton.measuredWidth,
            yPadding + okButton.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Bottom padding comes from the dialog's window-insets listener, so system insets grow the
        // measured height.
        var height = paddingTop + paddingBottom

        if (stepImage.visibility != GONE) {
            stepImage.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(stepImage.layoutParams.height, MeasureSpec.EXACTLY)
            )
            // The 16dp added here matches the 16dp starting offset in onLayout.
            height += stepImage.measuredHeight + dimen16dp
        }

        toolbar.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )


        if (headerView.visibility != GONE) {
            // widthUsed = 32dp, so a MATCH_PARENT header is 32dp narrower than the layout, leaving
            // 16dp on each side once onLayout places it at x = 16dp.
            measureChildWithMargins(headerView, widthMeasureSpec, dimen32dp, heightMeasureSpec, 0)
            height += headerView.measuredHeight + dimen24dp
        }

        if (contentView.visibility != GONE) {
            measureChildWithMargins(contentView, widthMeasureSpec, dimen32dp, heightMeasureSpec, 0)
            height += contentView.measuredHeight
        }

        val buttonY = if (infoLinkView.visibility != GONE) {
            // measureChild uses the link's WRAP_CONTENT params, so it is only as wide as its text
            // plus padding.
            measureChild(infoLinkView, widthMeasureSpec, heightMeasureSpec)
            infoLinkView.measuredHeight + dimen24dp
        } else {
            dimen24dp
        }
        height += buttonY

        // The button is 340dp wide unless that is wider than the layout minus 32dp. Example at
        // density 1: a 300px width gives 268 < 340, so the button is 268px wide.
        val finalWidth = width - dimen32dp
        okButton.measure(
            MeasureSpec.makeMeasureSpec((if (finalWidth >= okButton.layoutParams.width) okButton.layoutParams.width else finalWidth), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(okButton.layoutParams.height, MeasureSpec.EXACTLY)
        )
        // The final 24dp leaves space below the button, on top of any bottom padding.
        height += okButton.measuredHeight + dimen24dp

        setMeasuredDimension(width, height)
    }
}
