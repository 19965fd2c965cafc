package usecase

import android.os.Bundle
import classifieds.yalla.shared.data.model.PaginationLinks

/** Loads one page of a paginated list: the page's links and its items. */
interface GetItemsListUseCase {
    suspend fun execute(url: String?, extras: Bundle?): Pair<PaginationLinks?, List<*>?>
}
