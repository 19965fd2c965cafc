/*
 * Draws a one-row pair of buttons inside a host view: a ripple-backed primary button with centred
 * promote text, and an options icon at the right edge. The host measures with measureContent
 * before layoutContent, which reuses its sizes, then calls onDraw and routes touches through
 * handleTouch. setPromoteEnabled shows or hides both buttons together, and the row height drops to
 * 0 while they are hidden. updatePromoteText picks the button colour and label, and setLoading
 * switches clickability and text colour; listeners for both buttons are set from outside.
 */
package drawnwidgets

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import classifieds.yalla.app.App
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.spToPx
import classifieds.yalla.shared.widgets.LayoutElement
import classifieds.yalla.shared.widgets.StatefulRippleDrawable
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import callbacks.ClickListener
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources

@Suppress("DEPRECATION")
internal class PromoteButtonsDelegate(view: View) : LayoutElement() {

    private val hostView: View = view

    /**
     * Used as the gap before the options icon and as its touch padding on every side.
     */
    private val padding = hostView.context.dpToPx(16f)

    private val enabledTextColor: Int = hostView.context.resolveColor(ColorIds.themed_submit_button_text_color)
    private val disabledTextColor: Int = hostView.context.resolveColor(ColorIds.primary_btn_disabled_text)
    private val primaryDisabledColor: Int = hostView.context.resolveColor(ColorIds.primary_btn_disabled)

    private val background: Drawable = hostView.context.loadDrawable(DrawableIds.round_green_btn).mutate()
    /**
     * Used as the row height and as the primary button's height.
     */
    private val iconSize: Int = hostView.resources.dpToPx(28f)

    private val primaryButton: StatefulRippleDrawable = StatefulRippleDrawable(background)
    private var primaryTintList: ClickListener? = null
    private val promoteText: TextLayoutDrawable

    private val optionsButton: StatefulRippleDrawable
    private val optionsIcon: Drawable = hostView.context.loadDrawable(DrawableIds.ic_options_menu).mutate()
    /**
     * Listener for the options button, stored under this name.
     */
    private var favoriteTintList: ClickListener? = null

    private var contentWidth: Int = 0

    private val optionsIconSize: Int = dpToPxInt(24)

    private var promoteEnabled: Boolean = false

    private var active: Boolean = false

    init {
        primaryButton.normalColor = hostView.context.resolveColor(ColorIds.blue)
        primaryButton.disabledColor = primaryDisabledColor
        primaryButton.isRippleEnabled = true
        primaryButton.setClickListener(primaryTintList)

        promoteText = TextLayoutDrawable(hostView)
            .setTypeface(hostView.context.getUbuntuMediumTypeface())
            .setTextColor(if (!primaryButton.isClickEnabled) disabledTextColor else enabledTextColor)
            .setTextSize(spToPx(12))
            .setIncludePadding(true)
            .setSingleLine(true)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setText(App.instance.appComponent.resources.getString(StringResources.ppv_campaign_promote_btn))

        optionsButton = StatefulRippleDrawable(optionsIcon)
        optionsButton.normalColor = disabledTextColor
        optionsButton.isClickEnabled = true
        optionsButton.setClickListener(favoriteTintList)
        optionsButton.setTouchPadding(padding, padding, padding, padding)
    }

    fun jumpBackgroundState() {
        background.jumpToCurrentState()
    }

    /**
     * Uses contentWidth from the last measureContent. The primary button starts at x 0, and the
     * options icon is pinned to the right end of right - left, vertically centred in the 28dp row.
     * At density 1 and a width of 360, the primary spans 0..320 and the options icon spans
     * 336..360, with a top offset of (28 - 24) / 2 = 2.
     */
    fun layoutContent(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width: Int = right - left
        if (active) {
            val buttonContainerRight = contentWidth
            primaryButton.setDrawableBounds(0, top, buttonContainerRight, top + iconSize)

            val bounds = background.bounds
            // Centres the text on the background's bounds, which are read after the primary
            // button's bounds have been set above.
            val centeredTextViewLeft = bounds.left + (bounds.right - bounds.left - promoteText.width) / 2
            val centeredTextViewTop = bounds.top + (bounds.bottom - bounds.top - promoteText.height) / 2
            promoteText.onLayout(
                changed, centeredTextViewLeft, centeredTextViewTop,
                centeredTextViewLeft + promoteText.width, centeredTextViewTop + promoteText.height
            )
        }
        if (promoteEnabled) {
            val favoriteLeft = width - optionsIconSize
            val favoriteTop = top + (iconSize - optionsIconSize) / 2
            optionsButton.setDrawableBounds(
                favoriteLeft,
                favoriteTop,
                favoriteLeft + optionsIconSize,
                favoriteTop + optionsIconSize
            )
        }
    }

    /**
     * The primary width is the full width minus 16dp and the 24dp options icon, and the text is
     * capped to it. Height is 28dp while active and 0 otherwise, and width always equals the given
     * width.
     */
    fun measureContent(width: Int, height: Int) {
        var h = 0
        val w = width
        if (active) {
            contentWidth = width - (padding + optionsIconSize)
            promoteText.setMaxWidth(contentWidth)
            promoteText.measureContent(contentWidth, height)

            h = iconSize
        }

        setHeight(h)
        setWidth(w)
    }

    /**
     * The primary button gets the event first; the options button sees it only if the primary did
     * not consume it, and nothing is consumed while hidden.
     */
    fun handleTouch(event: MotionEvent): Boolean {
        var consumed = false
        if (active) {
            consumed = primaryButton.onTouchEvent(event)
        }
        if (!consumed && promoteEnabled) {
            consumed = optionsButton.onTouchEvent(event)
        }
        return consumed
    }

    /**
     * Uses the accent colour for ads and blue otherwise. Label order matters: paid wins, so isAd
     * true with paid true gives the change-budget text; otherwise isAd or hasPromo gives the
     * promo-code text, and anything else gives the promote text. The text colour is reset to white
     * each time.
     */
    fun updatePromoteText(isAd: Boolean, paid: Boolean, hasPromo: Boolean) {
        primaryButton.normalColor = hostView.context.resolveColor(if (isAd) ColorIds.accent else ColorIds.blue)

        val textId = when {
            paid -> StringResources.ppv_campaign_change_budget
            isAd || hasPromo -> StringResources.promo_code_button
            else -> StringResources.ppv_campaign_promote_btn
        }
        promoteText.setText(App.instance.appComponent.resources.getString(textId))
            .setTextColor(hostView.context.resolveColor(ColorIds.white))
    }

    /**
     * true makes the primary button clickable with white text; false disables it with the disabled
     * text colour. The host is then relaid out and redrawn.
     */
    fun setLoading(enabled: Boolean) {
        primaryButton.isClickEnabled = enabled
        promoteText.setTextColor(if (enabled) hostView.context.resolveColor(ColorIds.white) else disabledTextColor)

        hostView.requestLayout()
        hostView.invalidate()
    }

    fun setDrawableCallback(callback: Drawable.Callback) {
        primaryButton.attachCallback(callback)
        optionsButton.attachCallback(callback)
    }

    fun setFavoriteTint(favoriteTintList: ClickListener?) {
        this.favoriteTintList = favoriteTintList
        optionsButton.setClickListener(favoriteTintList)
    }

    fun setPrimaryTint(primaryTintList: ClickListener?) {
        this.primaryTintList = primaryTintList
        primaryButton.setClickListener(primaryTintList)
    }

    fun setPromoteEnabled(enabled: Boolean) {
        this.active = enabled
        this.promoteEnabled = enabled
        hostView.requestLayout()
        hostView.invalidate()
    }

    /**
     * Lets the host tell whether a drawable belongs to either button.
     */
    operator fun contains(dr: Drawable): Boolean {
        return primaryButton.ownsDrawable(dr) || optionsButton.ownsDrawable(dr)
    }

    override fun onDraw(canvas: Canvas) {
        if (active) {
            primaryButton.draw(canvas)
            promoteText.onDraw(canvas)
        }
        if (promoteEnabled) {
            optionsButton.draw(canvas)
        }
    }
}
