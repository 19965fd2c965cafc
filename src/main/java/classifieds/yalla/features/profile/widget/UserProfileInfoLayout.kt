/*
 * Builds a profile header as one custom ViewGroup that places every child by hand and paints
 * several text lines and icons straight onto its canvas. onMeasure adds up the heights of the
 * toolbar, preview, cover, the text column beside the avatar (measureContent) and a stack of
 * full-width rows. onLayout places them in the same order and calls layoutContent to set the
 * bounds that onDraw then paints. Setters store flags, text builders and lazily created row views,
 * and the next measure, layout and draw pass picks them up. While the progress bar is VISIBLE,
 * only the toolbar, preview and spinner are measured, only the toolbar and spinner are placed, and
 * no custom drawing happens.
 */
package classifieds.yalla.features.profile.widget

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import app.renderer.BaseRVAdapter
import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.View.MeasureSpec.AT_MOST
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.getSize
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.compose.ui.platform.ComposeView
import analytics.events.AttrIds
import analytics.events.Ids
import analytics.events.Menus
import classifieds.yalla.app.App
import classifieds.yalla.features.ad.page.widget.PageImageView
import classifieds.yalla.features.freedom.model.SellingStatisticVM
import classifieds.yalla.features.freedom.widget.FreedomStatisticView
import classifieds.yalla.features.profile.my.edit.widget.PreviewProfileView
import classifieds.yalla.features.profile.my.edit.widget.SizedPhotoView
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.glide.GlideController
import classifieds.yalla.shared.getLayoutHeight
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setStateListAnimatorCompat
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.utils.DimensionUtils as UtilsDimensionUtils
import classifieds.yalla.shared.utils.LastSeenFormatter
import classifieds.yalla.shared.widget.ExpandableTextView
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import classifieds.yalla.shared.widgets.text
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import classifieds.yalla.shared.widgets.toolbar.ToolbarPopupButton
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import drawnwidgets.CenteredDrawableWrapper
import app.resources4.StringResources
import app.resources2.ColorIds
import app.resources2.DrawableIds
import glide.drawable.AnimatedRequestOptions
import app.ui.drawable.RoundedLabelDrawable

class UserProfileInfoLayout(context: Context) : ViewGroup(context), ProfileView {
    /**
     * Never added as a child; setUserAvatar passes it to Glide as the placeholder, error and
     * fallback image.
     */
    private val avatarOptions = SizedPhotoView(context)
    /**
     * Read once from the App singleton, so the application component must exist before this view
     * is constructed.
     */
    private val strings = App.instance.component.localizedResources()
    /**
     * Shared colour of the since-date, verified-label and response-rate text.
     */
    private val blueGreyColor = context.resolveColor(ColorIds.blue_grey)
    /**
     * The seven spacing fields hold pixel sizes converted once from dp. The worked examples below
     * take them as 2, 4, 8, 12, 16, 24 and 32 px.
     */
    private val smallSpacing = DimensionUtils.dpToPxInt(2)
    private val tinySpacing = DimensionUtils.dpToPxInt(4)
    private val mediumSpacing = DimensionUtils.dpToPxInt(8)
    private val largeSpacing = DimensionUtils.dpToPxInt(12)
    private val spacingXl = DimensionUtils.dpToPxInt(16)
    private val spacing24 = DimensionUtils.dpToPxInt(24)
    private val spacing32 = DimensionUtils.dpToPxInt(32)
    @get:JvmName("toolbar")
    val toolbar = Toolbar(context)
    /**
     * Full width and 86dp tall (set in init). It sits below the toolbar and preview and pushes the
     * avatar down by its height when visible.
     */
    private val coverImage = PageImageView(context)
    /**
     * Starts at 64dp square; setEditProfileButton swaps in 40dp params. Returning false from
     * hasOverlappingRendering lets alpha be applied without an offscreen buffer.
     */
    private val userAvatar = object : AppCompatImageView(context) {
        override fun hasOverlappingRendering(): Boolean = false
    }.apply {
        setBackgroundCompat(context.loadThemeDrawable(com.lalafo.R.attr.selectableItemBackground))
    }
    /**
     * Hidden until setAbout receives non-empty text; when collapsed it keeps at least two lines.
     */
    private val aboutText = ExpandableTextView(context).apply {
        setMinLineCount(2)
        visibility = GONE
    }
    /**
     * While visible, onDraw skips the since-date and business label, and onLayout centres the name
     * column on the avatar.
     */
    private val blockedText = MaterialTextView(context).apply {
        text = strings.getString(StringResources.profile__this_user_is_blocked_please_unblock_to_see_ads)
        typeface = context.getUbuntuRegularTypeface()
        textSize = 14f
        setLineHeight(DimensionUtils.spToPxInt(21))
        setTextColor(context.resolveColor(ColorIds.secondary_text))
        visibility = GONE
    }
    private val profilePreview = PreviewProfileView(context).apply {
        setVisibleOrGone(false)
    }
    /**
     * Created on the first showSellingStatistics call and then kept; it is the first entry of the
     * row stack.
     */
    private var statisticView: FreedomStatisticView? = null
    /**
     * Sized to the toolbar height, but only joins the toolbar when setupPopupMenu runs.
     */
    private val moreButton = ToolbarPopupButton(toolbar.context).apply {
        layoutParams = ViewGroup.LayoutParams(toolbar.toolbarHeight, toolbar.toolbarHeight)
    }

    /**
     * Lives inside the toolbar. setSettingButton chooses between this button and the floating
     * settingsButton.
     */
    private val toolbarSettingsButton = ToolbarButton(context).apply {
        layoutParams = ViewGroup.LayoutParams(toolbar.toolbarHeight, toolbar.toolbarHeight)
        setIcon(DrawableIds.ic_settings)
    }
    /**
     * Floats at the top-right corner of this view, 8px in from the edges, and stays hidden until
     * made visible.
     */
    private val settingsButton = ToolbarButton(context).apply {
        layoutParams = ViewGroup.LayoutParams(DimensionUtils.dpToPxInt(40), DimensionUtils.dpToPxInt(40))
        setIcon(DrawableIds.ic_settings)
        visibility = GONE
    }
    /**
     * Placed directly to the left of settingsButton. Only setEditProfileButton makes it visible.
     */
    private val editButton = ToolbarButton(context).apply {
        layoutParams = ViewGroup.LayoutParams(DimensionUtils.dpToPxInt(40), DimensionUtils.dpToPxInt(40))
        setIcon(DrawableIds.ic_edit)
        visibility = GONE
    }
    /**
     * Hidden by default. When visible it is measured at full width with free height and placed
     * just above the row stack.
     */
    override val loyaltyButton: ComposeView = ComposeView(context).apply {
        visibility = GONE
    }
    /**
     * These three rows are null until their setters run for the first time; each is then added
     * once and reused.
     */
    private var profileManagementButton: ProfileButtonView? = null
    private var upgradeButton: ProfileButtonView? = null
    private var limitsButton: ProfileButtonView? = null
    /**
     * The 70dp rows below are measured at exactly their layoutParams height in onMeasure.
     */
    override val analyticsButton: ProfileButtonView = ProfileButtonView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(70))
        setTitle(strings.getString(StringResources.profile_analytics__efficiency))
        setDrawable(context.loadDrawable(DrawableIds.ic_analytics_menu))
        visibility = GONE
    }
    override val walletButton: ProfileButtonView = ProfileButtonView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(70))
        setTitle(strings.getString(StringResources.all_wallet))
        setDrawable(context.loadDrawable(DrawableIds.ic_wallet))
        setMoreDrawable(RoundedLabelDrawable(context).apply {
            setText(strings.getString(StringResources.wallet_top_up))
        })
        visibility = GONE
    }
    /**
     * Its visibility gates the whole content. hideLoyaltyButton makes it VISIBLE, and
     * clearUserData sets it GONE.
     */
    private val progressBar = ProgressBar(context)
    private val nameText = MaterialTextView(context).apply {
        typeface = context.getUbuntuMediumTypeface()
        textSize = 16f
        setLineHeight(DimensionUtils.spToPxInt(24))
        setTextColor(context.resolveColor(ColorIds.primary_text))
        setSingleLine(false)
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        setBackgroundCompat(context.loadThemeDrawable(com.lalafo.R.attr.selectableItemBackground))
    }
    private val editProfileText = MaterialTextView(context).apply {
        typeface = context.getUbuntuRegularTypeface()
        textSize = 12f
        setLineHeight(DimensionUtils.spToPxInt(18))
        setTextColor(context.resolveColor(ColorIds.secondary_text))
        setSingleLine(true)
        text = strings.getString(StringResources.edit_profile)
        setVisibleOrGone(false)
        setBackgroundCompat(context.loadThemeDrawable(com.lalafo.R.attr.selectableItemBackground))
    }
    /**
     * Drawn by this view rather than added as a child. It is placed and painted only while
     * blockInfoFirst has no text.
     */
    private val onlineStatusText = TextLayoutDrawable(this).apply {
        setTypeface(context.getUbuntuRegularTypeface())
        setTextColor(context.resolveColor(ColorIds.primary_text))
        setTextSize(DimensionUtils.spToPxInt(14))
        setLineHeight(DimensionUtils.dpToPx(16f).toFloat())
        setSingleLine(true)
        setEllipsize(TextUtils.TruncateAt.END)
    }
    /**
     * Full-width line of up to two lines. Clean profile mode moves it from above the since-date
     * line to below it.
     */
    private val responseRateText = TextLayoutDrawable(this).apply {
        setTypeface(context.getUbuntuRegularTypeface())
        setTextColor(blueGreyColor)
        setTextSize(DimensionUtils.spToPxInt(14))
        setLineHeight(DimensionUtils.dpToPx(18f).toFloat())
        setMaxLines(2)
        setEllipsize(TextUtils.TruncateAt.END)
    }
    /**
     * Whether this has text switches the column between block-info mode (two checked lines) and
     * verified mode (label plus social icons). Only setPlnProfile sets it.
     */
    private val blockInfoFirst = TextLayoutDrawable(this).apply {
        setTypeface(context.getUbuntuRegularTypeface())
        setTextColor(context.resolveColor(ColorIds.primary_text))
        setTextSize(DimensionUtils.spToPxInt(12))
        setLineHeight(DimensionUtils.dpToPx(18f).toFloat())
        setSingleLine(true)
        setEllipsize(TextUtils.TruncateAt.END)
    }
    private val blockInfoSecond = TextLayoutDrawable(this).apply {
        setTypeface(context.getUbuntuRegularTypeface())
        setTextColor(context.resolveColor(ColorIds.primary_text))
        setTextSize(DimensionUtils.spToPxInt(12))
        setLineHeight(DimensionUtils.dpToPx(18f).toFloat())
        setSingleLine(true)
        setEllipsize(TextUtils.TruncateAt.END)
    }

    /**
     * Two separate instances, because layoutContent gives each its own bounds, one per block-info
     * line.
     */
    private val greenCheck = context.loadDrawable(DrawableIds.ic_check_green).mutate()
    private val greenCheckSecond = context.loadDrawable(DrawableIds.ic_check_green).mutate()

    /**
     * Each social icon is drawn 16px square in a row after the verified label. vkIcon is gated by
     * businessLabelShown, which setVkVerified sets.
     */
    private val facebookIcon = context.loadDrawable(DrawableIds.ic_facebook_small)
    private val vkIcon = context.loadDrawable(DrawableIds.ic_vk_small)
    private val googleIcon = context.loadDrawable(DrawableIds.ic_google_small)
    private val okIcon = context.loadDrawable(DrawableIds.ic_ok_small)
    private val proIcon = context.loadDrawable(DrawableIds.ic_pro)

    /**
     * Measured and placed only when onlineFlag is true. setStatus and hideWalletButton toggle its
     * visibility.
     */
    private val onlineIcon = object : AppCompatImageView(context) {
        override fun hasOverlappingRendering(): Boolean = false
    }.apply {
        setImageDrawable(context.loadDrawable(DrawableIds.ic_online))
    }

    /**
     * Built in measureContent, given its origin (verifiedLayoutLeft/Top) in layoutContent, and
     * drawn in onDraw by translating the canvas to that origin.
     */
    private var verifiedLayout: Layout? = null
    private var verifiedLayoutTop: Int = 0
    private var verifiedLayoutLeft: Int = 0
    private var userName: String? = null
    private var sinceDate: String? = null
    /**
     * Null until setBusinessLabel. When it has text it takes the left end of the since-date line.
     */
    private var businessLabel: TextLayoutDrawable? = null
    /**
     * Rebuilt on every measure from sinceDate. sinceDateTop and businessLeft are set in onLayout
     * and give its drawing origin.
     */
    private var sinceDateLayout: Layout? = null
    private var sinceDateTop: Int = 0
    private var businessLeft: Int = 0
    private var businessLabelShown = false
    private var fbVerifiedState = false
    private var okVerifiedState = false

    private var proLabelShown = false
    private var googleVerifiedState = false
    private var popupMenuListenerHolder: PopupMenu.OnMenuItemClickListener? = null
    private var contactButton: MaterialButton? = null
    private var cleanProfileMode: Boolean = false
    private var onlineFlag: Boolean = false

    /**
     * Both builders are reused across passes. Since-date text is set at each measure, while
     * verifiedBuilder's text changes only through updateVerifiedLabel, setNotVerified and
     * hideLoading.
     */
    private val sinceDateBuilder = TextLayoutBuilder()
            .setTypeface(context.getUbuntuRegularTypeface())
            .setTextColor(blueGreyColor)
            .setTextSize(DimensionUtils.spToPxInt(14))
            .setSingleLine(true)

    private val verifiedBuilder = TextLayoutBuilder()
            .setTypeface(context.getUbuntuRegularTypeface())
            .setTextColor(blueGreyColor)
            .setTextSize(DimensionUtils.spToPxInt(14))
            .setSingleLine(true)

    init {
        // A ViewGroup skips onDraw by default, and the icons and text drawables here are painted
        // only in onDraw.
        setWillNotDraw(false)
        toolbar.setTitle(strings.getString(StringResources.profile))

        addView(toolbar)
        toolbar.addButton(toolbarSettingsButton)

        addView(profilePreview)
        addView(userAvatar.apply {
            layoutParams = ViewGroup.LayoutParams(context.dpToPxInt(64f), context.dpToPxInt(64f))
        })
        // Added after the avatar, so it is drawn over the avatar's bottom-right corner, where
        // onLayout puts it.
        addView(onlineIcon)
        addView(coverImage, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(86)))
        addView(settingsButton)
        addView(editButton)
        addView(nameText)
        addView(editProfileText)

        // aboutText and blockedText need MarginLayoutParams, because onMeasure sizes them with
        // measureChildWithMargins, which casts their params to that type.
        addView(blockedText, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(aboutText.apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextColor(context.resolveColor(ColorIds.primary_text))
            textSize = 16f
        })
        // Measured at exactly 20dp by 20dp; starts GONE, so content is shown first.
        progressBar.layoutParams = ViewGroup.LayoutParams(UtilsDimensionUtils.dpToPx(resources, 20f), UtilsDimensionUtils.dpToPx(resources, 20f))
        progressBar.visibility = GONE
        addView(progressBar)
        addView(loyaltyButton, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(analyticsButton)
        addView(walletButton)
    }

    /**
     * Places the column right of the avatar from top downward and returns its bottom y. The order
     * is name (with optional pro icon), online status or a gap, edit-profile text, then either the
     * two block-info lines or the verified label row. The conditions mirror measureContent, so
     * measured and placed heights agree.
     */
    private fun layoutContent(changed: Boolean, top: Int, left: Int): Int {
        val smallSpacing = smallSpacing
        val mediumSpacing = mediumSpacing
        val spacingXl = spacingXl
        var newTop = top
        nameText.layout(left, newTop, left + nameText.measuredWidth, newTop + nameText.measuredHeight)
        if (proLabelShown) {
            // The pro icon sits 8px right of the name and 2px below its top, at its intrinsic
            // size.
            proIcon.setBounds(left + nameText.measuredWidth + mediumSpacing, newTop + smallSpacing, left + nameText.measuredWidth + mediumSpacing + proIcon.intrinsicWidth, newTop + proIcon.intrinsicHeight + smallSpacing)
        }
        // The gap below the name is 8px in block-info mode and 2px otherwise.
        newTop += nameText.measuredHeight + if (blockInfoFirst.text.isNullOrEmpty()) {
            smallSpacing
        } else {
            mediumSpacing
        }
        // The online status is replaced by the block info lines when those are present
        if (!onlineStatusText.text.isNullOrEmpty() && blockInfoFirst.text.isNullOrEmpty()) {
            onlineStatusText.layout(changed, left, newTop, left + measuredWidth, newTop + measuredHeight)
            newTop += onlineStatusText.height + smallSpacing
        } else {
            newTop += smallSpacing
        }
        // Visible only after setEditProfileButton, so this line appears only in clean profile
        // mode.
        if (editProfileText.visibility != GONE) {
            editProfileText.layout(left, newTop, left + editProfileText.measuredWidth, newTop + editProfileText.measuredHeight)
            newTop += editProfileText.measuredHeight + smallSpacing
        }
        if (blockInfoFirst.text.isNullOrEmpty().not()) {
            // Each check is a 12px square whose bottom lines up with the bottom of its text line.
            // The text is indented 12 + 4 = 16px to clear it.
            greenCheck.setBounds(left, newTop + blockInfoSecond.height - largeSpacing, left + largeSpacing, newTop + blockInfoSecond.height)
            blockInfoFirst.layout(changed, left + largeSpacing + tinySpacing, newTop, left + largeSpacing + tinySpacing + blockInfoFirst.width, newTop + blockInfoFirst.height)
            newTop += blockInfoFirst.height + mediumSpacing
            greenCheckSecond.setBounds(left, newTop + blockInfoSecond.height - largeSpacing, left + largeSpacing, newTop + blockInfoSecond.height)
            blockInfoSecond.layout(changed, left + largeSpacing + tinySpacing, newTop, left + largeSpacing + tinySpacing + blockInfoSecond.width, newTop + blockInfoSecond.height)
            newTop += blockInfoSecond.height + mediumSpacing
        } else {
            // Verified mode records the label origin for onDraw; the icons follow on the same row.
            verifiedLayoutTop = newTop
            verifiedLayoutLeft = left
            // With a column left of 96 and a 70px label, the first icon starts at 96 + 70 + 8 =
            // 174. Each shown icon advances 16 + 8 = 24px, giving 198, then 222.
            var leftWithOffset = left + (verifiedLayout?.width ?: 0) + mediumSpacing
            if (fbVerifiedState) {
                facebookIcon.setBounds(leftWithOffset, newTop, leftWithOffset + spacingXl, newTop + spacingXl)
                leftWithOffset += spacingXl + mediumSpacing
            }
            if (businessLabelShown) {
                vkIcon.setBounds(leftWithOffset, newTop, leftWithOffset + spacingXl, newTop + spacingXl)
                leftWithOffset += spacingXl + mediumSpacing
            }
            if (okVerifiedState) {
                okIcon.setBounds(leftWithOffset, newTop, leftWithOffset + spacingXl, newTop + spacingXl)
                leftWithOffset += mediumSpacing + spacingXl
            }
            if (googleVerifiedState) {
                googleIcon.setBounds(leftWithOffset, newTop, leftWithOffset + spacingXl, newTop + spacingXl)
            }
        }
        // The verified label height is added last, because the label and icons share one row that
        // starts at the previous newTop.
        newTop += tinySpacing
        return newTop + (verifiedLayout?.height ?: 0)
    }

    /**
     * Returns the height this column and the lines under the avatar need, starting below the
     * cover. It also builds verifiedLayout and sinceDateLayout, which onLayout and onDraw use
     * afterwards.
     */
    private fun measureContent(width: Int): Int {
        val mediumSpacing = mediumSpacing
        val smallSpacing = smallSpacing
        // Room reserved beside the name. With a 64px avatar, a 20px pro icon and both corner
        // buttons gone: 64 + 32 + 20 + 24 + 16 + 16 = 172, so at width 360 the name may use at
        // most 188px.
        val widthOffset = userAvatar.measuredWidth + spacing32 + proIcon.intrinsicWidth + spacing24 + (if (settingsButton.visibility != GONE) {
            settingsButton.measuredWidth
        } else {
            spacingXl
        }) + (if (editButton.visibility != GONE) {
            editButton.measuredWidth
        } else {
            spacingXl
        })
        nameText.measure(
                makeMeasureSpec(width - widthOffset, AT_MOST),
                makeMeasureSpec(0, UNSPECIFIED)
        )
        var heightOffset = nameText.measuredHeight + if (blockInfoFirst.text.isNullOrEmpty()) {
            smallSpacing
        } else {
            mediumSpacing
        }
        // Width of the info lines right of the avatar. At width 360 with a 64px avatar this is 360
        // - (64 + 32 + 16) = 248.
        val infoWidth = width - (userAvatar.measuredWidth + spacing32 + spacingXl)
        if (!onlineStatusText.text.isNullOrEmpty()) {
            // The status line is measured whenever it has text, even in block-info mode, where
            // layoutContent skips placing it.
            onlineStatusText.measure(makeMeasureSpec(infoWidth, EXACTLY), makeMeasureSpec(0, EXACTLY))
            heightOffset += onlineStatusText.height + smallSpacing
        }
        if (editProfileText.visibility != GONE) {
            editProfileText.measure(makeMeasureSpec(infoWidth, AT_MOST), makeMeasureSpec(0, UNSPECIFIED))
            heightOffset += editProfileText.measuredHeight
        }
        if (blockInfoFirst.text.isNullOrEmpty().not()) {
            blockInfoFirst.measure(makeMeasureSpec(infoWidth, EXACTLY), makeMeasureSpec(0, EXACTLY))
            heightOffset += blockInfoFirst.height + mediumSpacing
            blockInfoSecond.measure(makeMeasureSpec(infoWidth, EXACTLY), makeMeasureSpec(0, EXACTLY))
            heightOffset += blockInfoSecond.height + mediumSpacing
        } else {
            // Rebuilt at the current infoWidth from whatever text verifiedBuilder holds at this
            // moment.
            verifiedLayout = verifiedBuilder.setMaxWidth(infoWidth).build()
            heightOffset += verifiedLayout.getLayoutHeight() + smallSpacing
        }
        // If the column is taller than the avatar only 8px is added; otherwise 16px. For example,
        // a 60px column beside a 64px avatar gets 16.
        heightOffset += if (heightOffset > userAvatar.measuredHeight) {
            mediumSpacing
        } else {
            spacingXl
        }
        // Set when the response rate or business label is measured. Together with a non-empty
        // since-date, it decides the extra 16px below the since-date line.
        var measuredOnline = false
        if (!responseRateText.text.isNullOrEmpty()) {
            // Measured at the full width, since onLayout places it at the left edge under the
            // avatar rather than in the column.
            responseRateText.measure(makeMeasureSpec(width, EXACTLY), makeMeasureSpec(0, EXACTLY))
            heightOffset += responseRateText.height + smallSpacing
            measuredOnline = true
        }
        businessLabel?.let {
            if (it.hasText()) {
                it.measure(makeMeasureSpec(width, EXACTLY), makeMeasureSpec(0, EXACTLY))
                measuredOnline = true
            }
        }
        // The since-date text takes the width left next to the business label
        sinceDateLayout = sinceDateBuilder.setText(sinceDate).setMaxWidth(width - (businessLabel?.width ?: 0)).build()
        // The line is as tall as the business label when one exists, otherwise as tall as the
        // since-date layout, plus 8px.
        heightOffset += (businessLabel?.height ?: sinceDateLayout.getLayoutHeight()) + mediumSpacing
        if (measuredOnline || sinceDateLayout.getLayoutHeight() > 0) {
            heightOffset += spacingXl
        }
        return heightOffset
    }

    /**
     * Forwards popup clicks to the registered listener. It returns false (not handled) when none
     * is set.
     */
    private fun dispatchMenuItemClick(item: MenuItem): Boolean {
        return popupMenuListenerHolder?.onMenuItemClick(item) ?: false
    }

    /**
     * Calling with no argument clears the listener, so later menu clicks report false.
     */
    fun setPopupMenuListener(listener: PopupMenu.OnMenuItemClickListener? = null) {
        popupMenuListenerHolder = listener
    }

    /**
     * Only sets text when show is true; false leaves the previous label in place. Clearing goes
     * through setNotVerified or hideLoading.
     */
    private fun updateVerifiedLabel(show: Boolean) {
        if (show) verifiedBuilder.setText(strings.getString(StringResources.profile_verified))
    }

    /**
     * Also makes the analytics row visible. The row otherwise stays GONE and is skipped by measure
     * and layout.
     */
    override fun setAnalyticsButtonClickListener(listener: View.OnClickListener?) {
        analyticsButton.setOnClickListener(listener)
        analyticsButton.visibility = VISIBLE
    }

    /**
     * Builds the upgrade row with this listener and adds it to the stack on the first call only.
     * Later calls are ignored, and walletButton itself is not touched.
     */
    override fun setWalletButtonClickListener(onClickListener: View.OnClickListener) {
        if (upgradeButton == null) {
            val button = ProfileButtonView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.dpToPxInt(70f))
                setTitle(strings.getString(StringResources.ppv__upgrade_profile))
                setDrawable(context.loadDrawable(DrawableIds.ic_upgrade))
                setMoreDrawable(RoundedLabelDrawable(context).apply {
                    setText(strings.getString(StringResources.ppv__upgrade))
                })
                setOnClickListener(onClickListener)
            }
            addView(button)
            upgradeButton = button
        }
    }

    /**
     * Created once. Its title is chosen from cleanProfileMode at that moment, so the clean-mode
     * title appears only if a mode setter ran first. Badge visibility is also fixed at creation.
     */
    override fun setLoyaltyButtonClickListener(listener: View.OnClickListener?, badgeVisibility: Boolean) {
        if (profileManagementButton == null) {
            val button = ProfileButtonView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.dpToPxInt(70f))
                if (cleanProfileMode) {
                    setTitle(strings.getString(StringResources.profile_profile_features))
                } else {
                    setTitle(strings.getString(StringResources.profile_management))
                }
                setDrawable(context.loadDrawable(DrawableIds.ic_profile_management))
                setOnClickListener(listener)
                setBadgeVisibility(badgeVisibility)
            }
            addView(button)
            profileManagementButton = button
        }
    }

    /**
     * Only turns the spinner on. From then on onMeasure and onLayout skip all content below the
     * preview, and onDraw paints none of the custom drawables.
     */
    override fun hideLoyaltyButton() {
        progressBar.visibility = VISIBLE
    }

    /**
     * Fills the wallet row: balance as title, discount as subtitle, plus badge and click listener,
     * then shows it.
     */
    override fun showStatusButton(balance: CharSequence?, discount: String?, listener: View.OnClickListener?, badgeVisibility: Boolean) {
        walletButton.setBadgeVisibility(badgeVisibility)
        walletButton.setSubTitle(discount)
        walletButton.setOnClickListener(listener)
        walletButton.setTitle(balance)
        walletButton.visibility = VISIBLE
    }

    /**
     * Adds the limits row with this listener on the first call. Later listeners are ignored once
     * the row exists.
     */
    override fun setSettingsClickListener(listener: View.OnClickListener?) {
        if (limitsButton == null) {
            val button = ProfileButtonView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(70))
                setTitle(strings.getString(StringResources.cart_limits__limits_on_free_items))
                setDrawable(context.loadDrawable(DrawableIds.ic_limits_2))
                setOnClickListener(listener)
            }
            addView(button)
            limitsButton = button
        }
    }

    /**
     * Clears the verified label text and all social icons. The progress bar itself is hidden by
     * clearUserData, not here.
     */
    override fun hideLoading() {
        verifiedBuilder.setText(null)
        fbVerifiedState = false
        googleVerifiedState = false
        businessLabelShown = false
        okVerifiedState = false
        requestLayout()
        invalidate()
    }

    /**
     * Returns the same preview child that onMeasure and onLayout place under the toolbar.
     */
    fun getProfilePreviewView(): PreviewProfileView {
        return profilePreview
    }

    fun getToolbar(): Toolbar {
        return toolbar
    }

    /**
     * The statistics view and its profit and fee text are set up only on the first call. Every
     * call then rebinds the adapter and pushes the current items. With a null adapter, the list is
     * left without an adapter.
     */
    override fun showSellingStatistics(profit: String, fee: String, statistics: SellingStatisticVM, adapter: BaseRVAdapter?) {
        if (statisticView == null) {
            val view = FreedomStatisticView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setProfit(profit, fee)
            }
            statisticView = view
            addView(view)
        }
        statisticView?.statisticsRv?.adapter = adapter
        adapter?.set(statistics.items)
    }

    /**
     * Only clears the response-rate text, which drops that line from measure, layout and draw.
     */
    override fun showLoyaltyButton() {
        responseRateText.setText(null)
    }

    /**
     * Hides the online icon and clears the status text, so the status line is no longer measured,
     * placed or drawn.
     */
    override fun hideWalletButton() {
        onlineIcon.setVisibleOrGone(false)
        onlineStatusText.setText(null)
    }

    fun hideAbout() {
        aboutText.visibility = GONE
    }

    /**
     * Does nothing before showContactButton has created the button.
     */
    fun hideContactButton() {
        contactButton?.visibility = GONE
    }

    fun hideCoverPhoto() {
        coverImage.visibility = GONE
    }

    /**
     * Detaching the adapter stops the statistics list from holding it after the screen's view is
     * gone.
     */
    override fun onDestroyView() {
        statisticView?.statisticsRv?.adapter = null
    }

    override fun onDraw(canvas: Canvas) {
        // Children are drawn after onDraw, so everything painted here lies beneath any overlapping
        // child view.
        super.onDraw(canvas)
        if (progressBar.visibility != VISIBLE) {
            if (proLabelShown) {
                proIcon.draw(canvas)
            }
            if (fbVerifiedState) {
                facebookIcon.draw(canvas)
            }
            if (businessLabelShown) {
                vkIcon.draw(canvas)
            }
            if (okVerifiedState) {
                okIcon.draw(canvas)
            }
            if (googleVerifiedState) {
                googleIcon.draw(canvas)
            }
            verifiedLayout?.let {
                canvas.save()
                // A text Layout draws at the canvas origin, so the canvas is moved to the stored
                // position and restored afterwards.
                canvas.translate(verifiedLayoutLeft.toFloat(), verifiedLayoutTop.toFloat())
                it.draw(canvas)
                canvas.restore()
            }
            if (responseRateText.text.isNullOrEmpty().not()) {
                responseRateText.onDraw(canvas)
            }
            // While the blocked text is visible, the since-date and business label are not
            // painted, although they are still measured.
            if (blockedText.visibility == GONE) {
                sinceDateLayout?.let {
                    canvas.save()
                    canvas.translate(businessLeft.toFloat(), sinceDateTop.toFloat())
                    it.draw(canvas)
                    canvas.restore()
                }
                businessLabel?.onDraw(canvas)
            }
            // Same condition as layoutContent: the status line is painted only when there are no
            // block-info lines.
            if (!onlineStatusText.text.isNullOrEmpty() && blockInfoFirst.text.isNullOrEmpty()) {
                onlineStatusText.onDraw(canvas)
            }
            if (!blockInfoFirst.text.isNullOrEmpty()) {
                greenCheck.draw(canvas)
                blockInfoFirst.onDraw(canvas)

                greenCheckSecond.draw(canvas)
                blockInfoSecond.onDraw(canvas)
            }
        }
    }

    /**
     * Places children top-down using sizes from onMeasure. The toolbar is always placed; while the
     * spinner is VISIBLE only the spinner is added, otherwise the preview, cover, avatar column,
     * lines below the avatar and the row stack follow.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val content: Int
        val spacingXl = spacingXl
        val height = bottom - top
        val width = right - left
        val toolBarWidth = toolbar.measuredWidth
        val toolbarHeight = toolbar.measuredHeight
        toolbar.layout(0, 0, toolBarWidth, toolbarHeight)
        // Running y offset, starting at the bottom of the toolbar.
        var centerOffset = toolbar.measuredHeight
        if (progressBar.visibility != GONE) {
            // Centres the spinner in the area right of the 16px left inset and below the toolbar.
            // With width 360, height 600, a 56px toolbar and a 20px spinner: x = (360 - 16 - 20) /
            // 2 + 16 = 178, y = (600 - 56 - 20) / 2 + 56 = 318.
            val xPos = (width - spacingXl - progressBar.measuredWidth) / 2 + spacingXl
            val yPos = (height - centerOffset - progressBar.measuredHeight) / 2 + centerOffset
            progressBar.layout(xPos, yPos, xPos + progressBar.measuredWidth, yPos + progressBar.measuredHeight)
        }
        if (progressBar.visibility != VISIBLE) {
            if (toolbar.visibility != GONE) {
                // With a toolbar, the preview or cover starts 8px above the toolbar's bottom edge.
                centerOffset -= mediumSpacing
            }
            if (profilePreview.visibility != GONE) {
                profilePreview.layout(0, centerOffset, profilePreview.measuredWidth, centerOffset + profilePreview.measuredHeight)
                centerOffset += profilePreview.measuredHeight
            }
            if (coverImage.visibility != GONE) {
                coverImage.layout(0, centerOffset, coverImage.measuredWidth, centerOffset + coverImage.measuredHeight)
                centerOffset += coverImage.measuredHeight
            }
            // Top of the avatar: 12px below the cover, preview or toolbar, whichever was placed
            // last.
            content = centerOffset + largeSpacing
            if (settingsButton.visibility != GONE) {
                settingsButton.layout(width - settingsButton.measuredWidth - mediumSpacing, mediumSpacing, width - settingsButton.measuredWidth - mediumSpacing + settingsButton.measuredWidth, mediumSpacing + settingsButton.measuredHeight)
            }
            if (editButton.visibility != GONE) {
                // The x position subtracts settingsButton's width so the edit button sits just
                // left of it.
                editButton.layout(width - editButton.measuredWidth - settingsButton.measuredWidth - mediumSpacing, mediumSpacing, width - editButton.measuredWidth - settingsButton.measuredWidth - mediumSpacing + editButton.measuredWidth, mediumSpacing + editButton.measuredHeight)
            }
            userAvatar.layout(spacingXl, content, spacingXl + userAvatar.measuredWidth, content + userAvatar.measuredHeight)

            val contentHeight = content + userAvatar.measuredHeight
            val avatarPadding = smallSpacing
            if (onlineFlag) {
                // The online badge overlaps the avatar's bottom-right corner: its right edge is
                // 2px in from the avatar's right, and its top is one badge-width above the
                // avatar's bottom.
                onlineIcon.layout(userAvatar.right - onlineIcon.measuredWidth - avatarPadding, userAvatar.bottom - onlineIcon.measuredWidth, userAvatar.right - onlineIcon.measuredWidth - avatarPadding + onlineIcon.measuredWidth, userAvatar.bottom - onlineIcon.measuredWidth + onlineIcon.measuredHeight)
            }
            // In blocked mode the name is centred on the avatar. With a 64px avatar and a 24px
            // name, the column starts (64 - 24) / 2 = 20px below the avatar top.
            val contentTop = if (blockedText.visibility != GONE) {
                val avatarHeight = (userAvatar.bottom - userAvatar.top - nameText.measuredHeight) / 2
                userAvatar.top + avatarHeight
            } else {
                userAvatar.top
            }

            // The lines under the avatar start below whichever is lower, the text column or the
            // avatar, plus 4dp in clean mode or 8px otherwise. With a column ending at 180 and an
            // avatar ending at 166, non-clean mode gives 188.
            val textY = layoutContent(changed, contentTop, userAvatar.right + spacingXl).let {
                if (it > contentHeight) {
                    it + if (cleanProfileMode) {
                        DimensionUtils.dpToPxInt(4)
                    } else {
                        mediumSpacing
                    }
                } else {
                    contentHeight + if (cleanProfileMode) {
                        DimensionUtils.dpToPxInt(4)
                    } else {
                        mediumSpacing
                    }
                }
            }

            // Outside clean mode the since-date line goes below the response rate; in clean mode
            // it starts at textY.
            sinceDateTop = textY + if (cleanProfileMode) {
                0
            } else {
                responseRateText.height + smallSpacing
            }
            businessLeft = spacingXl

            // The business label takes the left edge; the since-date is then drawn from its right
            // edge plus 8px.
            businessLabel?.let {
                if (it.hasText()) {
                    it.layout(changed, businessLeft, sinceDateTop, businessLeft + measuredWidth, sinceDateTop + measuredHeight)
                    businessLeft += it.width + mediumSpacing
                }
            }

            val textHeight = (businessLabel?.height ?: sinceDateLayout.getLayoutHeight()) + smallSpacing

            // In clean profile mode the response rate goes below the since-date line
            val responseRateTop = textY + if (cleanProfileMode) {
                textHeight
            } else {
                0
            }

            // Next free y below the since-date line; it then advances past each item placed below.
            var itemTop = textY + textHeight

            if (!responseRateText.text.isNullOrEmpty()) {
                responseRateText.layout(changed, spacingXl, responseRateTop, spacingXl + measuredWidth, responseRateTop + measuredHeight)
                itemTop += responseRateText.height + smallSpacing
            }
            if (aboutText.visibility != GONE) {
                val aboutTop = itemTop + spacingXl
                aboutText.layout(spacingXl, aboutTop, spacingXl + aboutText.measuredWidth, aboutTop + aboutText.measuredHeight)
                itemTop = aboutTop + aboutText.measuredHeight
            }
            if (blockedText.visibility != GONE) {
                val blockedTop = itemTop + spacingXl
                blockedText.layout(spacingXl, blockedTop, spacingXl + blockedText.measuredWidth, blockedTop + blockedText.measuredHeight)
                itemTop = blockedTop + blockedText.measuredHeight
            }
            if (loyaltyButton.visibility != GONE) {
                loyaltyButton.layout(0, itemTop, loyaltyButton.measuredWidth, itemTop + loyaltyButton.measuredHeight)
                itemTop += loyaltyButton.measuredHeight
            }
            // Must stay in the same order as the list in onMeasure, because each row's y is the
            // running sum of the rows above it.
            val list = listOf(
                    statisticView,
                    upgradeButton,
                    analyticsButton,
                    walletButton,
                    profileManagementButton,
                    limitsButton
            )
            for (view in list) {
                if (view != null && view.visibility != GONE) {
                    view.layout(0, itemTop, view.measuredWidth, itemTop + view.measuredHeight)
                    itemTop += view.measuredHeight
                }
            }
            // Centred horizontally and centred vertically in the space between 16px below the last
            // row and the bottom of this view.
            contactButton?.let { button ->
                if (button.visibility != GONE) {
                    val areaTop = itemTop + spacingXl
                    val centeredLeft = (width - button.measuredWidth) / 2
                    val contactButtonTop = areaTop + (height - areaTop - button.measuredHeight) / 2
                    button.layout(centeredLeft, contactButtonTop, centeredLeft + button.measuredWidth, contactButtonTop + button.measuredHeight)
                }
            }
        }
    }

    /**
     * Width is the size from the spec whatever its mode. Height is the plain sum of the visible
     * parts and ignores heightMeasureSpec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = getSize(widthMeasureSpec)
        var measuredHeight = 0
        if (progressBar.visibility != GONE) {
            progressBar.measure(makeMeasureSpec(progressBar.layoutParams.width, EXACTLY), makeMeasureSpec(progressBar.layoutParams.height, EXACTLY))
        }
        if (toolbar.visibility != GONE) {
            toolbar.measure(makeMeasureSpec(measuredWidth, EXACTLY), makeMeasureSpec(toolbar.layoutParams.height, EXACTLY))
            measuredHeight = toolbar.measuredHeight
        }
        if (profilePreview.visibility != GONE) {
            // The preview is measured even while the spinner is showing, so its height always
            // counts.
            profilePreview.measure(makeMeasureSpec(measuredWidth, EXACTLY), makeMeasureSpec(profilePreview.layoutParams.height, EXACTLY))
            measuredHeight += profilePreview.measuredHeight
        }
        if (progressBar.visibility != VISIBLE) {
            if (coverImage.visibility != GONE) {
                // The cover adds its own height minus 24 plus 16: a net 8px less than its height.
                measuredHeight -= spacing24
                coverImage.measure(makeMeasureSpec(measuredWidth, EXACTLY), makeMeasureSpec(coverImage.layoutParams.height, EXACTLY))
                measuredHeight += coverImage.measuredHeight + spacingXl
            }
            // Measured at the avatar's layout params size, so the switch to 40dp in
            // setEditProfileButton applies at the next measure.
            userAvatar.measure(makeMeasureSpec(userAvatar.layoutParams.width, EXACTLY), makeMeasureSpec(userAvatar.layoutParams.height, EXACTLY))
            if (onlineFlag) {
                onlineIcon.measure(measuredWidth, 0)
            }
            if (editButton.visibility != GONE) {
                editButton.measure(makeMeasureSpec(editButton.layoutParams.width, EXACTLY), makeMeasureSpec(editButton.layoutParams.height, EXACTLY))
            }
            if (settingsButton.visibility != GONE) {
                settingsButton.measure(makeMeasureSpec(settingsButton.layoutParams.width, EXACTLY), makeMeasureSpec(settingsButton.layoutParams.height, EXACTLY))
            }
            // Adds the text column and the lines below the avatar, and builds the text layouts
            // onLayout and onDraw rely on.
            measuredHeight += measureContent(measuredWidth)
            if (aboutText.visibility != GONE) {
                measuredHeight += spacingXl
                // The 32px of used width leaves room for the 16px insets on both sides that
                // onLayout applies.
                measureChildWithMargins(aboutText, widthMeasureSpec, spacing32, heightMeasureSpec, 0)
                measuredHeight += aboutText.measuredHeight
            }
            if (blockedText.visibility != GONE) {
                measuredHeight += spacingXl
                measureChildWithMargins(blockedText, widthMeasureSpec, spacing32, heightMeasureSpec, 0)
                // Besides its own height, the blocked text reserves a further 3 × 32 = 96px below
                // it.
                measuredHeight += blockedText.measuredHeight + spacing32 * 3
            }
            if (loyaltyButton.visibility != GONE) {
                loyaltyButton.measure(makeMeasureSpec(measuredWidth, EXACTLY), makeMeasureSpec(0, UNSPECIFIED))
                measuredHeight += loyaltyButton.measuredHeight
            }
            // Same order as the list in onLayout. Each visible row is measured at full width and
            // at its layoutParams height.
            val list = listOf(
                    statisticView,
                    upgradeButton,
                    analyticsButton,
                    walletButton,
                    profileManagementButton,
                    limitsButton
            )
            for (view in list) {
                if (view != null && view.visibility != GONE) {
                    view.measure(makeMeasureSpec(measuredWidth, EXACTLY), makeMeasureSpec(view.layoutParams.height, EXACTLY))
                    measuredHeight += view.measuredHeight
                }
            }
            contactButton?.let { button ->
                if (button.visibility != GONE) {
                    measuredHeight += spacingXl
                    // Measured at full width minus 32, which overrides the 340dp width in its
                    // layout params.
                    button.measure(makeMeasureSpec(measuredWidth - spacing32, EXACTLY), makeMeasureSpec(button.layoutParams.height, EXACTLY))
                    measuredHeight += button.measuredHeight
                }
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Only hides the spinner, so the next pass measures, places and draws the full content again.
     */
    override fun clearUserData() {
        progressBar.visibility = GONE
    }

    /**
     * The button is created and added once. Each call then replaces its listener and makes it
     * visible.
     */
    fun showContactButton(listener: View.OnClickListener) {
        if (contactButton == null) {
            val button = object : MaterialButton(context, null, AttrIds.submitButtonStyle) {
                override fun hasOverlappingRendering(): Boolean = false
            }.apply {
                layoutParams = ViewGroup.LayoutParams(context.dpToPxInt(340f), context.dpToPxInt(48f))
                text = strings.getString(StringResources.all_show_contacts)
                textSize = 16f
                setLineHeight(context.dpToPx(24f))
                typeface = context.getUbuntuMediumTypeface()
                gravity = Gravity.CENTER
                setPadding(0, 0, 0, 0)
                isAllCaps = false
                setBackgroundCompat(context.loadDrawable(DrawableIds.round_green_btn_selector))
                setStateListAnimatorCompat(null)
            }
            contactButton = button
            addView(button)
        }
        contactButton?.setOnClickListener(listener)
        contactButton?.visibility = VISIBLE
    }

    /**
     * An empty string hides the section; otherwise the expandable text gets the full string and is
     * shown.
     */
    fun setAbout(about: String) {
        if (about.isEmpty()) {
            hideAbout()
        } else {
            aboutText.setOriginalText(about)
            aboutText.visibility = VISIBLE
        }
    }

    /**
     * Forwards the count to the analytics row's badge; it does not change the row's visibility.
     */
    override fun setAnalyticsButtonBadge(count: Int) {
        analyticsButton.setBadgeCounter(count)
    }

    /**
     * Works only after setupPopupMenu has loaded the menu. If the item is missing, nothing
     * changes.
     */
    fun setBlockButtonTitle(title: String) {
        val item = moreButton.menu.findItem(Ids.action_block)
        item?.title = title
    }

    override fun setBlockedAvatar() {
        // The target size is the avatar's measured size at call time, which is 0 before the first
        // measure pass.
        Glide.with(this)
                .load(DrawableIds.ic_user_blocked_avatar)
                .override(userAvatar.measuredWidth, userAvatar.measuredHeight)
                .centerCrop()
                .transition(AnimatedRequestOptions.createDefault())
                .into(userAvatar)
    }

    fun setBlockedTextVisibility(show: Boolean) {
        blockedText.setVisibleOrGone(show)
    }

    /**
     * A null or empty url hides the cover. Otherwise a centred placeholder, sized to the cover's
     * current measured size, is used for load errors and null results.
     */
    fun setCoverPhoto(url: String?, glideProvider: GlideController) {
        if (!url.isNullOrEmpty()) {
            val drawable = context.loadDrawable(DrawableIds.ic_photo_placeholder)
            val coverPhotoPlaceHolderDrawable = CenteredDrawableWrapper(drawable)
            coverPhotoPlaceHolderDrawable.setFillColor(context.resolveColor(ColorIds.divider_grey))
            coverPhotoPlaceHolderDrawable.setIntrinsicHeight(coverImage.measuredHeight)
            coverPhotoPlaceHolderDrawable.setIntrinsicWidth(coverImage.measuredWidth)
            glideProvider.glide
                    .load(url)
                    .error(coverPhotoPlaceHolderDrawable)
                    .fallback(coverPhotoPlaceHolderDrawable)
                    .transition(AnimatedRequestOptions.createDefault())
                    .into(coverImage.image)
            coverImage.visibility = VISIBLE
        } else {
            hideCoverPhoto()
        }
    }

    /**
     * Turns on clean profile mode: shows the edit-profile text and the corner edit button, and
     * shrinks the avatar to 40dp. The avatar, name and edit-profile text open editProfileListener,
     * and the corner button opens editButtonListener.
     */
    override fun setEditProfileButton(editProfileListener: View.OnClickListener?, editButtonListener: View.OnClickListener?) {
        cleanProfileMode = true
        editProfileText.setVisibleOrGone(true)
        editButton.setVisibleOrGone(cleanProfileMode)
        if (cleanProfileMode) {
            userAvatar.layoutParams = ViewGroup.LayoutParams(context.dpToPxInt(40f), context.dpToPxInt(40f))
            userAvatar.setOnClickListener(editProfileListener)
            nameText.setOnClickListener(editProfileListener)
            editProfileText.setOnClickListener(editProfileListener)
            editButton.setOnClickListener(editButtonListener)
        } else {
            toolbar.setNavigationButton(context.loadTintedDrawable(DrawableIds.ic_edit, context.resolveColor(ColorIds.themed_icon_tint)))
            toolbar.setOnNavigationClickListener(editButtonListener)
        }
    }

    /**
     * Each social setter stores its flag, sets the "verified" label if the flag is true, and asks
     * for a new layout and redraw so the icon row is rebuilt.
     */
    fun setFbVerified(verified: Boolean) {
        fbVerifiedState = verified
        updateVerifiedLabel(verified)
        requestLayout()
        invalidate()
    }

    fun setGoogleVerified(verified: Boolean) {
        googleVerifiedState = verified
        updateVerifiedLabel(verified)
        requestLayout()
        invalidate()
    }

    fun setOkVerified(verified: Boolean) {
        okVerifiedState = verified
        updateVerifiedLabel(verified)
        requestLayout()
        invalidate()
    }

    /**
     * Filling the first block-info line switches the column to block-info mode: two checked lines
     * replace the status line and the verified row.
     */
    fun setPlnProfile() {
        blockInfoFirst.setText(strings.getString(StringResources.ad_page_user_block_info_1))
        blockInfoSecond.setText(strings.getString(StringResources.ad_page_user_block_info_2))
    }

    /**
     * Sets clean mode along with the text; that mode decides whether the line goes above or below
     * the since-date.
     */
    override fun setResponseRate(text: String?, isCleanProfileMode: Boolean) {
        cleanProfileMode = isCleanProfileMode
        responseRateText.setText(text)
    }

    override fun setSettingButton(isVisible: Boolean, listener: View.OnClickListener?) {
        // If the floating settings button is currently shown, it gets the new visibility;
        // otherwise the toolbar button does. Both always get the listener.
        when {
            settingsButton.visibility != GONE -> settingsButton.setVisibleOrGone(isVisible)
            else -> toolbarSettingsButton.setVisibleOrGone(isVisible)
        }
        settingsButton.setOnClickListener(listener)
        toolbarSettingsButton.setOnClickListener(listener)
    }

    fun setSinceDate(sinceDate: String?) {
        // The cached layout is dropped so the next measure rebuilds it from the new text.
        sinceDateLayout = null
        this.sinceDate = sinceDate
        requestLayout()
        invalidate()
    }

    /**
     * Stores clean mode and the online flag and toggles the badge. Outside clean mode it also
     * rewrites the status text, coloured accent when online and secondary when not; in clean mode
     * the previous status text stays.
     */
    fun setStatus(online: Boolean, lastVisit: Long?, isCleanProfileMode: Boolean) {
        cleanProfileMode = isCleanProfileMode
        onlineFlag = online
        onlineIcon.setVisibleOrGone(online)
        if (!isCleanProfileMode) {
            val lastSeen = LastSeenFormatter.formatLastSeen(online, lastVisit, strings)
            onlineStatusText.setTextColor(context.resolveColor(if (online) {
                ColorIds.accent
            } else {
                ColorIds.secondary_text
            }))
            onlineStatusText.setText(lastSeen)
        }
    }

    override fun setUserAvatar(url: String?) {
        // Glide loads into the avatar at its current measured size and crops to fill.
        // avatarOptions covers loading, errors and a null url.
        Glide.with(this)
                .load(url)
                .override(userAvatar.measuredWidth, userAvatar.measuredHeight)
                .placeholder(avatarOptions)
                .error(avatarOptions)
                .fallback(avatarOptions)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(AnimatedRequestOptions.createDefault())
                .into(userAvatar)
    }

    /**
     * A null or empty name, or one equal to the current name (case-sensitive), leaves the text
     * unchanged. The pro flag is stored either way, but this method requests no new layout.
     */
    fun setUserName(username: String?, showProLabel: Boolean) {
        proLabelShown = showProLabel
        if (username.isNullOrEmpty().not() && !userName.equals(username, false)) {
            nameText.text = username
            userName = username
        }
    }

    fun setVkVerified(verified: Boolean) {
        businessLabelShown = verified
        updateVerifiedLabel(verified)
        requestLayout()
        invalidate()
    }

    /**
     * Loads the shared chat menu into the more button, leaves only the report action among the
     * four adjusted items, adds the button to the toolbar and hides the toolbar settings button.
     */
    fun setupPopupMenu() {
        moreButton.setMenu(Menus.menu_chat, this::dispatchMenuItemClick)
        moreButton.menu.findItem(Ids.action_greeting_message)?.isVisible = false
        moreButton.menu.findItem(Ids.action_sell_and_buy_safely)?.isVisible = false
        moreButton.menu.findItem(Ids.action_template_message)?.isVisible = false
        moreButton.menu.findItem(Ids.action_report)?.isVisible = true
        moreButton.menu.findItem(Ids.action_report)?.title = strings.getString(StringResources.chat_report_this_user)
        toolbar.addButton(moreButton)
        toolbarSettingsButton.setVisibleOrGone(false)
    }

    /**
     * Sets the "not verified" label, clears all four icon flags, and requests a new layout and
     * redraw.
     */
    fun setNotVerified() {
        verifiedBuilder.setText(strings.getString(StringResources.profile_not_verified))
        fbVerifiedState = false
        googleVerifiedState = false
        businessLabelShown = false
        okVerifiedState = false
        requestLayout()
        invalidate()
    }

    /**
     * The label text defaults to the localized "business" string when name is null.
     */
    fun setBusinessLabel(name: String? = null) {
        // The since-date follows the business label, so it starts in lower case
        if (sinceDate.isNullOrEmpty().not()) {
            // Lower-cases only the first character of the stored since-date. This applies only if
            // setSinceDate ran first; the layout is rebuilt at the next measure.
            sinceDate = StringBuilder(sinceDate ?: "")
                    .apply {
                        this.setCharAt(0, Character.toLowerCase(this[0]))
                    }
                    .toString()
        }
        businessLabel = TextLayoutDrawable(this)
                .setText(name ?: strings.getString(StringResources.all_business))
                .setTypeface(context.getUbuntuRegularTypeface())
                .setTextColor(context.resolveColor(ColorIds.blue))
                .setTextSize(DimensionUtils.spToPxInt(14))
                .setSingleLine(true)
    }

    /**
     * Only turns the pro icon on next to the name and asks for a new layout and redraw.
     */
    override fun showProfileContent() {
        proLabelShown = true
        requestLayout()
        invalidate()
    }

    fun setSettingsVisible(visible: Boolean) {
        settingsButton.setVisibleOrGone(visible)
    }

    override fun setUserName(username: String?) {
        // Same rule as the two-argument version: null, empty or unchanged (case-sensitive) names
        // are ignored, and the pro flag is left as it is.
        if (username.isNullOrEmpty().not() && !userName.equals(username, false)) {
            nameText.text = username
            userName = username
        }
    }

    /**
     * Returning false lets alpha changes on this view skip the offscreen buffer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
