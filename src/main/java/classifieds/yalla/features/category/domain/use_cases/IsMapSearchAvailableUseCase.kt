/*
 * Decides whether map search can be offered for a feed type: only MAP qualifies, and only while
 * the experiment enables map search.
 */
package classifieds.yalla.features.category.domain.use_cases

import classifieds.yalla.categories.domain.model.Category
import experiments.ExperimentsResolver

class IsMapSearchAvailableUseCase(
  private val experimentsResolver: ExperimentsResolver
) {
  suspend operator fun invoke(type: Category.FeedType): Boolean {
    // The && short-circuits, so the experiment is read only for MAP feeds.
    return type == Category.FeedType.MAP && experimentsResolver.getExperiment().isMapSearchEnabled()
  }
}
