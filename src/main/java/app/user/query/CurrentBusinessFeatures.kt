/*
 * Supplies the current profile features state by suspending call, plus a synchronous isEnabled
 * flag.
 */
package app.user.query

import app.profile.model.ProfileFeaturesState

interface CurrentBusinessFeatures {
    suspend fun getCurrentBusinessFeatures(refresh: Boolean = false): ProfileFeaturesState

    fun isEnabled(): Boolean
}
