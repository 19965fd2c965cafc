/*
 * Gives a Paint's line height as bottom minus top plus leading, filled into one shared
 * FontMetrics.
 */
package app.text

import android.graphics.Paint

private val fontMetrics = Paint.FontMetrics()

val Paint.lineHeight: Float get() {
  getFontMetrics(fontMetrics)
  return fontMetrics.bottom - fontMetrics.top + fontMetrics.leading
}
