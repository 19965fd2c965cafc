/*
 * Assembles the full detail view of an ad as an ordered list of presentation items. It calls nine
 * single-purpose use cases on the same AdModel and converts each result with asPresentation, all
 * on the IO dispatcher.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case

import classifieds.yalla.features.ad.page.my.rejected.shared.models.asPresentation
import classifieds.yalla.features.feed.AdModel
import dispatchers.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext
import ads2.AdItem

class GetAdAllDetailsUseCase @Inject constructor(
  private val getAdFormattedDateUseCase: GetAdFormattedDateUseCase,
  private val getAdPriceTitleUseCase: GetAdPriceTitleUseCase,
  private val getAdUserInfoUseCase: GetAdUserInfoUseCase,
  private val getAdRejectedStatusReasonUseCase: GetAdRejectedStatusReasonUseCase,
  private val getAdLocationUseCase: GetAdLocationUseCase,
  private val getAdImagesUseCase: GetAdImagesUseCase,
  private val getAdStatisticsUseCase: GetAdStatisticsUseCase,
  private val getAdDescriptionUseCase: GetAdDescriptionUseCase,
  private val getAdParamsUseCase: GetAdParamsUseCase,
  private val coroutineDispatchers: CoroutineDispatchers,
) {

  /**
   * The sub use cases run one after another, not concurrently. If any of them throws, the
   * exception propagates and no list is returned.
   */
  suspend operator fun invoke(ad: AdModel): List<AdItem> = withContext(coroutineDispatchers.io()) {
    // The list order fixes the order of items callers receive: images come first, and the
    // formatted date and ID come last.
    listOf(
      getAdImagesUseCase.invoke(ad).asPresentation(),
      getAdRejectedStatusReasonUseCase.invoke(ad).asPresentation(),
      getAdStatisticsUseCase.invoke(ad).asPresentation(),
      getAdPriceTitleUseCase.invoke(ad).asPresentation(),
      getAdParamsUseCase.invoke(ad).asPresentation(),
      getAdDescriptionUseCase.invoke(ad).asPresentation(),
      getAdUserInfoUseCase.invoke(ad).asPresentation(),
      getAdLocationUseCase.invoke(ad).asPresentation(),
      getAdFormattedDateUseCase.invoke(ad).asPresentation(),
    )
  }
}
