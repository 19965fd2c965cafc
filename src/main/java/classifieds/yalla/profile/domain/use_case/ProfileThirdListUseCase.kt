/*
 * Declares one suspending operation that maps a list of Category values to another list.
 */
package classifieds.yalla.profile.domain.use_case

import classifieds.yalla.categories.domain.model.Category

interface ProfileThirdListUseCase {
    suspend fun execute(list: List<Category>): List<Category>
}
