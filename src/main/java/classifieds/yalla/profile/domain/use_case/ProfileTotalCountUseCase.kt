/*
 * Declares one suspending operation that returns a pair of an Int and a Long.
 */
package classifieds.yalla.profile.domain.use_case

import app.filter2.Filter

interface ProfileTotalCountUseCase {
    suspend fun execute(ids: List<String>, statusIds: List<String>?, filter: Filter): Pair<Int, Long>
}
