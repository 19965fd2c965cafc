/*
 * Implements CsatSubmitUseCase: submit has the repository set the counter to three.
 */
package classifieds.yalla.rating.csat.domain.use_case

import csatcounter.CsatRepository

class ClearCsatCounterUseCaseImpl(
    private val repository: CsatRepository
) : CsatSubmitUseCase {

    override suspend fun submit() = repository.setCounterToThree()
}
