package classifieds.yalla.shared

/**
 * Camera zoom for a map that shows one place: street level.
 */
fun getDefaultZoom(): Float = 15f
