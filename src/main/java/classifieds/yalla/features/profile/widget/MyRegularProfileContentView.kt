/*
 * Lays out a profile header and, below it, a vertical stack of full-width action rows inside one
 * custom ViewGroup. Some text and a badge are drawn straight onto the canvas instead of being
 * added as child views. onMeasure and onLayout walk the same top-to-bottom sequence: the avatar
 * and name with the toolbar buttons at the top right, then the business and response-rate text,
 * the compose row, and finally the optional rows in a fixed order. Any change to spacing in one of
 * them must be mirrored in the other. Several rows are created the first time their setter runs
 * and are appended as children. The progress bar's visibility works as a mode switch that stops
 * the header from being laid out and drawn.
 */
package classifieds.yalla.features.profile.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.app.App
import classifieds.yalla.features.freedom.model.SellingStatisticVM
import classifieds.yalla.features.freedom.widget.FreedomStatisticView
import classifieds.yalla.features.profile.my.edit.widget.SizedPhotoView
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import com.bumptech.glide.Glide
import com.google.android.material.textview.MaterialTextView
import glide.drawable.AnimatedRequestOptions
import app.resources4.StringResources
import app.renderer.BaseRVAdapter
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.attr as AppAttrs
import app.ui.drawable.RoundedLabelDrawable

class MyRegularProfileContentView(context: Context) : ViewGroup(context), ProfileView {
    private val avatarView: AppCompatImageView
    /**
     * Serves as Glide's placeholder, error and fallback image in setUserAvatar, so a missing or
     * failed URL still shows something in the avatar slot.
     */
    private val avatarPlaceholder = SizedPhotoView(context)
    private val settingsButton: ToolbarButton
    private val editButton: ToolbarButton
    /**
     * Declared before the rows below because Kotlin runs property initializers in declaration
     * order, and those rows read their titles from it.
     */
    private val strings: LocalizedResources = App.instance().component().localizedResources()
    /**
     * Starts GONE, so neither the measure pass nor the layout pass gives it any height until
     * something makes it visible.
     */
    override val loyaltyButton: ComposeView = ComposeView(context).also { it.visibility = View.GONE }
    override val analyticsButton: ProfileButtonView = ProfileButtonView(context).also {
        it.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(70))
        it.setTitle(strings.getString(StringResources.profile_analytics__efficiency))
        it.setDrawable(context.loadDrawable(DrawableIds.ic_analytics_menu))
        it.visibility = View.GONE
    }
    /**
     * The initial title is replaced by the balance once showStatusButton runs; the label drawable
     * shows the top-up text on the row's trailing side.
     */
    override val walletButton: ProfileButtonView = ProfileButtonView(context).also {
        it.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(70))
        it.setTitle(strings.getString(StringResources.all_wallet))
        it.setDrawable(context.loadDrawable(DrawableIds.ic_wallet))
        it.setMoreDrawable(RoundedLabelDrawable(context).also { d ->
            d.setText(strings.getString(StringResources.wallet_top_up))
        })
        it.visibility = View.GONE
    }
    /**
     * These rows stay null until their setters first run, and the measure and layout loops skip
     * the null entries.
     */
    private var upgradeButton: ProfileButtonView? = null
    private var profileManagementButton: ProfileButtonView? = null
    private var limitsButton: ProfileButtonView? = null
    var freedomStatisticsView: FreedomStatisticView? = null
    /**
     * While VISIBLE, onLayout positions only this bar and onDraw skips the canvas-drawn text and
     * badge.
     */
    private val progressBar: ProgressBar = ProgressBar(context).also { it.visibility = View.GONE }
    private val nameText: MaterialTextView
    private val editProfileText: MaterialTextView
    private val proIcon: Drawable = context.loadDrawable(DrawableIds.ic_pro)
    /**
     * Controls both the name's available width in onMeasure and whether proIcon gets bounds and is
     * drawn; showProfileContent sets it to true.
     */
    private var proBadgeVisible = false
    private val tinySpacing = DimensionUtils.dpToPxInt(2)
    private val smallSpacing = DimensionUtils.dpToPxInt(8)
    private val padding = DimensionUtils.dpToPxInt(16)
    private val progressSize = DimensionUtils.dpToPxInt(32)
    /**
     * Stays null until initBusinessBlock runs; once it exists, a small gap is added under the
     * header even when it has no text.
     */
    private var businessBlock: TextLayoutDrawable? = null
    /**
     * Drawn on this view's canvas rather than added as a child, so its position comes only from
     * the onLayout call below, and it is capped at two ellipsized lines.
     */
    private val responseRateBlock = TextLayoutDrawable(this).apply {
        setTypeface(context.getUbuntuRegularTypeface())
        setTextColor(context.resolveColor(ColorIds.secondary_text))
        setTextSize(DimensionUtils.spToPxInt(12))
        setLetterSpacing(DimensionUtils.spToPxFloat(18f))
        setMaxLines(2)
        setEllipsize(TextUtils.TruncateAt.END)
    }

    init {
        // ViewGroups skip onDraw by default; without this call, the response-rate text, the
        // business text and the pro icon would never be painted.
        setWillNotDraw(false)

        // Returning false from hasOverlappingRendering lets alpha changes skip the offscreen
        // buffer for this view.
        avatarView = object : AppCompatImageView(context) {
            override fun hasOverlappingRendering(): Boolean = false
        }
        avatarView.setBackgroundCompat(context.loadThemeDrawable(AppAttrs.selectableItemBackground))
        settingsButton = ToolbarButton(context)

        settingsButton.layoutParams =
            ViewGroup.LayoutParams(DimensionUtils.dpToPxInt(40), DimensionUtils.dpToPxInt(40))
        settingsButton.setIcon(DrawableIds.ic_settings)

        editButton = ToolbarButton(context)

        editButton.layoutParams =
            ViewGroup.LayoutParams(DimensionUtils.dpToPxInt(40), DimensionUtils.dpToPxInt(40))
        editButton.setIcon(DrawableIds.ic_edit)

        nameText = MaterialTextView(context)
        nameText.typeface = context.getUbuntuBoldTypeface()
        nameText.setTextSize(16.0f)
        nameText.setLineHeight(DimensionUtils.spToPxInt(24))
        nameText.setTextColor(context.resolveColor(ColorIds.primary_text))
        nameText.isSingleLine = false
        nameText.maxLines = 2
        nameText.ellipsize = TextUtils.TruncateAt.END
        nameText.setBackgroundCompat(context.loadThemeDrawable(AppAttrs.selectableItemBackground))

        editProfileText = MaterialTextView(context)
        editProfileText.typeface = context.getUbuntuRegularTypeface()
        editProfileText.setTextSize(12.0f)
        editProfileText.setLineHeight(DimensionUtils.spToPxInt(18))
        editProfileText.setTextColor(context.resolveColor(ColorIds.secondary_text))
        editProfileText.isSingleLine = true
        editProfileText.text = strings.getString(StringResources.edit_profile)
        editProfileText.setVisibleOrGone(false)
        editProfileText.setBackgroundCompat(context.loadThemeDrawable(AppAttrs.selectableItemBackground))

        // The avatar starts at 64dp; setEditProfileButton later swaps its params to 40dp, which
        // moves the height floor used by the header.
        addView(avatarView, LayoutParams(DimensionUtils.dpToPxInt(64), DimensionUtils.dpToPxInt(64)))
        addView(nameText)
        addView(editProfileText)
        addView(settingsButton)
        addView(editButton)

        // Sized through progressSize, and the same value is also subtracted from the name and
        // response-rate widths in onMeasure.
        addView(progressBar, LayoutParams(progressSize, progressSize))
        addView(loyaltyButton, MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(analyticsButton)
        addView(walletButton)

    }

    /**
     * Setting a listener is also what makes the analytics row appear, because it starts GONE.
     */
    override fun setAnalyticsButtonClickListener(listener: View.OnClickListener?) {
        analyticsButton.setOnClickListener(listener)
        analyticsButton.visibility = View.VISIBLE
    }

    /**
     * Builds the upgrade row rather than touching walletButton. The listener is bound only on the
     * first call; later calls leave the existing row and its listener unchanged.
     */
    override fun setWalletButtonClickListener(onClickListener: View.OnClickListener) {
        if (upgradeButton == null) {
            upgradeButton = ProfileButtonView(context).apply {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(70))
                setTitle(strings.getString(StringResources.ppv__upgrade_profile))
                setDrawable(context.loadDrawable(DrawableIds.ic_upgrade))
                setMoreDrawable(RoundedLabelDrawable(context).also {
                    it.setText(strings.getString(StringResources.ppv__upgrade))
                })
                setOnClickListener(onClickListener)
                this@MyRegularProfileContentView.addView(this)
            }
        }
    }

    /**
     * Creates the profile-management row once, with the listener and badge state from the first
     * call. It does not touch loyaltyButton.
     */
    override fun setLoyaltyButtonClickListener(
        listener: View.OnClickListener?,
        badgeVisibility: Boolean
    ) {
        if (profileManagementButton == null) {
            profileManagementButton = ProfileButtonView(context).apply {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(70))
                setTitle(strings.getString(StringResources.profile_management))
                setDrawable(context.loadDrawable(DrawableIds.ic_profile_management))
                setOnClickListener(listener)
                setBadgeVisibility(badgeVisibility)
                this@MyRegularProfileContentView.addView(this)
            }
        }
    }

    /**
     * Switches the view into progress mode, in which onLayout places only the progress bar and
     * onDraw draws none of the canvas elements.
     */
    override fun hideLoyaltyButton() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Reveals the wallet row and fills it in; a null listener leaves it visible but with its click
     * handler cleared.
     */
    override fun showStatusButton(
        balance: CharSequence?,
        discount: String?,
        listener: View.OnClickListener?,
        badgeVisibility: Boolean
    ) {
        walletButton.visibility = View.VISIBLE
        walletButton.setBadgeVisibility(badgeVisibility)
        walletButton.setSubTitle(discount)
        walletButton.setOnClickListener(listener)
        // Overwrites the wallet title set in the initializer with the balance text.
        walletButton.setTitle(balance)
    }

    /**
     * Creates the limits row once with the first listener it receives; the settings toolbar button
     * gets its listener in setSettingButton instead.
     */
    override fun setSettingsClickListener(listener: View.OnClickListener?) {
        if (limitsButton == null) {
            limitsButton = ProfileButtonView(context).apply {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(70))
                setTitle(strings.getString(StringResources.cart_limits__limits_on_free_items))
                setDrawable(context.loadDrawable(DrawableIds.ic_limits_2))
                setOnClickListener(listener)
                this@MyRegularProfileContentView.addView(this)
            }
        }
    }

    override fun hideLoading() {}

    /**
     * profit and fee are applied only when the statistics view is first created. The adapter and
     * its items are re-applied on every call.
     */
    override fun showSellingStatistics(
        profit: String,
        fee: String,
        statistics: SellingStatisticVM,
        adapter: BaseRVAdapter?
    ) {
        if (freedomStatisticsView == null) {
            freedomStatisticsView = FreedomStatisticView(context).apply {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setProfit(profit, fee)
                this@MyRegularProfileContentView.addView(this)
            }
        }
        // The adapter is reattached each time, so a different adapter passed in later replaces the
        // previous one; onDestroyView detaches it again.
        freedomStatisticsView?.statisticsRv?.adapter = adapter
        adapter?.set(statistics.items)
    }

    /**
     * Clears the response-rate text, and with it the gap and height that onMeasure and onLayout
     * reserve for that text.
     */
    override fun showLoyaltyButton() {
        responseRateBlock.setText(null)
    }

    /**
     * Must run before the business label can take any space; every later call replaces the
     * drawable with a fresh one.
     */
    fun initBusinessBlock() {
        businessBlock = TextLayoutDrawable(this).setText(strings.getString(StringResources.all_business))
            .setTypeface(context.getUbuntuRegularTypeface())
            .setTextColor(context.resolveColor(ColorIds.blue))
            .setTextSize(DimensionUtils.spToPxInt(12))
            .setLetterSpacing(DimensionUtils.spToPxFloat(18f))
            .setSingleLine(true)
    }

    override fun hideWalletButton() {}

    /**
     * Detaching the adapter here lets the RecyclerView release the adapter when the view is torn
     * down.
     */
    override fun onDestroyView() {
        freedomStatisticsView?.statisticsRv?.adapter = null
    }

    /**
     * The child views are drawn by the ViewGroup itself. This method adds only the canvas
     * drawables, and only when the progress bar is not VISIBLE, which matches what onLayout
     * positions.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (progressBar.visibility != View.VISIBLE) {
            responseRateBlock.onDraw(canvas)
            if (proBadgeVisible) {
                proIcon.draw(canvas)
            }
            businessBlock?.onDraw(canvas)
        }
    }

    /**
     * Positions children from the sizes onMeasure stored and advances y in the same steps;
     * changing an increment here without matching it in onMeasure clips or leaves empty space at
     * the bottom.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val padding = padding
        val boundHeight = bottom - top
        val boundWidth = right - left
        if (progressBar.visibility != View.GONE) {
            // Centres the bar in the area to the right of the left padding; for example, with a
            // width of 360dp and a 32dp bar, x = 16 + (360 − 16 − 32) / 2 = 172dp.
            val x = padding + (boundWidth - padding - progressBar.measuredWidth) / 2
            val y = (boundHeight - progressBar.measuredHeight) / 2
            progressBar.layout(x, y, x + progressBar.measuredWidth, y + progressBar.measuredHeight)
        }
        // In progress mode, none of the children below are laid out again, so they keep the
        // positions from the previous pass.
        if (progressBar.visibility != View.VISIBLE) {
            avatarView.layout(
                padding,
                padding,
                padding + avatarView.measuredWidth,
                padding + avatarView.measuredHeight
            )
            if (settingsButton.visibility != View.GONE) {
                // For example, with a width of 360dp, 40dp buttons and 8dp spacing, settings sits
                // at x = 312dp and edit at 272dp, both 12dp from the top.
                val x = boundWidth - settingsButton.measuredWidth - smallSpacing
                settingsButton.layout(
                    x,
                    DimensionUtils.dpToPxInt(12),
                    x + settingsButton.measuredWidth,
                    DimensionUtils.dpToPxInt(12) + settingsButton.measuredHeight
                )
            }

            if (editButton.visibility != View.GONE) {
                // Always leaves room for the settings button's measured width, so the edit button
                // sits directly to its left.
                val x = boundWidth - editButton.measuredWidth - settingsButton.measuredWidth - smallSpacing
                editButton.layout(
                    x,
                    DimensionUtils.dpToPxInt(12),
                    x + editButton.measuredWidth,
                    DimensionUtils.dpToPxInt(12) + editButton.measuredHeight
                )
            }
            // The name starts one padding past the avatar's right edge, and the edit-profile text
            // below it shares this x.
            val x = padding + avatarView.right
            nameText.layout(
                x,
                padding,
                x + nameText.measuredWidth,
                padding + nameText.measuredHeight
            )

            // The badge bounds are set only here, so it is drawn at the position from the last
            // layout pass in which proBadgeVisible was true, 2dp below the name's top.
            if (proBadgeVisible) {
                val l = x + nameText.measuredWidth + smallSpacing
                proIcon.setBounds(
                    l,
                    padding + tinySpacing,
                    l + proIcon.intrinsicWidth,
                    padding + proIcon.intrinsicHeight + tinySpacing
                )
            }

            // For example, with 16dp padding and a 24dp name, y starts at 42dp; the avatar floor
            // below then raises it to 80dp for a 64dp avatar.
            var y = padding + tinySpacing + nameText.measuredHeight
            if (editProfileText.visibility != View.GONE) {
                editProfileText.layout(x, y, x + editProfileText.measuredWidth, y + editProfileText.measuredHeight)
                y += editProfileText.measuredHeight + tinySpacing
            }

            // The header is at least as tall as the avatar
            if ((y - padding) <= avatarView.measuredHeight) {
                y = padding + avatarView.measuredHeight
            }

            // Adds one gap before the text blocks when any are present; this runs after the avatar
            // floor, so the text never overlaps the avatar.
            if (responseRateBlock.hasText() || businessBlock != null) {
               y += smallSpacing
            }

            // The business label sits at the left padding, and 3 × tinySpacing, which is 6dp, is
            // added under it before the response-rate text.
            if (businessBlock?.hasText() == true) {
                businessBlock?.let { it.onLayout(changed, padding, y, padding + it.width, y + it.height) }
                y += businessBlock?.let { it.height + 3 * tinySpacing } ?: 0
            }

            if (responseRateBlock.hasText()) {
                responseRateBlock.onLayout(
                    changed,
                    padding,
                    y,
                    padding + responseRateBlock.width,
                    y + responseRateBlock.height
                )
                y += responseRateBlock.height
            }

            y += smallSpacing
            // The compose row spans from x = 0, ignoring padding, like the rows that follow.
            if (loyaltyButton.visibility != View.GONE) {
                loyaltyButton.layout(0, y, loyaltyButton.measuredWidth, y + loyaltyButton.measuredHeight)
                y += loyaltyButton.measuredHeight
            }
            // The rows stack in this fixed order no matter which setter ran first, and GONE or
            // never-created rows take no space.
            listOf(
                freedomStatisticsView,
                analyticsButton,
                walletButton,
                upgradeButton,
                profileManagementButton,
                limitsButton
            ).forEach {
                if (it != null && it.visibility != View.GONE) {
                    it.layout(0, y, it.measuredWidth, y + it.measuredHeight)
                    y += it.measuredHeight
                }
            }
        }
    }

    /**
     * Width is taken from the spec's size whatever its mode. Height is the sum built up in y, so
     * the content decides how tall this view is.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var y = 0

        val size = MeasureSpec.getSize(widthMeasureSpec)
        val padding = padding

        if (progressBar.visibility != View.GONE) {
            // The bar is measured only while it is not GONE, so its measured size from an earlier
            // pass can remain when it is hidden.
            measureChild(progressBar, widthMeasureSpec, heightMeasureSpec)
        }
        measureChild(avatarView, widthMeasureSpec, heightMeasureSpec)
        if (editButton.visibility != View.GONE) {
            // The toolbar buttons are measured exactly at their 40dp layout params, regardless of
            // the parent's spec.
            editButton.measure(
                MeasureSpec.makeMeasureSpec(editButton.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(editButton.layoutParams.height, MeasureSpec.EXACTLY)
            )
        }

        if (settingsButton.visibility != View.GONE) {
            settingsButton.measure(
                MeasureSpec.makeMeasureSpec(settingsButton.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(settingsButton.layoutParams.height, MeasureSpec.EXACTLY)
            )
        }

        // Width left for the name after the avatar, the pro badge and the toolbar buttons
        val nameTextWidth = size - (avatarView.measuredWidth + progressSize + padding +
            (if (proBadgeVisible) (proIcon.intrinsicWidth + smallSpacing) else 0) +
            (if (settingsButton.visibility != View.GONE) settingsButton.measuredWidth else padding) +
            (if (editButton.visibility != View.GONE) editButton.measuredWidth else padding))
        // For example, a width of 360dp minus (64 avatar + 32 progress + 16 padding + 40 + 40
        // buttons) leaves 168dp; each GONE button gives back its width but takes 16dp of padding
        // instead.
        nameText.measure(
            MeasureSpec.makeMeasureSpec(nameTextWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // This mirrors the starting y in onLayout, with padding, name height and tinySpacing added
        // in the same order.
        y += padding + nameText.measuredHeight + tinySpacing

        if (editProfileText.visibility != View.GONE) {
            editProfileText.measure(
                MeasureSpec.makeMeasureSpec(nameTextWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            y += editProfileText.measuredHeight + tinySpacing
        }

        // For example, after setEditProfileButton shrinks the avatar to 40dp, a 24dp name plus 2dp
        // gives 26, which is at most 40, so y becomes 56dp.
        if ((y - this.padding) <= avatarView.measuredHeight) {
            y = avatarView.measuredHeight + this.padding
        }

        if (responseRateBlock.hasText() || businessBlock != null) {
            y += smallSpacing
        }

        // The height added here must match the amount onLayout adds for the business label, which
        // is its height plus 6dp.
        if (businessBlock?.hasText() == true) {
            businessBlock?.onMeasure(
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
            )
            y += businessBlock?.let { it.height + 3 * tinySpacing } ?: 0
        }

        if (responseRateBlock.hasText()) {
            // Passes a plain width, the full width minus progressSize, rather than a MeasureSpec,
            // and the block's resulting height is added to the total.
            responseRateBlock.onMeasure(size - progressSize, 0)
            y += responseRateBlock.height
        }

        y += smallSpacing

        if (loyaltyButton.visibility != View.GONE) {
            loyaltyButton.measure(
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            y += loyaltyButton.measuredHeight
        }

        // This list and its order must stay identical to the one in onLayout, or rows are
        // positioned with offsets that differ from their measured sizes.
        listOf(
            freedomStatisticsView,
            analyticsButton,
            walletButton,
            upgradeButton,
            profileManagementButton,
            limitsButton
        ).forEach {
            if (it != null && it.visibility != View.GONE) {
                // Each row is forced to the full width, with its layout params' height given as an
                // exact value.
                it.measure(
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(it.layoutParams.height, MeasureSpec.EXACTLY)
                )
                y += it.measuredHeight
            }
        }
        // Stores the spec width together with the accumulated height.
        setMeasuredDimension(size, y)
    }

    /**
     * Leaves progress mode, so the next layout pass positions the header again and onDraw resumes
     * drawing the canvas text.
     */
    override fun clearUserData() {
        progressBar.visibility = View.GONE
    }

    override fun setAnalyticsButtonBadge(count: Int) = analyticsButton.setBadgeCounter(count)

    /**
     * Like setUserAvatar, this sizes the request to the avatar's current measured size and crops
     * it to a circle.
     */
    override fun setBlockedAvatar() {
        Glide.with(this).load(DrawableIds.ic_user_blocked_avatar)
            .override(avatarView.measuredWidth, avatarView.measuredHeight)
            .circleCrop()
            .transition(AnimatedRequestOptions.createDefault())
            .into(avatarView)
    }

    /**
     * Switches the header into editable form: it shows the edit text and both toolbar buttons, and
     * shrinks the avatar to 40dp.
     */
    override fun setEditProfileButton(
        editProfileListener: View.OnClickListener?,
        editButtonListener: View.OnClickListener?
    ) {
        editProfileText.setVisibleOrGone(true)
        editButton.setVisibleOrGone(true)
        settingsButton.setVisibleOrGone(true)
        // Replacing the layout params requests a new layout, so onMeasure picks up the smaller
        // avatar and recomputes the name width and the header height.
        avatarView.layoutParams = LayoutParams(context.dpToPx(40f), context.dpToPx(40f))
        avatarView.setOnClickListener(editProfileListener)
        nameText.setOnClickListener(editProfileListener)
        editProfileText.setOnClickListener(editProfileListener)
        editButton.setOnClickListener(editButtonListener)
    }

    override fun setResponseRate(text: String?, isCleanProfileMode: Boolean) {
        responseRateBlock.setText(text)
    }

    /**
     * The listener is always replaced, but the visibility changes only while the button is not
     * GONE, so once GONE this call cannot show it again.
     */
    override fun setSettingButton(isVisible: Boolean, listener: View.OnClickListener?) {
        if (settingsButton.visibility != View.GONE) {
            settingsButton.setVisibleOrGone(isVisible)
        }
        settingsButton.setOnClickListener(listener)
    }

    /**
     * The request is sized to whatever the avatar measured in the last pass, and a null URL falls
     * back to avatarPlaceholder.
     */
    override fun setUserAvatar(url: String?) {
        Glide.with(this).load(url)
            .override(avatarView.measuredWidth, avatarView.measuredHeight)
            .placeholder(avatarPlaceholder)
            .error(avatarPlaceholder)
            .fallback(avatarPlaceholder)
            .circleCrop()
            .transition(AnimatedRequestOptions.createDefault())
            .into(avatarView)
    }

    override fun setUserName(username: String?) {
        nameText.setText(username)
    }

    /**
     * requestLayout is needed because the badge takes width from the name in onMeasure; invalidate
     * makes onDraw paint the icon.
     */
    override fun showProfileContent() {
        proBadgeVisible = true
        requestLayout()
        invalidate()
    }

    override fun hasOverlappingRendering(): Boolean = false
}
