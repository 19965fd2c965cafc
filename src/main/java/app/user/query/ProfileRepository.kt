/*
 * Suspending fetches of the profile user data model and of a Long value.
 */
package app.user.query

import app.profile.model.ProfileUserDataModel

interface ProfileRepository {
    suspend fun fetchDetails(): ProfileUserDataModel

    suspend fun loadFeatured(): Long
}
