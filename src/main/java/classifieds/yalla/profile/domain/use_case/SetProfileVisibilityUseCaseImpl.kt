/*
 * Writes the given visibility flag to ProfilePopupDataStorage through setProfilePopupShow, and
 * suspends until that call returns.
 */
package classifieds.yalla.profile.domain.use_case

import classifieds.yalla.profile.data.storage.ProfilePopupDataStorage

class SetProfileVisibilityUseCaseImpl(
    private val profileRepository: ProfilePopupDataStorage,
) : ProfileSetFlagUseCase {

    override suspend fun execute(visible: Boolean) {
        profileRepository.setProfilePopupShow(visible)
    }
}
