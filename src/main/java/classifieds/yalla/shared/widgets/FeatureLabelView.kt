/*
 * Draws a compact label: the icon is shown by the ImageView itself, while a rounded background and
 * one line of text are painted around it in onDraw. onMeasure always measures the icon at iconSize
 * and the text at labelHeight, then chooses the width from the padding flags, and onLayout puts
 * the text beside or over the icon to match. The background colour is kept in a Paint, and its
 * rectangle follows the view size.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import analytics.events.DimenIds
import com.lalafo.R.dimen as Dimens
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.toDensityPixels
import com.bumptech.glide.RequestManager
import app.resources2.ColorIds
import glide.drawable.AnimatedRequestOptions

class FeatureLabelView(context: Context) : AppCompatImageView(context) {
    private val defaultTextColor = context.resolveColor(ColorIds.white)
    private val padding: Int = DimensionUtils.dpToPxInt(4)
    /**
     * Changed by setIcon(resId, size); onMeasure and the Glide override both read it.
     */
    private var iconSize: Int = context.resources.getDimensionPixelSize(DimenIds.feature_label_icon_size)

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundRect = RectF()
    /**
     * Not a child view; positioned in onLayout and painted in onDraw.
     */
    private val textPainter = TextLayoutDrawable(this)
            .setTextColor(defaultTextColor)
            .setIncludePadding(true)
            .setSingleLine(true)
    private val cornerRadius = DimensionUtils.dpToPxFloat(6f)
    private val labelHeight = DimensionUtils.dpToPxInt(22)

    /**
     * Any change remeasures, since the width and padding depend on it.
     */
    var useInternalPadding: Boolean = true
        set(value) {
            if (value != field) {
                field = value
                requestLayout()
                invalidate()
            }
        }


    var useIconPadding: Boolean = true
        set(value) {
            if (value != field) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    var useBackgroundColor: Boolean = true
        set(value) {
            if (value != field) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    /**
     * textSize is a number taken from an integer resource and turned into pixels here.
     */
    fun setText(title: String?, textSize: Int = resources.getInteger(Dimens.status_text_size),
                typeface: Typeface = context.getUbuntuMediumTypeface()) {
        textPainter.setTypeface(typeface)
        textPainter.setTextSize(context.toDensityPixels(textSize.toFloat()))
        textPainter.text = title
    }

    override fun onDraw(canvas: Canvas) {
        if (useBackgroundColor)
            canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint)

        // The ImageView draws the icon over the background, and the text is drawn last, on top.
        super.onDraw(canvas)

        textPainter.onDraw(canvas)
    }

    // Icon sits at the start, vertically centred; the text follows it
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val height = bottom - top

        var offset = (height - iconSize) / 2

        // Passes an iconSize square, inset by padding and centred vertically.
        super.onLayout(changed, padding, offset, padding + iconSize, offset + iconSize)

        // With padding 4 and iconSize 16, the text starts at 24 px; without icon padding it starts
        // at 4 px and overlaps the icon.
        offset = if (useIconPadding) padding + (padding + iconSize) else padding

        val textTop = (height - textPainter.height) / 2

        textPainter.onLayout(changed, offset, textTop, offset + textPainter.width, textTop + textPainter.height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The ImageView is always measured as an exact iconSize square, whatever the parent asks.
        super.onMeasure(MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY))

        textPainter.measureContent(ViewGroup.LayoutParams.WRAP_CONTENT, labelHeight)

        // With padding 4, iconSize 16 and text 40 px wide, this is 4 + 16 + 4 + 40 + 4 = 68.
        var startPaddings = padding + iconSize + padding
        startPaddings += textPainter.width + padding
        
        if (!useIconPadding) {
            // Text only: 40 + 8 = 48 in the example.
            startPaddings = textPainter.width + padding * 2
        } else if (useInternalPadding) {
            val leftPadding = padding
            // The large right padding leaves just the left slot for the ImageView's icon; in the
            // example it is 48.
            val rightPadding = padding + (padding + textPainter.width)
            setPadding(leftPadding, 0, rightPadding, 0)
        } else {
            // Icon only: the width is iconSize and leaves no room for the text.
            startPaddings = iconSize
        }

        setMeasuredDimension(startPaddings, labelHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Set whatever useBackgroundColor is, so a background turned on later has its bounds.
        backgroundRect.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    /**
     * Only colours the rounded rectangle; the view's own background is left unchanged.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }
    
    fun setIcon(@DrawableRes resId: Int, iconSize: Int) {
        this.iconSize = iconSize
        setImageResource(resId)
    }

    fun setIcon(glide: RequestManager, url: String?) {
        // A null or empty URL leaves the current image as it is.
        if (url?.isNotEmpty() == true)
            glide.load(url)
                    .override(iconSize, iconSize)
                    .transition(AnimatedRequestOptions.createDefault())
                    .into(this)
    }

    fun setTextColor(color: Int) {
        textPainter.setTextColor(color)
        requestLayout()
        invalidate()
    }
}
