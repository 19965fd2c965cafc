/*
 * Empties the stored search history by passing the call straight to the search history data store.
 */
package classifieds.yalla.feed.domain.use_case

import classifieds.yalla.feed.data.storage.SearchHistoryProtoDataStore

internal class ClearSearchHistoryUseCaseImpl(
    private val storage: SearchHistoryProtoDataStore
): ClearSearchHistoryUseCase {

    override suspend operator fun invoke() {
        storage.clear()
    }
}
