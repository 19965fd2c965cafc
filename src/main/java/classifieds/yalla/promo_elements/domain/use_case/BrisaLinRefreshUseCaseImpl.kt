package classifieds.yalla.promo_elements.domain.use_case

import classifieds.yalla.promo_elements.data.repository.BrisaLinRepository

class BrisaLinRefreshUseCaseImpl(
    private val brisaLinRepository: BrisaLinRepository
) : GetBrisaLinUseCase {
    /**
     * Calls the repository only for its side effect; any result is discarded.
     */
    override suspend fun execute() {
        brisaLinRepository.clear()
    }
}
