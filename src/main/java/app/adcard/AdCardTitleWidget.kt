/*
 * Draws a single-line title and two tappable badge icons (favorite and mail) straight onto a host
 * View's canvas, as a LayoutElement rather than child views. setText builds a text Layout and asks
 * the host to lay out and redraw. onMeasure fixes the height to the icon size, onLayout places the
 * badges towards the start from the given left edge at topOffset, and positionText centres the
 * text inside that icon-height band. The host must forward touches to onTouchEvent, drawable
 * checks to verifyDrawable, and give a Drawable.Callback through setCallback so the badge ripples
 * can redraw. Both badges share one visibility switch.
 */
package app.adcard

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import analytics.events.DimenIds
import app.resources2.ColorIds
import app.resources2.DrawableIds
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.MotionEvent
import android.view.View
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.drawLayoutAt
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.toDensityPixelsFloat
import classifieds.yalla.shared.widgets.LayoutElement
import classifieds.yalla.shared.widgets.StatefulRippleDrawable
import callbacks.ClickListener
import resources.ids.DrawableResourceIds

class AdCardTitleWidget(private val view: View) : LayoutElement() {

    /**
     * Last text given to setText, kept so that an unchanged value skips rebuilding the layout.
     */
    private var text: String? = null
    private var textLayout: Layout? = null
    /**
     * Changed in place by positionText and read by onDraw.
     */
    private var textPosition = PointF()
    private val margin4dp = view.resources.getDimensionPixelSize(DimenIds.dimen4dp)
    private val margin14dp = view.resources.getDimensionPixelSize(DimenIds.dimen14dp)
    private val margin16dp = view.resources.getDimensionPixelSize(DimenIds.dimen16dp)
    /**
     * Size of each badge, the element's fixed height, and the band the text is centred in.
     */
    private val badgesIconSize = view.resources.dpToPx(24f)
    private val unselectedColor = view.context.resolveColor(ColorIds.grey_light)

    /**
     * Reused for every title: setText swaps only the text before each build, so this styling
     * applies to every layout.
     */
    private val titleTextBuilder = TextLayoutBuilder()
        .setTypeface(view.context.getUbuntuRegularTypeface())
        .setTextColor(view.context.resolveColor(ColorIds.secondary_text))
        .setTextSize(view.context.toDensityPixelsFloat(14f).toInt())
        .setLineHeight(view.context.toDensityPixelsFloat(21f))
        .setIncludeFontPadding(true)
        .setSingleLine(true)

    /**
     * Applies to the badges only; the text takes its vertical position from the top passed to
     * positionText.
     */
    private var topOffset = 0

    private var hasFavorite: Boolean = false
    private var hasMail: Boolean = false
    private var favoriteListener: ClickListener? = null
    private var mailListener: ClickListener? = null
    private val favoriteIcon = view.context.loadDrawable(DrawableResourceIds.ic_favorites).mutate()

    /**
     * favoriteListener is still null here, so the badge has no listener until
     * setFavoriteClickListener runs.
     */
    private val favoriteBadge =
        StatefulRippleDrawable(favoriteIcon).apply {
            setNormalColor(unselectedColor)
            setCheckedColor(view.context.resolveColor(ColorIds.pink))
            setClickEnabled(true)
            setClickListener(favoriteListener)
            setTouchPadding(margin4dp, margin16dp, margin16dp, margin16dp)
        }
    private val mailIcon = view.context.loadDrawable(DrawableIds.ic_mail).mutate()
    /**
     * No checked colour is set here, unlike the favorite badge, and its 4dp touch padding is the
     * third argument rather than the first.
     */
    private val mailBadge =
        StatefulRippleDrawable(mailIcon).apply {
            setNormalColor(unselectedColor)
            setClickEnabled(true)
            setClickListener(mailListener)
            setTouchPadding(margin16dp, margin16dp, margin4dp, margin16dp)
        }

    /**
     * The text is drawn first, so a badge paints over it where they overlap; hidden badges are not
     * drawn.
     */
    override fun onDraw(canvas: Canvas) {
        textLayout?.also { layout -> layout.drawLayoutAt(canvas, textPosition) }
        if (hasMail) {
            mailBadge.draw(canvas)
        }
        if (hasFavorite) {
            favoriteBadge.draw(canvas)
        }
    }

    // Badges are placed one after another towards the start, beginning at the given x.
    override fun onLayout(left: Int, top: Int, right: Int, bottom: Int) {
        // Example: with badgesIconSize 72, margin14dp 42 and left 300, favorite spans 228..300 and
        // startX becomes 186, so mail spans 114..186.
        var startX = left
        if (hasFavorite) {
            favoriteBadge.setDrawableBounds(
                startX - badgesIconSize,
                topOffset,
                startX,
                badgesIconSize + topOffset
            )
            startX -= badgesIconSize + margin14dp
        }
        if (hasMail) {
            mailBadge.setDrawableBounds(
                startX - badgesIconSize,
                topOffset,
                startX,
                badgesIconSize + topOffset
            )
        }
    }

    fun positionText(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // offsetY works out to (badgesIconSize - layout height) / 2; an icon of 72 and a layout
        // height of 63 give top + 4.5. x is always 0.
        val bottomPosition = top + badgesIconSize

        textLayout?.also { layout ->
            val offsetY = (bottomPosition - top - layout.height) / 2f
            textPosition.x = 0f
            textPosition.y = top + offsetY
        }
    }

    /**
     * The width comes from the spec, but the height is always badgesIconSize.
     */
    fun setMeasuredSize(width: Int, height: Int) {
        setWidth(width)
        setHeight(badgesIconSize)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredSize(width, height)
    }

    /**
     * Favorite gets the event first, and mail is asked only if favorite did not consume it; a
     * hidden badge counts as not consuming.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        val consumedFavorite = favoriteBadge.takeIf { hasFavorite }?.onTouchEvent(event) ?: false
        return consumedFavorite || (mailBadge.takeIf { hasMail }?.onTouchEvent(event) ?: false)
    }

    /**
     * Without this, the badge ripples cannot ask the host to redraw.
     */
    fun setCallback(callback: Drawable.Callback) {
        mailBadge.attachCallback(callback)
        favoriteBadge.attachCallback(callback)
    }

    /**
     * The selected state switches the favorite badge to its pink checked colour.
     */
    fun setFavoriteSelected(isSelected: Boolean) {
        favoriteBadge.isSelected = isSelected
    }

    /**
     * Also pushed to the badge, which was built before any listener existed.
     */
    fun setMailClickListener(listener: ClickListener?) {
        mailListener = listener
        mailBadge.setClickListener(listener)
    }

    fun setFavoriteClickListener(listener: ClickListener?) {
        favoriteListener = listener
        favoriteBadge.setClickListener(listener)
    }

    fun setTopOffset(topOffset: Int) {
        this.topOffset = topOffset
    }

    /**
     * The null-safe equals treats null and null as equal, so a first call with null builds no
     * layout and nothing is drawn.
     */
    fun setText(text: String?) {
        if (this.text.equals(text, false)) return
        this.text = text
        textLayout = titleTextBuilder.setText(text).build()
        // The new layout may have a different height, so the host must lay out again and redraw.
        view.requestLayout()
        view.invalidate()
    }

    fun setBadgesVisible(isVisible: Boolean) {
        hasFavorite = isVisible
        hasMail = isVisible
        view.requestLayout()
        view.invalidate()
    }

    /**
     * True when either badge owns the drawable, for the host's own verifyDrawable check.
     */
    fun verifyDrawable(drawable: Drawable): Boolean =
        favoriteBadge.ownsDrawable(drawable) || mailBadge.ownsDrawable(drawable)
}
