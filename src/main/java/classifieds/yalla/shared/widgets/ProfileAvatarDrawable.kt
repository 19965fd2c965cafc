/*
 * Drawable that paints the profile avatar icon at a size set by its owner, centred inside whatever
 * bounds it receives. setWidth and setHeight feed the intrinsic size and the centring in
 * setBounds. They must therefore be called before bounds are set, because changing them later does
 * not move the icon.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import classifieds.yalla.shared.loadDrawable
import app.resources2.DrawableIds

abstract class ProfileAvatarDrawable(context: Context) : Drawable() {

    /**
     * Mutated, so tinting or state changes here don't spill onto other drawables loaded from the
     * same resource.
     */
    private val avatarDrawable = context.loadDrawable(DrawableIds.ic_profile_avatar).mutate()
    private var width = 0
    private var height = 0

    fun setHeight(height: Int) {
        this.height = height
    }

    fun setWidth(width: Int) {
        this.width = width
    }

    override fun draw(canvas: Canvas) {
        // Nothing is drawn until bounds have been assigned.
        if (bounds.isEmpty) return
        avatarDrawable.draw(canvas)
    }

    override fun getIntrinsicHeight() = height

    override fun getIntrinsicWidth() = width

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {

    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // Bounds of 0,0,100,100 with a 40×40 size put the icon at 30,30,70,70; a size larger than
        // the bounds gives negative offsets and the icon overhangs evenly.
        val offsetLeft = left + (right - left - width) / 2
        val offsetTop = top + (bottom - top - height) / 2
        avatarDrawable.setBounds(offsetLeft, offsetTop, offsetLeft + width, offsetTop + height)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }
}
