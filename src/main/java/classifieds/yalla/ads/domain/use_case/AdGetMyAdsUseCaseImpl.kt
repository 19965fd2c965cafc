package classifieds.yalla.ads.domain.use_case

import classifieds.yalla.ads.data.repository.AdRepository
import mapper.toDomain

class AdGetMyAdsUseCaseImpl(private val adRepository: AdRepository) : AdMyAdsUseCase {

    /**
     * Query and params go to the repository unchanged; the result is mapped to domain models.
     */
    override suspend fun getMyAds(query: String, params: Map<String, String>) =
        adRepository.getMyAds(query, params).toDomain()
}
