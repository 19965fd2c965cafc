/*
 * Reads the stored profile popup flag from ProfilePopupDataStorage and returns whatever
 * getProfilePopupShow yields.
 */
package classifieds.yalla.profile.domain.use_case

import classifieds.yalla.profile.data.storage.ProfilePopupDataStorage

class GetProfileUseCaseImpl(
    private val profileRepository: ProfilePopupDataStorage,
) : ProfileLoadUseCase {

    override suspend fun execute() = profileRepository.getProfilePopupShow()
}
