/*
 * Declares a suspending call that takes one ad id and returns an AdRecommendationsDTO.
 */
package classifieds.yalla.ads.domain.use_case

import classifieds.yalla.ads.data.model.AdRecommendationsDTO

interface AdGetMyAdByIdUseCase {
    suspend fun execute(adId: Long): AdRecommendationsDTO
}
