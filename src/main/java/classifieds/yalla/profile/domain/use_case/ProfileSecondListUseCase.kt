/*
 * Declares one suspending operation that takes Long ids and returns nothing.
 */
package classifieds.yalla.profile.domain.use_case

interface ProfileSecondListUseCase {
    suspend fun execute(ids: List<Long>)
}
