/*
 * Draws a compact label that holds an icon and a single line of text on an optional coloured
 * circle or rounded-rectangle background, with an optional plus icon in front for combined labels.
 * Measuring fixes the height at 22dp and adds the width of the spacings, icon and text, as chosen
 * by the circle, combined and padding flags. Layout centres the icon and the text vertically.
 * onSizeChanged stores the background geometry and onDraw paints it with the colour from
 * setBackgroundColor. setCircleMode and setCombinedLabel only store their flag, so they must be
 * set before the next measure and layout pass to have an effect.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import analytics.events.DimenIds
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.applyTint
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import com.bumptech.glide.RequestManager
import com.google.android.material.textview.MaterialTextView
import glide.drawable.AnimatedRequestOptions
import android.graphics.drawable.Drawable

class ProductLabelView @JvmOverloads constructor(context: Context) : ViewGroup(context) {

    val image: ImageView = object : AppCompatImageView(context) {

        // Reporting no overlapping rendering lets alpha changes on the icon skip an offscreen
        // buffer.
        override fun hasOverlappingRendering() = false
    }

    private val smallSpacing = DimensionUtils.dpToPxInt(4)
    private val spacing = DimensionUtils.dpToPxInt(8)
    private val labelHeight = DimensionUtils.dpToPxInt(22)
    private val iconSize = context.resources.getDimensionPixelSize(DimenIds.feature_label_icon_size)
    private val textView: MaterialTextView
    private val plusIcon: Drawable = loadDrawable(context, DrawableIds.ic_plus_8)
    private val blueGreyColor: Int = resolveColor(context, ColorIds.blue_grey)
    private val whiteColor: Int = resolveColor(context, ColorIds.white)
    private val secondaryTextColor: Int = resolveColor(context, ColorIds.secondary_text)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundRect = RectF()
    private val circleRadius = DimensionUtils.dpToPxFloat(11f)
    private val cornerRadius = DimensionUtils.dpToPxFloat(4f)
    private var centerX = 0f
    private var centerY = 0f
    private var circleMode = false
    private var combinedLabel = false
    /**
     * Changing this moves the text and changes the measured width, so the setter requests a new
     * layout; assigning the same value does nothing.
     */
    var useIconPadding = true
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }
    var useBackgroundColor = true
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    init {
        textView = MaterialTextView(context).apply {
            typeface = getUbuntuMediumTypeface(context)
            textSize = 12f
            setLineHeight(DimensionUtils.spToPxInt(18))
            setTextColor(whiteColor)
            isSingleLine = true
        }
        // ViewGroup skips onDraw by default, and the background and plus icon are drawn there.
        setWillNotDraw(false)
        addView(image, LayoutParams(iconSize, iconSize))
        addView(textView)
    }

    /**
     * The background is painted first and the plus icon after it; the child views draw afterwards,
     * on top of both.
     */
    override fun onDraw(canvas: Canvas) {
        if (useBackgroundColor) {
            if (circleMode) {
                canvas.drawCircle(centerX, centerY, circleRadius, paint)
            } else {
                canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint)
            }
        }
        super.onDraw(canvas)
        if (combinedLabel) {
            plusIcon.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var usedWidth = 0

        // This holds the label's height despite its name and is used only to centre children
        // vertically.
        val width = b - t
        // Circle mode uses the smaller 4dp inset before the icon.
        usedWidth += if (circleMode) smallSpacing else spacing

        if (combinedLabel) {
            usedWidth += plusIcon.intrinsicWidth + spacing
        }

        val imageViewLeft = usedWidth
        val imageViewTop = (width - iconSize) / 2 + 0

        image.layout(
            imageViewLeft, imageViewTop,
            imageViewLeft + iconSize, imageViewTop + iconSize
        )
        // The text position is worked out again from zero and does not follow from the icon
        // position above.
        usedWidth = 0

        if (combinedLabel) {
            val dstLeft = smallSpacing
            val dstTop = (width - plusIcon.intrinsicHeight) / 2
            plusIcon.setBounds(dstLeft, dstTop, dstLeft + plusIcon.intrinsicWidth, dstTop + plusIcon.intrinsicHeight)
            usedWidth = dstLeft + plusIcon.intrinsicWidth + smallSpacing
        }

        usedWidth += spacing
        if (useIconPadding) {
            // Without icon padding the text starts at the icon's left edge. For example, with no
            // plus icon the text starts at 8dp + iconSize + 8dp; without icon padding it starts at
            // 8dp.
            usedWidth += iconSize + spacing
        }

        val textLeft = usedWidth
        val textTop = (width - textView.measuredHeight) / 2 + 0

        textView.layout(textLeft, textTop, textLeft + textView.measuredWidth, textTop + textView.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var usedWidth = 0
        image.measure(
            MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY)
        )
        textView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, labelHeight)

        // For example, in circle mode with icon padding and empty text, the width is iconSize +
        // 8dp.
        if (!circleMode) {
            usedWidth += spacing
        }
        usedWidth += if (useIconPadding) {
            iconSize + spacing + textView.measuredWidth
        } else {
            textView.measuredWidth
        }
        // The trailing spacing is added only when the text has width.
        if (textView.measuredWidth > 0) {
            usedWidth += spacing
        }

        if (combinedLabel) {
            // This reserves 16dp for the plus icon, which is also the strip onSizeChanged leaves
            // out of the background.
            usedWidth += spacing * 2
        }

        setMeasuredDimension(usedWidth, labelHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // In combined mode the background starts 2 × spacing in, so the plus icon sits outside it.
        // The values are only refreshed when the size changes.
        val left = if (combinedLabel) spacing * 2f else 0f
        backgroundRect.set(left, 0f, w.toFloat(), h.toFloat())
        centerX = w / 2f
        centerY = h / 2f
    }

    /**
     * This only recolours the paint used in onDraw; the view's own background drawable is not set.
     */
    override fun setBackgroundColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setCircleMode(value: Boolean) {
        circleMode = value
    }

    fun setCombinedLabel(value: Boolean) {
        combinedLabel = value
    }

    fun setCrossStyle(isDark: Boolean) {
        plusIcon.applyTint(if (isDark) blueGreyColor else whiteColor)
        invalidate()
    }

    /**
     * A null or empty URL leaves whatever image is already shown. Otherwise the image is loaded at
     * exactly iconSize pixels.
     */
    fun setIcon(glide: RequestManager, url: String?) {
        if (!url.isNullOrEmpty()) {
            glide.load(url)
                .override(iconSize, iconSize)
                .transition(AnimatedRequestOptions.createDefault())
                .into(image)
        }
    }

    fun setIcon(iconRes: Int, isEnabled: Boolean) {
        if (isEnabled) {
            image.setImageResource(iconRes)
        } else {
            // Disabled icons are drawn tinted blue-grey instead of in their own colours.
            image.setImageDrawable(loadTintedDrawable(context, iconRes, blueGreyColor))
        }
    }

    fun setText(title: String?, isEnabled: Boolean) {
        // Disabled labels use the secondary text colour instead of white.
        textView.setTextColor(if (isEnabled) whiteColor else secondaryTextColor)
        textView.text = title
    }
}
