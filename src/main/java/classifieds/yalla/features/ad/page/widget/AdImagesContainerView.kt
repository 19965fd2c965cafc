/*
 * Builds the ad page's image header as a hand-laid-out ViewGroup, with a full-size ViewPager2
 * underneath and overlays placed at fixed insets. The init block creates the pager, page
 * indicator, edit button, posting tip and identity icon, and hides every overlay. The free push-up
 * and campaign buttons are created lazily on their first switchTo or showCampaignButton call.
 * onMeasure and onLayout both skip GONE children and nulls, so visibility and creation state
 * decide what occupies space. The two lazy buttons share one slot above the indicator.
 */
package classifieds.yalla.features.ad.page.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import app.resources2.DrawableIds
import classifieds.yalla.features.ad.page.my.widget.AdPostingTipView
import classifieds.yalla.features.ad.page.my.widget.FreePushUpButton
import classifieds.yalla.features.payment.ppv.widget.button.StartCampaignButton
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.setStateListAnimatorResource
import classifieds.yalla.shared.setVisibleOrGoneDefaults
import classifieds.yalla.shared.widgets.PageIndicatorView

@SuppressLint("ViewConstructor")
class AdImagesContainerView(context: Context, private val resStorage: LocalizedResources) : ViewGroup(context) {
    /**
     * Inset from the top, right and bottom edges used in onLayout. Together with dimen8dp it sets
     * the image tip's side margins.
     */
    private val dimen16dp = DimensionUtils.dpToPxInt(16)
    private val dimen8dp = DimensionUtils.dpToPxInt(8)
    /**
     * Stays null until showCampaignButton first runs, so hideCampaignButton does nothing before
     * that.
     */
    private var campaignButton: StartCampaignButton? = null
    /**
     * Stays null until switchTo first runs, so hideFreePushUp does nothing before that.
     */
    private var freePushUpBtn: FreePushUpButton? = null
    val pageIndicator: PageIndicatorView = PageIndicatorView(context)
    val viewPager: ViewPager2 = ViewPager2(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    val editBtn: AppCompatImageButton
    val imageTip: AdPostingTipView
    val identityIcon: ImageView

    private var onCampaignButtonClickListener: ((View) -> Unit)? = null

    private var onButtonClickListener: FreePushUpButton.OnButtonClickListener? = null

    init {
        // Declares no overlapping content, so the framework can fade this button without an
        // offscreen buffer.
        editBtn = object : AppCompatImageButton(context) {
            override fun hasOverlappingRendering() = false
        }
        setVisibleOrGoneDefaults(editBtn, false)
        editBtn.setImageDrawable(loadDrawable(context, DrawableIds.ic_action_edit))
        editBtn.setBackgroundCompat(loadDrawable(context, DrawableIds.round_white_btn_selector))
        editBtn.setStateListAnimatorResource(DrawableIds.button_state_list_anim_material)
        imageTip = AdPostingTipView(context)
        // The tip's own edit button is made visible while the tip itself starts hidden, so it
        // shows once the tip is revealed.
        setVisibleOrGoneDefaults(imageTip.editBtn, true)
        setVisibleOrGoneDefaults(imageTip, false)
        identityIcon = AppCompatImageView(context)
        identityIcon.setImageResource(DrawableIds.ic_protected_big)
        identityIcon.visibility = View.GONE

        // Children draw in the order they are added, so the pager goes first and every overlay
        // draws on top of it.
        addView(viewPager)
        pageIndicator.visibility = View.GONE
        addView(pageIndicator, LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPxInt(22)))
        addView(editBtn, LayoutParams(DimensionUtils.dpToPxInt(48), DimensionUtils.dpToPxInt(48)))
        addView(imageTip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Added without params, so the icon gets the ViewGroup default of wrap-content in both
        // directions.
        addView(identityIcon)
    }

    /**
     * The stored listener is copied into the push-up button only when that button is created. Set
     * it before the first switchTo, because later calls do not reach an existing button.
     */
    fun setOnButtonClickListener(onButtonClickListener: FreePushUpButton.OnButtonClickListener?) {
        this.onButtonClickListener = onButtonClickListener
    }

    /**
     * Unlike the push-up listener, this value is read at click time, so replacing it later still
     * takes effect.
     */
    fun setOnCampaignButtonClickListener(block: ((View) -> Unit)?) {
        onCampaignButtonClickListener = block
    }

    /**
     * Creates the push-up button on first use, then forwards the mode to it. Later calls reuse the
     * same instance.
     */
    fun switchTo(freePushUp: Boolean) {
        initFreePushUpButton()
        freePushUpBtn?.switchTo(freePushUp)
    }

    private fun initFreePushUpButton() {
        if (freePushUpBtn == null) {
            freePushUpBtn = FreePushUpButton(context)
            freePushUpBtn!!.onButtonClickListener = onButtonClickListener
            addView(freePushUpBtn, LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPxInt(48)))
        }
    }

    fun showCampaignButton() {
        initCampaignButton()
        campaignButton?.visibility = VISIBLE
    }

    fun hideCampaignButton() {
        campaignButton?.visibility = GONE
    }

    fun hideFreePushUp() {
        freePushUpBtn?.visibility = GONE
    }

    private fun initCampaignButton() {
        if (campaignButton == null) {
            campaignButton = StartCampaignButton(context, resStorage)
            // The lambda reads onCampaignButtonClickListener on each click instead of capturing it
            // now.
            campaignButton!!.setOnClickListener { view: View? ->
                onCampaignButtonClickListener?.invoke(
                    view!!
                )
            }
            addView(campaignButton, LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPxInt(48)))
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val height = b - t
        val width = r - l
        // The pager sits at the origin with the full measured size, forming the backdrop for all
        // overlays.
        viewPager.layout(0, 0, viewPager.measuredWidth, viewPager.measuredHeight)
        if (identityIcon.visibility != GONE) {
            identityIcon.layout(
                0 + dimen16dp,
                0 + dimen16dp,
                dimen16dp + identityIcon.measuredWidth,
                0 + dimen16dp + identityIcon.measuredHeight
            )
        }
        if (pageIndicator.visibility != GONE) {
            // Centers the indicator horizontally and puts its bottom edge one 16dp inset above the
            // container's bottom.
            val left = (width - pageIndicator.measuredWidth) / 2
            val top = height - dimen16dp - pageIndicator.measuredHeight + 0
            pageIndicator.layout(left, top, left + pageIndicator.measuredWidth, top + pageIndicator.measuredHeight)
        }
        if (freePushUpBtn != null) {
            if (freePushUpBtn!!.visibility != GONE) {
                val left = (width - freePushUpBtn!!.measuredWidth) / 2
                // Stacks the button one more 16dp gap above the indicator. For example, if the
                // height is 900, the inset is 48, the indicator is 66 and the button is 144, then
                // top = 900-48-66-48-144 = 594. The indicator's measured height is used whatever
                // its visibility.
                val top: Int =
                    height - dimen16dp - pageIndicator.measuredHeight + 0 - dimen16dp - freePushUpBtn!!.measuredHeight
                freePushUpBtn!!.layout(
                    left,
                    top,
                    left + freePushUpBtn!!.measuredWidth,
                    top + freePushUpBtn!!.measuredHeight
                )
            }
        }
        if (campaignButton != null) {
            if (campaignButton!!.visibility != GONE) {
                val left = (width - campaignButton!!.measuredWidth) / 2
                // Same formula as the push-up button, so both occupy one centered slot and overlap
                // if both are visible.
                val top: Int =
                    height - dimen16dp - pageIndicator.measuredHeight + 0 - dimen16dp - campaignButton!!.measuredHeight
                campaignButton!!.layout(
                    left,
                    top,
                    left + campaignButton!!.measuredWidth,
                    top + campaignButton!!.measuredHeight
                )
            }
        }
        if (editBtn.visibility != GONE) {
            // Puts the edit button in the top-right corner, inset 16dp from the right and top
            // edges.
            val left: Int = width - editBtn.measuredWidth - dimen16dp + 0
            val top = 0 + dimen16dp
            editBtn.layout(
                left,
                top,
                left + editBtn.measuredWidth, top + editBtn.measuredHeight
            )
        }
        if (imageTip.visibility != GONE) {
            // Starts 8dp from the left. Because onMeasure gives the tip width minus 16dp, this
            // leaves 8dp on each side.
            imageTip.layout(
                0 + dimen8dp,
                0 + dimen16dp,
                dimen8dp + imageTip.measuredWidth,
                0 + dimen16dp + imageTip.measuredHeight
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the spec sizes are read, not the modes, so the parent must supply real dimensions
        // for the pager and container.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The pager is forced to exactly the container's size.
        viewPager.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
                height,
                MeasureSpec.EXACTLY
            )
        )
        if (identityIcon.visibility != GONE) {
            // measureChild applies the parent specs minus padding to the icon's wrap-content
            // params.
            measureChild(identityIcon, widthMeasureSpec, heightMeasureSpec)
        }
        if (pageIndicator.visibility != GONE) {
            pageIndicator.measure(
                MeasureSpec.makeMeasureSpec(pageIndicator.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(pageIndicator.layoutParams.height, MeasureSpec.EXACTLY)
            )
        }
        if (freePushUpBtn != null) {
            if (freePushUpBtn!!.visibility != GONE) {
                freePushUpBtn!!.measure(
                    MeasureSpec.makeMeasureSpec(
                        freePushUpBtn!!.layoutParams.width,
                        MeasureSpec.EXACTLY
                    ), MeasureSpec.makeMeasureSpec(
                        freePushUpBtn!!.layoutParams.height,
                        MeasureSpec.EXACTLY
                    )
                )
            }
        }
        if (campaignButton != null) {
            if (campaignButton!!.visibility != GONE) {
                campaignButton!!.measure(
                    MeasureSpec.makeMeasureSpec(
                        campaignButton!!.layoutParams.width, MeasureSpec.EXACTLY
                    ), MeasureSpec.makeMeasureSpec(
                        campaignButton!!.layoutParams.height,
                        MeasureSpec.EXACTLY
                    )
                )
            }
        }
        if (editBtn.visibility != GONE) {
            // Fixed at the 48 by 48dp params given in init.
            editBtn.measure(
                MeasureSpec.makeMeasureSpec(
                    editBtn.layoutParams.width,
                    MeasureSpec.EXACTLY
                ), MeasureSpec.makeMeasureSpec(
                    editBtn.layoutParams.height,
                    MeasureSpec.EXACTLY
                )
            )
        }
        if (imageTip.visibility != GONE) {
            // the raw height is passed as a spec, so the tip's height is left unconstrained
            imageTip.measure(
                MeasureSpec.makeMeasureSpec(
                    width - dimen16dp,
                    MeasureSpec.EXACTLY
                ), height
            )
        }
        // Reports the spec sizes as they are, whatever the children measured.
        setMeasuredDimension(width, height)
    }

    /**
     * Declares no overlapping content, so alpha changes on the container need no offscreen layer.
     */
    override fun hasOverlappingRendering() = false
}
