package classifieds.yalla.features.ad.domain.usecase

import app.ads.AdKeywordSearch
import app.ads.AdsLoader

import java.util.Locale

class AdGetCurrencyValueUseCase(
  countryManagerProvider: AdsLoader,
) : AdKeywordSearch {

  private val countryManager: AdsLoader = countryManagerProvider

  /**
   * Lowercasing follows the device default locale, so one key can give different results on
   * different devices.
   */
  override suspend fun searchByKeyword(
    countryCode: String?,
    key: String?,
  ): String? {
    // When the provider reports true, the lowercased key is used; otherwise the first value is returned unchanged
    return if (countryManager.loadAll() as Boolean) key?.lowercase(Locale.getDefault()) else countryCode
  }
}
