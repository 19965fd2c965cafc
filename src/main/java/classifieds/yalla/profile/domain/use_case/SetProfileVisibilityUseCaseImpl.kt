package classifieds.yalla.profile.domain.use_case

import app.data.repository.SuspendRepository

class SetProfileVisibilityUseCaseImpl(
    private val profileRepository: SuspendRepository,
) : ProfileSetFlagUseCase {

    /**
     * The flag goes straight to refresh; no local state is kept.
     */
    override suspend fun execute(visible: Boolean) {
        profileRepository.refresh(visible)
    }
}
