/*
 * Builds the action row of an ad list item: a user avatar view at the left, an optional pro badge
 * beside it, and favorites and mail buttons at the right edge. The avatar is a real child view of
 * the parent, while the badge and both buttons are drawables painted in onDraw. The parent has to
 * forward touches through onTouchEvent and attach a callback with setDrawableCallback so the
 * buttons can react and redraw. The visibility setters request a layout, so onLayout sets the
 * drawable bounds before they are drawn.
 */
package classifieds.yalla.shared.widgets.ad

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.widgets.LayoutElement
import classifieds.yalla.shared.widgets.StatefulRippleDrawable
import callbacks.ClickListener
import resources.ids.DrawableResourceIds

class AdListItemButtonCell(private val parent: ViewGroup) : LayoutElement() {
    private val smallPadding = DimensionUtils.dpToPxInt(4)
    private val mediumPadding = DimensionUtils.dpToPxInt(14)
    private val largePadding = DimensionUtils.dpToPxInt(16)
    private val proBadgeMargin = DimensionUtils.dpToPxInt(5)
    private val iconSize = DimensionUtils.dpToPxInt(24)
    private val defaultColor = parent.context.resolveColor(ColorIds.blue_grey)
    private val favoritesDrawable: Drawable
    private val mailDrawable: Drawable
    private val favoritesButton: StatefulRippleDrawable
    private val mailButton: StatefulRippleDrawable
    private val userIcon: ImageView
    /**
     * These hold the click listeners given to the buttons; both are still null when init passes
     * them on, so clicks reach no listener until setMessageColorFilter or setFavoritesColorFilter
     * runs.
     */
    private var favoritesColorFilter: ClickListener? = null
    private var messageColorFilter: ClickListener? = null
    private var proBadge: Drawable? = null

    private var proBadgeVisible = false
    private var favoritesVisible: Boolean = false
    private var messageVisible: Boolean = false


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (proBadgeVisible) {
            proBadge?.draw(canvas)
        }
        if (messageVisible) {
            mailButton.draw(canvas)
        }
        if (favoritesVisible) {
            favoritesButton.draw(canvas)
        }
    }

    fun getUserIcon(): ImageView = userIcon

    init {
        val context = parent.context
        // mutate gives this drawable its own state, so color changes made by the button do not
        // spread to other users of the same resource.
        favoritesDrawable = context.loadDrawable(DrawableResourceIds.ic_favorites).mutate()
        favoritesButton = StatefulRippleDrawable(favoritesDrawable).apply {
            setNormalColor(defaultColor)
            setCheckedColor(context.resolveColor(ColorIds.pink))
            setClickEnabled(true)
            setClickListener(favoritesColorFilter)
            setTouchPadding(smallPadding, largePadding, largePadding, largePadding)
        }
        mailDrawable = context.loadDrawable(DrawableIds.ic_mail).mutate()
        mailButton = StatefulRippleDrawable(mailDrawable).apply {
            setNormalColor(defaultColor)
            setClickEnabled(true)
            setClickListener(messageColorFilter)
            setTouchPadding(largePadding, largePadding, smallPadding, largePadding)
        }

        userIcon = object : AppCompatImageView(context) {
            override fun hasOverlappingRendering(): Boolean {
                return false
            }
        }
        parent.addView(userIcon, ViewGroup.LayoutParams(iconSize, iconSize))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val originalClientWidth = MeasureSpec.getSize(widthMeasureSpec)
        val originalClientHeight = MeasureSpec.getSize(heightMeasureSpec)
        measureContent(originalClientWidth, originalClientHeight)
    }

    fun measureContent(clientWidth: Int, clientHeight: Int) {
        if (userIcon.visibility != View.GONE) {
            userIcon.measure(
                MeasureSpec.makeMeasureSpec(userIcon.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(userIcon.layoutParams.height, MeasureSpec.EXACTLY)
            )
        }
        // The row always spans the full offered width and is exactly one icon tall, whatever is
        // visible.
        setWidth(clientWidth)
        setHeight(iconSize)
    }

    fun isFavoritesChecked(): Boolean {
        return favoritesButton.isSelected
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (userIcon.visibility != View.GONE) {
            userIcon.layout(0, top, iconSize, top + iconSize)
            userIcon.measuredWidth
        }
        // Buttons are placed leftward from the cell's own width, not from the right argument.
        // Example: width 1000, iconSize 72 and mediumPadding 42 put favorites at 928 to 1000 and
        // mail at 814 to 886.
        var right = width

        if (favoritesVisible) {
            favoritesButton.setDrawableBounds(
                right - iconSize,
                top,
                right,
                top + iconSize
            )
            right -= iconSize + mediumPadding
        }

        if (messageVisible) {
            mailButton.setDrawableBounds(right - iconSize, top, right, top + iconSize)
        }

        if (proBadgeVisible && proBadge != null) {
            // The badge goes after the avatar's slot even when the avatar is hidden, centered
            // vertically in the icon row. Example: iconSize 72 and badge height 30 put its top at
            // top + 21.
            val pivotX = iconSize + proBadgeMargin
            val pivotY = top + (iconSize - proBadge!!.intrinsicHeight) / 2
            proBadge!!.setBounds(
                pivotX,
                pivotY,
                pivotX + proBadge!!.intrinsicWidth,
                pivotY + proBadge!!.intrinsicHeight
            )
        }
    }

    /**
     * Favorites gets the event first; mail sees it only when favorites did not consume it, and
     * hidden buttons never see it.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        var touchResult = false
        if (favoritesVisible) {
            touchResult = favoritesButton.onTouchEvent(event)
        }
        if (!touchResult && messageVisible) {
            touchResult = mailButton.onTouchEvent(event)
        }
        return touchResult
    }

    fun setDrawableCallback(callback: Drawable.Callback) {
        mailButton.attachCallback(callback)
        favoritesButton.attachCallback(callback)
    }

    fun setFavoritesChecked(checked: Boolean) {
        // Checked is kept as the button's selected state, which isFavoritesChecked reads back.
        favoritesButton.isSelected = checked
    }

    fun setMessageColorFilter(filter: ClickListener?) {
        messageColorFilter = filter
        mailButton.setClickListener(filter)
    }

    fun setFavoritesColorFilter(filter: ClickListener?) {
        favoritesColorFilter = filter
        favoritesButton.setClickListener(filter)
    }

    fun setUserIconClickListener(listener: View.OnClickListener?) {
        userIcon.setOnClickListener(listener)
    }

    fun setProBadgeVisible(visible: Boolean) {
        proBadgeVisible = visible
        if (proBadgeVisible && proBadge == null) {
            proBadge = parent.context.loadDrawable(DrawableIds.ic_pro)
        }
        parent.requestLayout()
        parent.invalidate()
    }

    fun setFavoritesVisible(visible: Boolean) {
        // Also shows or hides the avatar and gives the mail button the same visibility, so call
        // setMessageVisible afterwards to make mail differ.
        favoritesVisible = visible
        userIcon.setVisibleOrGone(favoritesVisible)
        messageVisible = visible
        parent.requestLayout()
        parent.invalidate()
    }

    fun setMessageVisible(visible: Boolean) {
        messageVisible = visible
        parent.requestLayout()
        parent.invalidate()
    }

    /**
     * Tells whether a drawable belongs to one of the two buttons.
     */
    fun containsDrawable(dr: Drawable): Boolean {
        return favoritesButton.ownsDrawable(dr) || mailButton.ownsDrawable(dr)
    }
}
