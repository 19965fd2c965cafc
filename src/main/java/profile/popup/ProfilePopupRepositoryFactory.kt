/*
 * Makes a new ProfilePopupRepositoryImpl over the given storage on each call and returns it typed
 * only as a SuspendRepository.
 */
package profile.popup

import app.data.repository.ProfilePopupRepositoryImpl
import app.data.repository.SuspendRepository
import classifieds.yalla.profile.data.storage.ProfilePopupDataStorage

class ProfilePopupRepositoryFactory {

    fun create(storage: ProfilePopupDataStorage): SuspendRepository {

        return ProfilePopupRepositoryImpl(
            storage = storage
        )
    }
}
