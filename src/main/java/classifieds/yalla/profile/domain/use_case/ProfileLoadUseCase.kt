/*
 * Declares one suspending operation with no arguments that returns a Boolean.
 */
package classifieds.yalla.profile.domain.use_case

interface ProfileLoadUseCase {
  suspend fun execute(): Boolean
}
