/*
 * An EditText that, inside a TextInputLayout, reports its focused and visible rectangles with that
 * layout's bottom edge. Scrolling focus into view then keeps the whole layout visible, not just
 * the text line. getMyParent finds the layout, and visibleBounds is a reused scratch rectangle.
 * requestRectangleOnScreen also asks the layout to show its bottom strip.
 */
package classifieds.yalla.features.profile.photogallery.create_and_edit

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class KeyboardAwareInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                      defStyle: Int = android.R.attr.editTextStyle) : TextInputEditText(context, attrs, defStyle) {

    private val visibleBounds = Rect()

    private fun getMyParent(): View {
        // find real parent
        var realParent: ViewParent? = parent
        // Stops at the first TextInputLayout ancestor or when the chain ends at null.
        while (!(realParent is TextInputLayout || realParent == null)) {
            realParent = realParent.parent
        }
        // With no TextInputLayout ancestor this falls back to the view itself, so the bottom is
        // taken from its own bounds.
        return if (realParent == null) this else realParent as View
    }

    override fun getFocusedRect(r: Rect?) {
        super.getFocusedRect(r)
        if (r == null) {
            return
        }
        getMyParent().getFocusedRect(visibleBounds)
        r.bottom = visibleBounds.bottom
        return
    }

    override fun getGlobalVisibleRect(r: Rect?, globalOffset: Point?): Boolean {
        val result = super.getGlobalVisibleRect(r, globalOffset)
        if (r == null) {
            return result
        }
        getMyParent().getGlobalVisibleRect(visibleBounds, globalOffset)
        r.bottom = visibleBounds.bottom
        return result
    }

    override fun requestRectangleOnScreen(rectangle: Rect?): Boolean {

        val result = super.requestRectangleOnScreen(rectangle)

        // scroll to keep view above keyboard
        val parent = getMyParent()
        // A 10-pixel strip at the parent's bottom: a height of 200 gives rows 190 to 200,
        // requested immediately.
        visibleBounds.set(0, parent.height - 10, parent.right, parent.height)
        parent.requestRectangleOnScreen(visibleBounds, true)

        return result
    }
}
