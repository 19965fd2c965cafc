/*
 * Picks a row renderer for each item in the statistics list in two steps. getItemViewType maps the
 * item's class to an integer view type, and createRenderer builds the renderer for that integer.
 * Each type number must appear in both functions, and any item class or number not listed throws
 * IllegalArgumentException. The chart renderer gets the shared metrics adapter and chart listener,
 * and the campaign renderer gets the image loader provider and resource storage.
 */
package classifieds.yalla.features.ad.page.statistics

import charts.ChartVM
import classifieds.yalla.features.ad.page.DividerItem
import classifieds.yalla.features.ad.page.renderer.AdPageDividerRenderer
import classifieds.yalla.features.ad.page.statistics.models.AdCampaignStatsVM
import classifieds.yalla.features.ad.page.statistics.models.AdStatisticVm
import classifieds.yalla.features.ad.page.statistics.models.CampaignStatVM
import classifieds.yalla.features.ad.page.statistics.models.DividerWideItem
import classifieds.yalla.features.ad.page.statistics.renderer.AdStatValueRenderer
import classifieds.yalla.features.ad.page.statistics.renderer.AdStatisticsBlockRenderer
import classifieds.yalla.features.ad.page.statistics.renderer.CampaignProductsRenderer
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.feed.FeedLoaderItem
import classifieds.yalla.features.feed.renderer.FeedLoaderRenderer
import classifieds.yalla.features.profile.efficiency.renderers.ChartMetricsRenderer
import classifieds.yalla.features.profile.efficiency.renderers.ChartMetricsRenderer.ChartListener
import classifieds.yalla.shared.adapter.AdapterItem
import classifieds.yalla.shared.adapter.RecyclerAdapter
import app.renderer.RendererBuilder
import classifieds.yalla.shared.glide.GlideProvider
import classifieds.yalla.shared.renderers.DividerWideRenderer
import classifieds.yalla.translations.data.local.ResourceStorage

class AdStatisticsRendererBuilder<T : FeedItem>(
    private val chartMetricsAdapter: RecyclerAdapter,
    private val chartListener: ChartListener,
    private val glideProvider: GlideProvider,
    private val resStorage: ResourceStorage
) : RendererBuilder<T>() {

    /**
     * Branches are checked in order, so an item matching more than one class gets the type of the
     * first branch it matches.
     */
    override fun getItemViewType(content: T): Int = when (content) {
        is ChartVM -> 253
        is FeedLoaderItem -> 74
        is AdCampaignStatsVM -> 246
        is CampaignStatVM -> 245
        is AdStatisticVm -> 214
        is DividerItem -> 222
        is DividerWideItem -> 77
        else -> throw IllegalArgumentException("getItemViewType ${content.javaClass.simpleName}")
    }

    /**
     * Builds a new renderer on each call; each number here must match the item class paired with
     * it in getItemViewType.
     */
    override fun createRenderer(viewType: Int): AdapterItem = when (viewType) {
        245 -> AdStatValueRenderer()
        246 -> CampaignProductsRenderer(glideProvider, resStorage)
        222 -> AdPageDividerRenderer()
        77 -> DividerWideRenderer()
        214 -> AdStatisticsBlockRenderer()
        // Every chart row shares the metrics adapter and listener given to this builder.
        253 -> ChartMetricsRenderer(chartListener, chartMetricsAdapter, resStorage)
        74 -> FeedLoaderRenderer()
        else -> throw IllegalArgumentException("createRenderer $viewType")
    }
}
