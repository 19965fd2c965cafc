/*
 * Renders a spacer. inflate creates the EmptySpaceView and keeps it, and render applies the
 * SpacerItem's background color and size by the same rules as EmptySpaceRenderer.
 */
package ad.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pagination.createFullSpanLayoutParams
import classifieds.yalla.features.feed.SpacerItem
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.widgets.EmptySpaceView
import app.renderer.BaseRenderer
import analytics.events.DimenIds

class EmptySpaceViewRenderer : BaseRenderer<Any>() {

    /**
     * Assigned in inflate and read by render, so inflate must run first.
     */
    private lateinit var view: EmptySpaceView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = EmptySpaceView(parent.context)
        return view
    }

    override fun render() {
        // getContent must return a SpacerItem, or the cast throws ClassCastException.
        with(getContent() as SpacerItem) {
            backgroundColor()?.let { view.setBackgroundColor(view.context.resolveColor(it)) }
            if (view.layoutParams?.height != height() || view.layoutParams?.width != width()) {
                // A height of -2 stands for the tab container's height
                view.layoutParams = createFullSpanLayoutParams(
                    width = width(),
                    height = if (height() == -2) view.context.resources.getDimensionPixelSize(DimenIds.tab_container_height) else height()
                )
            }
        }
    }
}
