/*
 * Sets the background and size of a spacer view from the bound SpacerItem on every bind. New
 * layout params from createFullSpanLayoutParams are made only when the stored width or height
 * differs from the item's.
 */
package ad.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pagination.createFullSpanLayoutParams
import classifieds.yalla.features.feed.SpacerItem
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.widgets.EmptySpaceView
import app.renderer.BaseViewRenderer
import analytics.events.DimenIds

abstract class EmptySpaceRenderer : BaseViewRenderer() {
    @set:JvmSynthetic
    lateinit var content: SpacerItem

    override fun getViewType(): Int = 74

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): EmptySpaceView =
        EmptySpaceView(parent.context)

    override fun onBindViews(view: View) {
        applyLayout(view as EmptySpaceView)
    }

    open fun applyLayout(view: EmptySpaceView) {
        // A null color leaves the background unchanged, so a reused view keeps its earlier color.
        content.backgroundColor()?.let { bgColor ->
            view.setBackgroundColor(view.context.resolveColor(bgColor))
        }
        // If layoutParams is null, both sides read null and new params are created. For a height
        // of -2, the stored height is the resolved pixel size, which never equals -2, so the
        // params are rebuilt on each bind.
        if (view.layoutParams?.height != content.height() || view.layoutParams?.width != content.width()) {
            // A height of -2 stands for the tab container's height
            view.layoutParams = createFullSpanLayoutParams(
                width = content.width(),
                height = if (content.height() == -2) view.context.resources.getDimensionPixelSize(DimenIds.tab_container_height) else content.height()
            )
        }
    }
}
