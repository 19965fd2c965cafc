package classifieds.yalla.shared.glide

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View

class GlideDrawableViewTarget(
    private val glideImageDrawable: GlideImageDrawable,
    view: View,
    sizeType: Int
) : BaseViewTarget(view, sizeType), v9.d_2.a_2 {

    /**
     * The last started animation, kept so onStart/onStop can resume or pause it.
     */
    private var animatable: Animatable? = null

    override fun b(drawable: Drawable?) {
        glideImageDrawable.drawable = drawable
    }

    override fun c(): Drawable? {
        return glideImageDrawable.drawable
    }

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
        b(resource)
        startAnimatable(resource)
    }

    override fun g(resource: Any?, glideAnimation: v9.d_2?) {
        // Throws if resource is null or not a Drawable.
        handleResource(resource as Drawable, glideAnimation)
    }

    override fun j(placeholder: Drawable?) {
        // Clears the current drawable and animation first, then shows the placeholder without
        // animating it.
        setResourceAndAnimate(null)
        b(placeholder)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Stop before the reference is dropped, or the old animation keeps running.
        animatable?.stop()
        setResourceAndAnimate(null)
        b(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        setResourceAndAnimate(null)
        b(errorDrawable)
    }

    override fun onStart() {
        animatable?.start()
    }

    override fun onStop() {
        animatable?.stop()
    }

    fun handleResource(resource: Drawable, glideAnimation: v9.d_2?) {
        // When glideAnimation.a() returns true, the resource is not set here and only its
        // animation is started.
        if (glideAnimation == null || !glideAnimation.a(resource, this)) {
            setResourceAndAnimate(resource)
        } else {
            startAnimatable(resource)
        }
    }
}
