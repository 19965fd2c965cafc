/*
 * Fetches the business profile count from BusinessProfilesCounter and returns it converted with
 * toInt().
 */
package classifieds.yalla.categories.domain.usecase

import businessprofile.BusinessProfilesCounter

class GetBusinessProfilesCountUseCase(
    private val businessProfileFeedOperation: BusinessProfilesCounter,
) {
    suspend operator fun invoke(): Int {
        return businessProfileFeedOperation.getBusinessProfilesCount().toInt()
    }
}
