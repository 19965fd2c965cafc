/*
 * Keeps the cart's ad ids in an in-memory set and publishes the set's size through a state flow
 * that callers observe. The add, remove and replace methods emit the new size after they change
 * the set. Two further values, a dialog-shown flag and the last order id, are read and written
 * through the preferences data source and do not touch the in-memory cart.
 */
package classifieds.yalla.features.cart.storage

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import classifieds.yalla.shared.data.storage.PreferencesDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class CartStorage(private val dataStorage: PreferencesDataSource) {

    companion object {
        private val removeToFavoritesInfoDialogKey = booleanPreferencesKey("remove_to_favorites_info_dialog")
        private val lastOrderIdKey = longPreferencesKey("LAST_ORDER_ID")
    }

    /**
     * Starts at 0, and a state flow does not notify collectors again when the emitted count equals
     * the current one.
     */
    private val cartCountFlow = MutableStateFlow(0)
    private var cartAdIds: MutableSet<Long> = mutableSetOf()

    fun getCartCountFlow(): Flow<Int> = cartCountFlow

    fun addAd(adId: Long) {
        // Adding an id already in the set changes nothing and emits nothing.
        if (!cartAdIds.contains(adId)) {
            cartAdIds.add(adId)
            cartCountFlow.tryEmit(cartAdIds.size)
        }
    }

    fun removeAd(adId: Long) {
        if (cartAdIds.contains(adId)) {
            cartAdIds.remove(adId)
            cartCountFlow.tryEmit(cartAdIds.size)
        }
    }

    fun containsAd(adId: Long): Boolean = adId in cartAdIds

    fun setAds(adIds: Set<Long>) {
        cartAdIds.clear()
        cartAdIds.addAll(adIds)
        // Emits the size after deduplication, so saveAdIds(listOf(5, 5, 7)) stores {5, 7} and
        // emits 2.
        cartCountFlow.tryEmit(adIds.size)
    }

    fun saveAdIds(adIds: List<Long>) = setAds(adIds.toSet())

    fun clearAds() {
        setAds(emptySet())
    }

    fun resetCartCount() {
        // Emits zero but leaves the stored ids, so containsAd still answers from the old set.
        cartCountFlow.tryEmit(0)
    }

    suspend fun markRemoveToFavoritesInfoDialogShown() {
        dataStorage.write(removeToFavoritesInfoDialogKey, false)
    }

    suspend fun isNeedToShowRemoveToFavoritesInfoDialog(): Boolean {
        // Returns true until markRemoveToFavoritesInfoDialogShown has stored false.
        return dataStorage.read(removeToFavoritesInfoDialogKey) ?: true
    }

    suspend fun saveLastOrderId(id: Long) {
        dataStorage.write(lastOrderIdKey, id)
    }

    suspend fun getLastOrderId() = dataStorage.read(lastOrderIdKey)

    suspend fun clearLastOrderId() {
        dataStorage.remove(lastOrderIdKey)
    }
}
