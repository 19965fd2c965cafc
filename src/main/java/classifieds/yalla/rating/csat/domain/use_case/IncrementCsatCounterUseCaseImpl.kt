/*
 * Implements CsatClearUseCase: clear only asks the repository to increase the counter.
 */
package classifieds.yalla.rating.csat.domain.use_case

import csatcounter.CsatRepository

class IncrementCsatCounterUseCaseImpl(private val csatRepository: CsatRepository) : CsatClearUseCase {

    override suspend fun clear() = csatRepository.increaseCounter()
}
