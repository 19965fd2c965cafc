/*
 * Holds ad ids, excluded ids, an allAds flag and nullable query, status and category filters.
 */
package ads2

data class AdDetails(
    val adIds: List<Long>,
    val excludedAdIds: List<Long>,
    val allAds: Boolean,
    val query: String?,
    val statusId: List<Int>?,
    val categoryId: Int?
    )
