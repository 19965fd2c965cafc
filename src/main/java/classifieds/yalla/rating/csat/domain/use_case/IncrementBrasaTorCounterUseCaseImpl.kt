package classifieds.yalla.rating.csat.domain.use_case

import brasator.BrasaTorRepository

class IncrementBrasaTorCounterUseCaseImpl(private val brasaTorRepository: BrasaTorRepository) : BrasaTorClearUseCase {

    /**
     * Forwards to repository.clear() and returns its result unchanged.
     */
    override suspend fun clear() = brasaTorRepository.increaseCounter()
}
