/*
 * Suspending source of the current user's profile; the type allows no null.
 */
package currentuser

import app.profile.model.ProfileUserDataModel

interface CurrentUserProvider {
    suspend fun getCurrentUser(): ProfileUserDataModel
}
