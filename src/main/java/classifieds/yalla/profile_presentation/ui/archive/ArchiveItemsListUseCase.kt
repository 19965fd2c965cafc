/*
 * Loads archive feed pages. It first requests the archive ad count, then fetches items for the URL
 * using the view model's filter, and returns the links and items as a pair.
 */
package classifieds.yalla.profile_presentation.ui.archive

import android.os.Bundle
import filtermapping.toFilterModel
import usecase.GetItemsListUseCase
import kotlin.Pair

class ArchiveItemsListUseCase(private val viewModel: ProfileArchiveViewModel) :
    GetItemsListUseCase {
    override suspend fun execute(feedUrl: String, args: Bundle) = run {
        getArchiveAdsCountOf(viewModel)
        val (links, items) = getPaginationItemsListHandlerOf(viewModel).fetchArchiveItems(
            url = feedUrl,
            filter = viewModel.filter.toFilterModel(),
            items = viewModel.observeLoading().value,
        )
        Pair(links, items)
    }
}
