/*
 * Draws a one-row pair of buttons inside a host view: a ripple-backed primary button with centred
 * apply-job text, and a favourite icon button to its right. The host must call measureContent (or
 * measure) before layoutContent, since layout reuses the sizes measured there, and then onDraw;
 * touches go through handleTouch. setActive shows or hides both buttons together, and the measured
 * height drops to 0 while they are hidden. Click listeners and the enabled and selected states are
 * set from outside, and each change that affects size or colour requests a new layout and redraw
 * of the host.
 */
package drawnwidgets

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import classifieds.yalla.app.App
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
import resources.ids.DrawableResourceIds

internal class ApplyJobButtonsDelegate(view: View) : LayoutElement() {

    private val hostView: View = view

    private val enabledTextColor: Int = hostView.context.resolveColor(ColorIds.themed_submit_button_text_color)
    private val disabledTextColor: Int = hostView.context.resolveColor(ColorIds.primary_btn_disabled_text)
    private val tintColor: Int = hostView.context.resolveColor(ColorIds.ad_actions_tint)

    private val iconPadding: Int = dpToPxInt(16)
    private val iconSize: Int = dpToPxInt(28)
    private val background: Drawable = hostView.context.loadDrawable(DrawableIds.round_green_btn).mutate()
    private val minHeight: Int = dpToPxInt(28)

    private val primaryButton: StatefulRippleDrawable = StatefulRippleDrawable(background)
    /**
     * Holds a ClickListener despite its name; it is still null when init passes it on, so the real
     * listener arrives through setPrimaryTint.
     */
    private var primaryTintList: ClickListener? = null
    private val applyJobText: TextLayoutDrawable

    private val favoriteButton: StatefulRippleDrawable
    private val favoriteIcon: Drawable = hostView.context.loadDrawable(DrawableResourceIds.ic_favorites).mutate()
    private var favoriteTintList: ClickListener? = null

    /**
     * Horizontal extent of the primary button, worked out in measureContent.
     */
    private var contentHeight: Int = 0
    /**
     * Row height, the largest of icon size, text height and minHeight, worked out in
     * measureContent.
     */
    private var contentWidth: Int = 0
    private var enabled: Boolean = false
    private var favoriteVisible: Boolean = false

    init {
        primaryButton.normalColor = hostView.context.resolveColor(ColorIds.accent)
        primaryButton.disabledColor = tintColor
        primaryButton.isRippleEnabled = true
        primaryButton.setClickListener(primaryTintList)

        applyJobText = TextLayoutDrawable(hostView)
            .setTypeface(hostView.context.getUbuntuMediumTypeface())
            .setTextColor(enabledTextColor)
            .setTextSize(spToPx(12))
            .setIncludePadding(true)
            .setSingleLine(true)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setText(App.instance.appComponent.resources.getString(StringResources.cv_ad_apply_job_short))

        favoriteButton = StatefulRippleDrawable(favoriteIcon)
        favoriteButton.normalColor = tintColor
        favoriteButton.setCheckedColor(hostView.context.resolveColor(ColorIds.pink))
        favoriteButton.isClickEnabled = true
        favoriteButton.setClickListener(favoriteTintList)
        favoriteButton.setTouchPadding(iconPadding, iconPadding, iconPadding, iconPadding)
    }

    val isFavoriteChecked: Boolean
        get() = favoriteButton.isSelected

    fun jumpBackgroundState() {
        background.jumpToCurrentState()
    }

    /**
     * Uses the sizes from the last measureContent. The primary button starts at x 0, and the
     * favourite icon follows 16dp after it, vertically centred in the row.
     */
    fun layoutContent(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (enabled) {
            val buttonContainerRight = contentHeight
            primaryButton.setDrawableBounds(0, top, buttonContainerRight, top + contentWidth)

            val bounds = background.bounds
            // Centres the text on the background's bounds, which are read only after the primary
            // button's bounds have been set above.
            val textViewLeft = bounds.centerX() - applyJobText.width / 2
            val textViewTop = bounds.centerY() - applyJobText.height / 2
            val textViewRight = textViewLeft + applyJobText.width
            val textViewBottom = textViewTop + applyJobText.height
            applyJobText.onLayout(changed, textViewLeft, textViewTop, textViewRight, textViewBottom)
        }
        if (favoriteVisible) {
            val favoriteLeft = iconPadding + contentHeight
            // With a 28px row and a 28px icon the offset is 0; a 40px row would give an offset of
            // 6.
            val favoriteTop = top + (contentWidth - iconSize) / 2
            favoriteButton.setDrawableBounds(favoriteLeft, favoriteTop, favoriteLeft + iconSize, favoriteTop + iconSize)
        }
    }

    /**
     * Takes the full width, reserves 16dp + 28dp + 16dp for the favourite icon and its gaps, and
     * measures the text within what is left. At density 1 and a width of 360, the primary width is
     * 300 and the row height is max(28, text 16, 28) = 28, so height is 28 and width is 360; while
     * inactive, height is 0.
     */
    fun measureContent(width: Int, height: Int) {
        var w = 0
        val h = width

        if (enabled) {
            contentHeight = width - (iconPadding + iconSize + iconPadding)
            // The text colour is reapplied only here, which is why setPrimaryEnabled requests a
            // layout.
            applyJobText.setTextColor(if (primaryButton.isClickEnabled) enabledTextColor else disabledTextColor)
            applyJobText.measureContent(contentHeight, 0)

            contentWidth = maxOf(iconSize, maxOf(applyJobText.height, minHeight))
            w = contentWidth
        }

        setHeight(w)
        setWidth(h)
    }

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureContent(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec))
    }

    /**
     * The primary button gets the event first; the favourite button sees it only if the primary
     * did not consume it. Returns false while inactive.
     */
    fun handleTouch(event: MotionEvent): Boolean {
        var consumed = false
        if (enabled) {
            consumed = primaryButton.onTouchEvent(event)
        }
        if (!consumed && favoriteVisible) {
            consumed = favoriteButton.onTouchEvent(event)
        }
        return consumed
    }

    fun setDrawableCallback(callback: Drawable.Callback) {
        primaryButton.attachCallback(callback)
        favoriteButton.attachCallback(callback)
    }

    fun setPrimaryEnabled(enabled: Boolean) {
        primaryButton.isClickEnabled = enabled
        hostView.requestLayout()
        hostView.invalidate()
    }

    fun setFavoriteChecked(selected: Boolean) {
        favoriteButton.isSelected = selected
    }

    fun setPrimaryTint(primaryTintList: ClickListener?) {
        this.primaryTintList = primaryTintList
        primaryButton.setClickListener(primaryTintList)
    }

    fun setFavoriteTint(favoriteTintList: ClickListener?) {
        this.favoriteTintList = favoriteTintList
        favoriteButton.setClickListener(favoriteTintList)
    }

    fun setActive(active: Boolean) {
        this.enabled = active
        this.favoriteVisible = active
        hostView.requestLayout()
        hostView.invalidate()
    }

    /**
     * Lets the host tell whether a drawable belongs to either button.
     */
    operator fun contains(dr: Drawable): Boolean {
        return primaryButton.ownsDrawable(dr) || favoriteButton.ownsDrawable(dr)
    }

    /**
     * The text is drawn after its button so that it sits on top.
     */
    override fun onDraw(canvas: Canvas) {
        if (enabled) {
            primaryButton.draw(canvas)
            applyJobText.onDraw(canvas)
        }
        if (favoriteVisible) {
            favoriteButton.draw(canvas)
        }
    }
}
