/*
 * A Glide target that puts loaded images, placeholders and error drawables into a
 * GlideImageDrawable wrapper rather than directly into the view. While the target is started, it
 * runs an Animatable resource. Each load event drops the previous resource and its animation
 * reference before setting the new drawable. onStart and onStop from Glide's lifecycle resume and
 * pause the current animation. As a Transition.ViewAdapter, it lets Glide transitions read and
 * swap the wrapper's drawable.
 */
package classifieds.yalla.shared.glide

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.transition.Transition

class GlideDrawableViewTarget(
    private val glideImageDrawable: GlideImageDrawable,
    view: View,
    sizeType: Int
) : BaseViewTarget(view, sizeType), Transition.ViewAdapter {

    private var animatable: Animatable? = null

    override fun setDrawable(drawable: Drawable?) {
        glideImageDrawable.drawable = drawable
    }

    override fun getCurrentDrawable(): Drawable? {
        return glideImageDrawable.drawable
    }

    /**
     * A reference is kept only for an Animatable resource, so onStart and onStop act on the
     * current image alone. A null or static drawable clears it.
     */
    private fun startAnimatable(drawable: Drawable?) {
        if (drawable is Animatable) {
            val animatable = drawable as Animatable?
            this.animatable = animatable
            animatable!!.start()
        } else {
            animatable = null
        }
    }

    private fun setResourceAndAnimate(resource: Drawable?) {
        setDrawable(resource)
        startAnimatable(resource)
    }

    override fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
        handleResource(resource, glideAnimation)
    }

    /**
     * Placeholders are set without startAnimatable, so an animated placeholder is never started or
     * stopped by this target.
     */
    override fun onLoadStarted(placeholder: Drawable?) {
        setResourceAndAnimate(null)
        setDrawable(placeholder)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // The old animation is stopped before its reference is dropped. Otherwise it would keep
        // running with nothing left to stop it.
        animatable?.stop()
        setResourceAndAnimate(null)
        setDrawable(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        setResourceAndAnimate(null)
        setDrawable(errorDrawable)
    }

    override fun onStart() {
        animatable?.start()
    }

    override fun onStop() {
        animatable?.stop()
    }

    fun handleResource(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
        // When glideAnimation.transition() returns true, the resource is not set here and only its
        // animation is started.
        if (glideAnimation == null || !glideAnimation.transition(resource, this)) {
            setResourceAndAnimate(resource)
        } else {
            startAnimatable(resource)
        }
    }
}
