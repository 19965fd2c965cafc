/*
 * Displays the shows, views and likes of a ShowsViewsLikesItem in an AdPageViewsView. inflate
 * gives the view full-span layout params and 16dp of padding on every side, and render passes the
 * counts to setData.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import classifieds.yalla.features.ad.page.ShowsViewsLikesItem
import classifieds.yalla.features.ad.page.widget.AdPageViewsView
import classifieds.yalla.shared.dpToPx

class AdPageViewsRenderer : BaseRenderer<Any>() {

    private lateinit var layout: AdPageViewsView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        // Converted once per inflate using the parent's context, then used for all four sides.
        val padding = parent.context.dpToPx(16f)
        layout = AdPageViewsView(parent.context)
        layout.layoutParams = createFullSpanLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layout.setPadding(padding, padding, padding, padding)
        return layout
    }

    override fun render() {
        val item = content as ShowsViewsLikesItem
        val shows = item.shows

        // An empty shows value is passed as null, so setData receives null, never an empty value.
        layout.setData(
            shows = if (shows.isNotEmpty()) shows else null,
            views = item.views,
            likes = item.likes
        )
    }
}
