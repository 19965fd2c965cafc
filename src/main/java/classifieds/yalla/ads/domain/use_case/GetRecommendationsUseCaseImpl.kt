/*
 * Fetches recommendations for an ad id from the repository and casts them to the recommendations
 * type; a mismatched type throws.
 */
package classifieds.yalla.ads.domain.use_case

import classifieds.yalla.ads.data.model.AdRecommendationsDTO
import classifieds.yalla.ads.data.repository.AdRepository

internal class GetRecommendationsUseCaseImpl(
    private val adRepository: AdRepository
) : AdGetMyAdByIdUseCase{
    override suspend fun execute(adId: Long): AdRecommendationsDTO {
        return adRepository.getRecommendations(adId) as AdRecommendationsDTO
    }
}
