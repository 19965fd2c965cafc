/*
 * Avatar image view that draws a badge drawable over its bottom-right corner after the image
 * itself, positioning the badge each time the view is laid out.
 */
package classifieds.yalla.features.profile.my.edit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

class EditAvatarImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private val badge = BadgeDrawable(context)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        badge.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        val w = r - l
        val h = b - t
        // The badge keeps its intrinsic size and is anchored to the bottom-right corner. For
        // example, a 120x120 view with a 32x32 badge gives bounds (88, 88, 120, 120).
        badge.setBounds(w - badge.intrinsicWidth, h - badge.intrinsicHeight, w, h)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Returning true for the badge makes the view accept invalidation and scheduling requests
        // from it as its own.
        return badge === who || super.verifyDrawable(who)
    }

    override fun hasOverlappingRendering(): Boolean = false
}
