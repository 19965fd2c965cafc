/*
 * Draws a rounded, stroked outline in the accent color with one centered block of bold text built
 * by TextLayoutBuilder. setWidth sets the intrinsic width and builds the text layout once.
 * onBoundsChange then computes the inset rectangle, the corner radius and the text origin. draw
 * only paints what those two steps prepared, so if bounds arrive before setWidth, the text origin
 * stays unset until the bounds change again.
 */
package classifieds.yalla.features.ad.page.business.drawable

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout

import app.resources2.ColorIds
import app.resources4.StringResources

import classifieds.yalla.app.App
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.drawLayoutAt
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.toDensityPixelsFloat

import kotlin.math.max
import kotlin.math.min

class AllBusinessProfileAdsDrawable(context: Context) : Drawable() {

    private val layoutBuilder = TextLayoutBuilder()
            .setTextColor(context.resolveColor(ColorIds.accent))
            .setTypeface(context.getUbuntuMediumTypeface())
            .setTextSize(context.toDensityPixelsFloat(17f).toInt())
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setLineHeight(context.toDensityPixelsFloat(24f))
            .setTextStyle(Typeface.BOLD)
            .setText(App.instance
                    .appComponent()
                    .stringResStorage()
                    .getString(StringResources.pro_account_ad_all_seller_items))

    /**
     * Stroke width, reused to inset the outline by half a stroke.
     */
    private val stroke = context.dpToPxFloat(1f)

    private val point = PointF()

    private var layout: Layout? = null
    private val minWidth = context.dpToPx(48f)
    private val textPadding = context.dpToPx(11f)
    private val rectF = RectF()

    private val paint = Paint().apply {
        color = context.resolveColor(ColorIds.accent)
        style = Paint.Style.STROKE
        strokeWidth = stroke
    }

    private val dimen16dp: Int = context.dpToPx(16f)
    private var radius: Float = 0f
    private var width: Int = 0

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(rectF, radius, radius, paint)
        layout?.let { it.drawLayoutAt(canvas, point) }
    }

    override fun onBoundsChange(bounds: Rect) {
        // A stroke is centered on its path, so insetting by half its width keeps the outline from
        // being clipped at the bounds edges.
        rectF.set(
                bounds.left.toFloat() + stroke / 2f,
                bounds.top.toFloat() + stroke / 2f,
                bounds.right.toFloat() - stroke / 2f,
                bounds.bottom.toFloat() - stroke / 2f
        )

        // Top-left origin that centers the text; for bounds 300x48 and a 200x24 layout, the text
        // starts 100 left and 12 above the center.
        layout?.let {
            point.set(
                    bounds.exactCenterX() - it.width / 2f,
                    bounds.exactCenterY() - it.height / 2f
            )
        }

        // Half the shorter side makes the short ends fully round.
        radius = min(bounds.height(), bounds.width()) / 2f
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(cf: ColorFilter?) {
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = width

    /**
     * Line height plus 11dp padding above and below, never under 48dp; with a 24dp line,
     * 24+22=46dp, so 48dp is used.
     */
    override fun getIntrinsicHeight(): Int {
        return max(
                layoutBuilder.lineHeight.toInt() + textPadding * 2,
                minWidth
        )
    }

    fun setWidth(width: Int) {
        this.width = width

        // Only the first call builds the layout, wrapping the text at the width minus 16dp on each
        // side; later calls change only the intrinsic width.
        if (layout == null) {
            layout = layoutBuilder.setMaxWidth(width - dimen16dp * 2).build()
        }
    }
}
