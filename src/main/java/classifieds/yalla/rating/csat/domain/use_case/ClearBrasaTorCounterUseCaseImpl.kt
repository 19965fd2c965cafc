package classifieds.yalla.rating.csat.domain.use_case

import brasator.BrasaTorRepository

class ClearBrasaTorCounterUseCaseImpl(
    private val repository: BrasaTorRepository
) : BrasaTorSubmitUseCase {

    /**
     * Forwards to repository.submit() and returns its result unchanged.
     */
    override suspend fun submit() = repository.setCounterToThree()
}
