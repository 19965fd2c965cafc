/*
 * Returns the business profile count from the feed operations, converted with toInt().
 */
package classifieds.yalla.features.business.data

class GetBusinessProfilesCountUseCase(
    private val businessProfileFeedOperation: BusinessProfileFeedOperations,
) {
    suspend operator fun invoke(): Int {
        return businessProfileFeedOperation.getBusinessProfilesCount().toInt()
    }
}
