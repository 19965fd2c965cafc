package app.renderer

import android.view.View

/**
 * base definition of a Renderer
 * Each renderer is a view and a data holder,
 * responsible for creating and managing all his view components
 * and interactions
 */
abstract class BaseRenderer<T : Any> : Renderer<T>() {

    /**
     * No-op defaults, so subclasses override only the hooks they need.
     */
    override fun render() = Unit

    override fun hookListeners(rootView: View) = Unit

    override fun setUpView(rootView: View) = Unit

}
