/*
 * Holds view and favorite counts as Int, but impressions as a String.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.models

data class AdStatistics(
    val views: Int,
    val impressions: String,
    val favorites: Int,
)
