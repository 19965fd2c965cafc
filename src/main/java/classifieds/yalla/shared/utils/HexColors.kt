package classifieds.yalla.shared.utils

/**
 * Checks only the "#" prefix and a length of 4 or 7, as "#fff" or "#ffffff".
 */
fun String.validateHexColor() : String? {
    if(!startsWith("#"))
        return null
    if(length != 4 && length != 7)
        return null
    return this
}

/** The color with its brightness (HSV value) scaled by k; the result is opaque. */
fun Int.scaleBrightness(k: Float): Int = ColorUtils.scaleBrightness(this, k)
