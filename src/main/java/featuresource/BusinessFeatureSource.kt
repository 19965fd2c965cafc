/*
 * Suspends until the business feature state is available; each call sets refresh.
 */
package featuresource

import app.profile.model.ProfileFeaturesState

interface BusinessFeatureSource {
    suspend fun getCurrentBusinessFeatures(refresh: Boolean): ProfileFeaturesState
}
