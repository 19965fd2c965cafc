package classifieds.yalla.shared

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Moves the drawable's hotspot (the ripple origin) to x, y. */
fun Drawable.setHotspotCompat(x: Float, y: Float) {
    DrawableCompat.setHotspot(this, x, y)
}
