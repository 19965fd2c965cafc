/*
 * Draws an accent-coloured rounded button with one centred line of text, ellipsized at the end.
 * The intrinsic size comes from a layout measured at the text's natural width plus padding.
 * onBoundsChange builds the layout that is actually drawn, at the bounds width minus padding, and
 * centres it. setText drops the measured layout and rebuilds the drawn one.
 */
package classifieds.yalla.features.profile.my.business.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextUtils

import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpf
import classifieds.yalla.shared.getTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.sp

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

import com.lalafo.R.color as ColorIds

import kotlin.math.max
import kotlin.math.min

class TextButtonDrawable(context: Context) : Drawable() {

    private val textColor = context.resolveColor(ColorIds.themed_submit_button_text_color)
    /**
     * This is built on first use from the text set by then, at the text's own width, and again
     * after each setText; it is built on use so it can read layoutBuilder, which is declared below.
     */
    private var preMeasuredLayout: Layout? = null
        get() = field ?: layoutBuilder.setWidth(0, TextLayoutBuilder.MEASURE_MODE_UNSPECIFIED).build().also { field = it }

    /**
     * This reads layoutBuilder, which is declared later; that works because it only runs after
     * construction.
     */
    fun setText(text: String) {
        layoutBuilder.setText(text)
        preMeasuredLayout = null
        // Once bounds are set, the drawn layout is rebuilt so the new text shows.
        if (!bounds.isEmpty) onBoundsChange(bounds)
        invalidateSelf()
    }

    private val layoutBuilder = TextLayoutBuilder()
        .setTypeface(context.getTypeface())
        .setTextColor(textColor)
        .setTextSize(sp(14))
        .setLineHeight(dpf(24f))
        .setEllipsize(TextUtils.TruncateAt.END)
        .setSingleLine(true)
        .setAlignment(Layout.Alignment.ALIGN_CENTER)

    private val textOffset: PointF = PointF()
    private var layout: Layout? = null

    private val buttonRect = RectF()
    private var radius: Float = 0F
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            color = context.resolveColor(ColorIds.accent)
        }

    private val verticalPadding = dp(4)
    private val horizontalPadding = dp(16)
    private val minHeight = dp(32)

    /**
     * The background is drawn first. The text is drawn inside save/restore so its translation does
     * not affect later drawing. Before any bounds are set, layout is null and only the background
     * shows.
     */
    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(buttonRect, radius, radius, paint)
        layout?.also {
            canvas.save()
            canvas.translate(textOffset.x, textOffset.y)
            it.draw(canvas)
            canvas.restore()
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity() = PixelFormat.OPAQUE

    /**
     * At density 1, a 20 px text layout plus 4 px padding on each side gives 28, which is raised
     * to the 32 minimum.
     */
    override fun getIntrinsicHeight(): Int = max((preMeasuredLayout?.height ?: 0) + verticalPadding * 2, minHeight)

    /**
     * At density 1, text 100 px wide gives 132, with 16 px on each side.
     */
    override fun getIntrinsicWidth(): Int = (preMeasuredLayout?.width ?: 0) + horizontalPadding * 2

    override fun onBoundsChange(bounds: Rect) {
        buttonRect.set(bounds)
        // Half the shorter side makes the ends fully round. Integer division truncates, so a 41 px
        // height gives radius 20.
        val radius = min(bounds.width(), bounds.height()) / 2
        // At density 1, 200 px bounds leave 168 px for text; longer text is cut with an ellipsis.
        val maxTextWidth = buttonRect.width() - horizontalPadding * 2
        layout = layoutBuilder.setWidth(maxTextWidth.toInt()).build()?.also {
            // The offset centres the layout in the button; it.width / 2 is integer division.
            textOffset.set(buttonRect.centerX() - it.width / 2, buttonRect.centerY() - it.height / 2)
        }
        this.radius = radius.toFloat()
    }
}
