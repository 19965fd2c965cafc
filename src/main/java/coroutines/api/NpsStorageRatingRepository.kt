/*
 * Adapts NPSStorage to AsyncDataSource: fetchData postpones NPS, and refreshData returns the
 * storage's isNeedShowNPS answer.
 */
package coroutines.api

import classifieds.yalla.rating.naps.data.storage.NPSStorage

class NpsStorageRatingRepository(private val storage: NPSStorage) : AsyncDataSource {
    override suspend fun fetchData() {
        storage.postponeNPS()
    }

    override suspend fun refreshData(): Boolean {
        return storage.isNeedShowNPS()
    }
}
