/*
 * Copies an AdDetails into an AdDetailsDTO by position; status ids become Longs, and a null list
 * stays null.
 */
package app.ads.pages

import ads2.AdDetails
import classifieds.yalla.ads.data.model.AdDetailsDTO

fun AdDetails.toAdDetailsDto(): AdDetailsDTO {
    return AdDetailsDTO(
        this.adIds,
        this.excludedAdIds,
        this.allAds,
        this.query,
        this.statusId?.map { it.toLong() },
        this.categoryId
    )
}
