/*
 * Holds the selected onboarding story and the block list of stories.
 */
package onboarding.state

import blocks.BlockList
import classifieds.yalla.features.freedom.suppliers.onboarding.models.OnboardingVM

data class OnboardingUIState(
    val selectedStory: OnboardingVM = OnboardingVM(),
    val stories: BlockList = BlockList()
)
