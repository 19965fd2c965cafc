/*
 * Implements CsatLoadUseCase: load returns whatever counter value the repository reports.
 */
package classifieds.yalla.rating.csat.domain.use_case

import csatcounter.CsatRepository

class GetCsatCounterUseCaseImpl(private val csatRepository: CsatRepository) : CsatLoadUseCase {

    override suspend fun load() = csatRepository.getCounter()
}
