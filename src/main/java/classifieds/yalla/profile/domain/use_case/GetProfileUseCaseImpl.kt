package classifieds.yalla.profile.domain.use_case

import app.data.repository.SuspendRepository

class GetProfileUseCaseImpl(
    private val profileRepository: SuspendRepository,
) : ProfileLoadUseCase {

    /**
     * Returns whatever loadItems returns; the return type is inferred from it.
     */
    override suspend fun execute() = profileRepository.loadItems()
}
