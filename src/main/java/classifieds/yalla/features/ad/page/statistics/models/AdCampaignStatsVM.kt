/*
 * Feed item grouping campaign statistic items with optional active product labels, which default
 * to null.
 */
package classifieds.yalla.features.ad.page.statistics.models

import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.payment.ppv.model.ProductLabelVm

data class AdCampaignStatsVM(
        val campaignStats: List<FeedItem>,
        val activeProducts: List<ProductLabelVm>? = null
) : FeedItem {
    /**
     * Fixed id, shared by every instance.
     */
    override fun id(): Long = 1984571811
}
