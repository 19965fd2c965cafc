/*
 * Tint and hotspot helpers for Drawable. Tinting goes through DrawableCompat, and the top-level
 * functions give Java callers named static entry points.
 */
package classifieds.yalla.shared

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.setHotspotBounds(left: Int, top: Int, right: Int, bottom: Int) {
    setHotspotBounds(left, top, right, bottom)
}

fun Drawable.setHotspot(x: Float, y: Float) {
    setHotspot(x, y)
}

fun Drawable.setTint(tint: Int) {
    DrawableCompat.setTint(this, tint)
}

fun Drawable.applyTint(tint: Int) {
    DrawableCompat.setTint(this, tint)
}

/**
 * JvmName is required here and on setHotspot below because the extensions of the same name compile
 * to identical static signatures.
 */
@JvmName("setTintOf")
fun setTint(drawable: Drawable, tint: Int) {
    DrawableCompat.setTint(drawable, tint)
}

@JvmName("setTintModeOf")
fun setTintMode(drawable: Drawable, mode: PorterDuff.Mode?) {
    DrawableCompat.setTintMode(drawable, mode)
}

@JvmName("setHotspotOf")
fun setHotspot(drawable: Drawable, x: Float, y: Float) {
    drawable.setHotspot(x, y)
}
