/*
 * Implements CsatHistoryUseCase: fetch hands off to the repository's scheduleCounterReset and
 * returns its result.
 */
package classifieds.yalla.rating.csat.domain.use_case

import csatcounter.CsatRepository

class ResetCsatCounterUseCaseImpl(private val csatRepository: CsatRepository) : CsatHistoryUseCase {

    override suspend fun fetch() = csatRepository.scheduleCounterReset()
}
