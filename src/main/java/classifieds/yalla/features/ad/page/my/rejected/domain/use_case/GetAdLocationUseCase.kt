/*
 * Copies an ad's city, coordinates and own-ad flag into an AdLocation; a coordinate of 0.0 is
 * passed on as 0.0.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case

import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdLocation
import classifieds.yalla.features.feed.AdModel
import javax.inject.Inject

class GetAdLocationUseCase @Inject constructor() {
  suspend operator fun invoke(ad: AdModel) = AdLocation(
    city = ad.city,
    lat = if (ad.lat != 0.0) ad.lat else 0.0,
    lng = if (ad.lng != 0.0) ad.lng else 0.0,
    isMyAd = ad.isMyAd
  )
}
