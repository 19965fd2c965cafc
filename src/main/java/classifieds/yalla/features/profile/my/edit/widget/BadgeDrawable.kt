/*
 * Paints a white circle sized to the bounds with the edit icon centered inside at half the width;
 * alpha reaches both, a color filter only the icon.
 */
package classifieds.yalla.features.profile.my.edit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import classifieds.yalla.shared.DimensionUtils
import com.lalafo.R

/**
 * The edit badge drawn over the avatar: the edit icon on a white circle filling the bounds.
 */
class BadgeDrawable(context: Context) : Drawable() {

    /**
     * mutate keeps alpha and filter changes here from reaching other uses of ic_edit; !! throws if
     * it is missing.
     */
    private val icon = ContextCompat.getDrawable(context, R.drawable.ic_edit)!!.mutate()
    private val size = DimensionUtils.dpToPxInt(32)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    override fun draw(canvas: Canvas) {
        val b = bounds
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), b.width() / 2f, paint)
        // For bounds 32 px wide the inset is 8, so the icon fills the middle 16 by 16.
        val inset = b.width() / 4
        icon.setBounds(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset)
        icon.draw(canvas)
    }

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        icon.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        icon.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
