package classifieds.yalla.shared

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Region
import android.os.Build

/** Takes rect out of the clip, so what is drawn next shows only around it. */
fun Canvas.clipOutline(rect: Rect) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        clipOutRect(rect)
    } else {
        @Suppress("DEPRECATION")
        clipRect(rect, Region.Op.DIFFERENCE)
    }
}
