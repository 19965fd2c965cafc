package classifieds.yalla.shared

import android.content.res.Resources

/**
 * dp and sp conversions against the given resources' display metrics.
 */
object ResourceDimensions {

    fun dpToPx(resources: Resources, value: Number): Int = resources.dpToPx(value)

    fun spToPx(resources: Resources, value: Number): Float = resources.spToPx(value)
}
