/*
 * Parcelable controller arguments holding the stories to show and a mode. Mode 2 makes the
 * presenter exit instead of navigating on.
 */
package classifieds.yalla.features.freedom.suppliers.onboarding

import classifieds.yalla.features.freedom.suppliers.onboarding.models.OnboardingVM

import com.bluelinelabs.conductor.ControllerArgs

import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingBundle(
    val stories: List<OnboardingVM>,
    val mode: Int = 1,
) : ControllerArgs
