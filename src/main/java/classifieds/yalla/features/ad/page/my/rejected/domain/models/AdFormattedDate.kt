/*
 * Holds an ad's id with its updated and created dates, both already strings.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.models

data class AdFormattedDate(
    val id: String,
    val updatedDate: String,
    val createdDate: String
)
