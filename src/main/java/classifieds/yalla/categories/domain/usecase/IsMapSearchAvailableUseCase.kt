/*
 * Reports map search as available only for MAP feeds whose resolved experiments enable it.
 */
package classifieds.yalla.categories.domain.usecase

import classifieds.yalla.categories.domain.model.Category
import experiments.ExperimentsResolver

class IsMapSearchAvailableUseCase(
    private val experimentsResolver: ExperimentsResolver
) {

    suspend operator fun invoke(type: Category.FeedType): Boolean {
        // Non-map feeds return early, without resolving experiments.
        if (type != Category.FeedType.MAP) {
            return false
        }

        return experimentsResolver.resolve().isMapSearchEnabled()
    }
}
