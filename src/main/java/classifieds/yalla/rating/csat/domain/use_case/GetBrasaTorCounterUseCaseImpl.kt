package classifieds.yalla.rating.csat.domain.use_case

import brasator.BrasaTorRepository

class GetBrasaTorCounterUseCaseImpl(private val brasaTorRepository: BrasaTorRepository) : BrasaTorLoadUseCase {

    /**
     * Returns the repository's loaded value as is, with no caching here.
     */
    override suspend fun load() = brasaTorRepository.getCounter()
}
