/*
 * Converts domain statistics to display strings: views and favorites go through toString,
 * impressions pass through unchanged.
 */
package classifieds.yalla.features.ad.page.my.rejected.shared.models

import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdStatistics

fun AdStatistics.asPresentation(): AdStatisticsModel = AdStatisticsModel(views.toString(), impressions, favorites.toString())
