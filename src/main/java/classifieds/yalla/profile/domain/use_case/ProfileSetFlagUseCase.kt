/*
 * Declares one suspending operation that takes a single Boolean and returns nothing.
 */
package classifieds.yalla.profile.domain.use_case

interface ProfileSetFlagUseCase {
  suspend fun execute(visible: Boolean)
}
