/*
 * Returns the stored search history exactly as the data store yields it, with no filtering or
 * mapping here.
 */
package classifieds.yalla.feed.domain.use_case

import classifieds.yalla.feed.data.storage.SearchHistoryProtoDataStore

internal class GetSearchHistoryUseCaseImpl(
    private val dataStore: SearchHistoryProtoDataStore
): ClearAllSubscriptionsUseCase {

    override suspend operator fun invoke() = dataStore.getSearchHistory()
}
