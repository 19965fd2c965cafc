/*
 * List item holding an ad's views, impressions and favorites as display strings.
 */
package classifieds.yalla.features.ad.page.my.rejected.shared.models

import ads2.AdItem

data class AdStatisticsModel(val views: String, val impressions: String, val favorites: String): AdItem
