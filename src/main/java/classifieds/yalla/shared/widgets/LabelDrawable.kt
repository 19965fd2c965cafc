/*
 * Draws a filled rounded pill that holds an optional icon followed by one line of text. Callers
 * set the colour, icon and text first, then set bounds. onBoundsChange is the only place where
 * icon bounds and text offsets are computed, so changing the icon or text after bounds are set
 * leaves stale positions until the bounds change again. The reported width comes from padding,
 * icon and text, while the height is a fixed 22 dp.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.toDensityPixels
import app.resources2.ColorIds
import analytics.events.DimenIds
import com.lalafo.R.dimen as Dimens

class LabelDrawable(
    private val context: Context
) : Drawable() {

    private val textColor = context.resolveColor(ColorIds.white)
    private val padding = context.dpToPx(8f)

    private var icon: Drawable? = null
    private var iconSize = context.resources.getDimensionPixelSize(DimenIds.feature_label_icon_size)
    private var textLayout: Layout? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textX = 0
    private var textY = 0
    private var cornerRadius = context.dpToPx(6f).toFloat()
    private var height = context.dpToPx(22f)

    fun setBackgroundColor(@ColorInt color: Int) {
        paint.color = color
    }

    /**
     * The icon is placed as a square whose side is this size, whatever its own intrinsic size is.
     */
    fun setIcon(@DrawableRes drRes: Int, size: Int) {
        val icon = context.loadDrawable(drRes)
        this.iconSize = size
        this.icon = icon
    }

    /**
     * Builds a new cached single-line layout on each call; textSize is an integer resource value
     * that goes through toDensityPixels before use.
     */
    fun setText(
        text: String?,
        textSize: Int = context.resources.getInteger(Dimens.status_text_size),
        typeface: Typeface = context.getUbuntuMediumTypeface()
    ) {
        textLayout = com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder()
            .setTypeface(typeface)
            .setTextColor(textColor)
            .setTextSize(context.toDensityPixels(textSize))
            .setShouldCacheLayout(true)
            .setSingleLine(true)
            .setText(text)
            .build()
    }

    /**
     * Paints the background first, then the text translated to its computed offset, then the icon
     * on top.
     */
    override fun draw(canvas: Canvas) {
        if (bounds.isEmpty) {
            return
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        textLayout?.let {
            canvas.save()
            canvas.translate(textX.toFloat(), textY.toFloat())
            it.draw(canvas)
            canvas.restore()
        }
        icon?.draw(canvas)
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    override fun getIntrinsicWidth(): Int {
        // Example: with 16 px padding, a 24 px icon and 100 px of text, the width is 32 + (24 +
        // 16) + 100 = 172 px.
        var width: Int = padding * 2
        icon?.let {
            width += (it.intrinsicWidth + padding)
        }
        return width + (textLayout?.width ?: 0)
    }

    private val rect = RectF()

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        rect.set(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat()
        )
        icon?.let {
            val iconLeft = bounds.left + padding
            // Centres the icon vertically: bounds 44 px high and a 24 px icon give a 10 px top
            // offset.
            val iconTop = bounds.top + (bounds.bottom - bounds.top - iconSize) / 2
            it.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize)
        }
        textLayout?.let { layout ->
            val paddingRight = icon?.let { padding * 2 + it.intrinsicWidth } ?: padding
            textX = bounds.left + paddingRight
            textY = bounds.top + (bounds.bottom - bounds.top - layout.height) / 2
        }
    }

    /**
     * Colour filters have no effect on this drawable.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun setAlpha(alpha: Int) {
        icon?.alpha = alpha
        textLayout?.paint?.alpha = alpha
        paint.alpha = alpha
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
