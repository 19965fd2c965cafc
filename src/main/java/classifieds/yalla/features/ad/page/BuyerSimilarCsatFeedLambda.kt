/*
 * Builds a default-type CSAT feed model for the buyer's similar-ads section, passing fixed string
 * labels and the current ad's optFields() result through the reducer's createCsatFeedModelUseCase.
 */
package classifieds.yalla.features.ad.page

import classifieds.yalla.features.ad.page.buyer.models.AdPageState
import classifieds.yalla.features.csat.presentation.model.CsatType

class BuyerSimilarCsatFeedLambda(
  private val reducer: AdPageFeedReducer,
  private val adPageVM: AdPageState,
) {

  suspend operator fun invoke() =
    reducer.createCsatFeedModelUseCase.createModel(
      CsatType.DEFAULT,
      "app_buyer",
      "Similar ads",
      "Logic feeds_id/ad_type/scoring",
      "ad",
      adPageVM.ad.optFields(),
    )
}
