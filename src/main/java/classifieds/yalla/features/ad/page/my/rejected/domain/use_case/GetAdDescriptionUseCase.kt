/*
 * Wraps the ad's description text unchanged in an AdDescription, with no formatting or null
 * handling of its own.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case

import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdDescription
import classifieds.yalla.features.feed.AdModel
import javax.inject.Inject

class GetAdDescriptionUseCase @Inject constructor() {
  suspend operator fun invoke(ad: AdModel) = AdDescription(ad.description)
}
