/*
 * Shows a fixed notice that the ad is pending moderation, with its title and disclaimer taken from
 * LocalizedResources. content is never read, so every item renders the same text.
 */
package classifieds.yalla.features.ad.page.my.edit.renderer

import app.renderer.BaseRenderer
import app.resources4.StringResources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.my.edit.widget.PendingStatusView
import classifieds.yalla.shared.data.storage.LocalizedResources

class StatusPendingRenderer(private val resStorage : LocalizedResources) : BaseRenderer<Any>() {

    private lateinit var view: PendingStatusView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = PendingStatusView(parent.context)

        return view
    }

    override fun render() {
        // The strings are looked up on every render call rather than once in inflate.
        view.title.setText(resStorage.getString(StringResources.ppv_ad_stats_moderation_title))
        view.subTitle.setText(resStorage.getString(StringResources.ppv_ad_stats_moderation_disclaimer))
    }
}
