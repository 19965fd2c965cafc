package density

import android.content.res.Resources
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.spToPx

/**
 * dp and sp to pixel conversions against the given resources' display metrics. The Int forms
 * round to the nearest pixel; the pixel-size forms, like getDimensionPixelSize, never give 0 for a
 * positive value.
 */
object DensityUtils {

    @JvmStatic
    fun dpToPixelsFloat(resources: Resources, dp: Float): Float = dpToPxFloat(resources, dp)

    @JvmStatic
    fun dpToPixels(resources: Resources, dp: Float): Int = resources.dpToPx(dp)

    @JvmStatic
    fun dpToPx(resources: Resources, dp: Float): Int = dpToPixels(resources, dp)

    @JvmStatic
    fun dipToPixelSize(resources: Resources, dp: Float): Int = toPixelSize(resources, dp)

    @JvmStatic
    fun toPixelSize(resources: Resources, dp: Float): Int {
        val px = dpToPixelsFloat(resources, dp)
        val size = (px + 0.5f).toInt()
        return if (size == 0 && px > 0f) 1 else size
    }

    @JvmStatic
    fun spToPixels(resources: Resources, sp: Float): Float = resources.spToPx(sp)

    @JvmStatic
    fun spToPx(resources: Resources, sp: Float): Float = spToPixels(resources, sp)

    @JvmStatic
    fun toPixels(resources: Resources, sp: Float): Float = spToPixels(resources, sp)
}
