/*
 * Builds a TouchDelegate whose touch area is the view's hit rectangle grown outward by separate
 * left, top, right and bottom amounts.
 */
package classifieds.yalla.shared.widgets

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

abstract class ExpandedTouchDelegate protected constructor() : TouchDelegate(null, null) {
    companion object {
        fun create(view: View, left: Int, top: Int, right: Int, bottom: Int): TouchDelegate {
            val frame = Rect()
            // getHitRect gives the frame in the parent's coordinates, so the delegate has to be
            // installed on the parent.
            view.getHitRect(frame)

            frame.top -= top
            frame.bottom += bottom
            frame.left -= left
            frame.right += right

            return TouchDelegate(frame, view)
        }
    }
}
