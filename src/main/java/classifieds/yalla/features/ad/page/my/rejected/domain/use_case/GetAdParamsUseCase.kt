/*
 * Turns an ad's parameters into an AdParamsGroup of presentation params.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case

import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdParam
import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdParamsGroup
import classifieds.yalla.features.ad.page.my.rejected.shared.models.asPresentation
import classifieds.yalla.features.feed.AdModel
import javax.inject.Inject

class GetAdParamsUseCase @Inject constructor() {
  suspend operator fun invoke(ad: AdModel) = AdParamsGroup(
    ad.params?.mapNotNull {
      it.value?.let { value -> AdParam(it.name, value).asPresentation() }
    } ?: emptyList()
  )
}
