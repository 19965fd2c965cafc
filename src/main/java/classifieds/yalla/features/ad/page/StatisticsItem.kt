/*
 * Holds views and impressions as non-null strings; id() returns 214 whatever the values.
 */
package classifieds.yalla.features.ad.page

data class StatisticsItem(
    val views: String,
    val impressions: String
): AppContextProvider{
    override fun id(): Long = 214
}
