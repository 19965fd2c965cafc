/*
 * Loads purposes and onboarding stories from APIManager on the background dispatcher and turns the
 * returned entities into view models. Color strings are parsed into int colors. getPurposes wraps
 * the mapped purposes in a BlockList, while getStories returns its mapped list directly.
 */
package classifieds.yalla.features.freedom.suppliers.purpose

import android.graphics.Color

import blocks.BlockList
import classifieds.yalla.data.api.APIManager
import classifieds.yalla.features.freedom.suppliers.onboarding.models.OnboardingEntity
import classifieds.yalla.features.freedom.suppliers.onboarding.models.OnboardingVM
import classifieds.yalla.features.freedom.suppliers.purpose.models.PurposeEntity
import classifieds.yalla.features.modals.DeeplinkButtonMapper
import classifieds.yalla.features.modals.models.entity.BlockKind
import dispatchers.CoroutineDispatchers
import purpose.PurposeVM

import kotlinx.coroutines.withContext

class PurposeOperations (private val apiManager: APIManager,
                         private val coroutineDispatchers: CoroutineDispatchers,
                         private val buttonMapper: DeeplinkButtonMapper) {


    private suspend fun mapPurposes(list: List<PurposeEntity>): MutableList<PurposeVM> {
        var purposes = mutableListOf<PurposeVM>()

        list.forEach {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
            // aborts the whole list and propagates out of getPurposes.
            var vm = PurposeVM(Color.parseColor(it.backgroundColor),
                it.icon,
                it.title,
                it.description,
                buttonMapper.mapButtons(listOf(it.button), BlockKind.Button).first())
            purposes.add(vm)
        }

        return purposes
    }

    private fun mapOnboarding(list: List<OnboardingEntity>): MutableList<OnboardingVM> {
        var onboarding = mutableListOf<OnboardingVM>()

        list.forEach {
            var vm = OnboardingVM(
                it.image,
                it.title,
                it.label,
                Color.parseColor(it.gradient.startColor),
                Color.parseColor(it.gradient.endColor),
                it.trackingInfo)
            onboarding.add(vm)
        }

        return onboarding
    }

    /**
     * withContext moves the network call and the mapping off the caller's dispatcher and resumes
     * the caller with the result. API or parsing exceptions reach the caller.
     */
    suspend fun getPurposes(): BlockList = withContext(coroutineDispatchers.background()) {
        val list = apiManager.getPurposes()
        return@withContext BlockList(mapPurposes(list))
    }

    suspend fun getStories(): List<OnboardingVM> = withContext(coroutineDispatchers.background()) {
        val list = apiManager.getStories()
        return@withContext mapOnboarding(list)
    }
}
