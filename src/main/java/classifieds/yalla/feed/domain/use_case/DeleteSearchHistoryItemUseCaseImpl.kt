/*
 * Deletes one search history entry, matched by id, by passing that id to the data store's
 * clearItem.
 */
package classifieds.yalla.feed.domain.use_case

import classifieds.yalla.feed.data.storage.SearchHistoryProtoDataStore

internal class DeleteSearchHistoryItemUseCaseImpl(
    private val storage: SearchHistoryProtoDataStore
): DeleteSearchSubscriptionUseCase {

    override suspend operator fun invoke(id: String) {
        storage.clearItem(id)
    }
}
