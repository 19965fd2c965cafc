package classifieds.yalla.rating.csat.domain.use_case

import brasator.BrasaTorRepository

class ResetBrasaTorCounterUseCaseImpl(private val brasaTorRepository: BrasaTorRepository) : BrasaTorHistoryUseCase {

    /**
     * Forwards to repository.fetch() and returns its result unchanged.
     */
    override suspend fun fetch() = brasaTorRepository.scheduleCounterReset()
}
