/*
 * Caches the user's wallet balance, amount bounds and list of replenishment amounts in DataStorage
 * so they can be read back later. Each cache method turns its value into JSON with a Moshi
 * adapter, passes that string through the shared encode helper and stores it under its own string
 * preference key. Each getter reads the same key, runs the shared decode helper and parses the
 * JSON back. Callers should check the matching has-cached method before calling a getter, because
 * getters throw when their key is absent.
 */
package classifieds.yalla.features.wallet.data

import androidx.datastore.preferences.core.stringPreferencesKey
import classifieds.yalla.features.wallet.entity.AmountBounds
import classifieds.yalla.features.wallet.entity.Price
import classifieds.yalla.features.wallet.entity.ReplenishmentAmount
import classifieds.yalla.shared.decode
import classifieds.yalla.shared.encode
import classifieds.yalla.shared.storage.DataStorage
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class WalletCacheStorage(
    private val dataStorage: DataStorage,
    private val moshi: Moshi,
    private val coroutineDispatchers: CoroutineDispatchers
) {
    /**
     * The three keys are separate, so each value can be cached, checked and removed on its own.
     */
    companion object {
        private val BALANCE_KEY = stringPreferencesKey("CACHED_WALLET_BALANCE")
        private val REPLENISHMENT_KEY = stringPreferencesKey("CACHED_WALLET_REPLENISHMENT")
        private val LIMITS_KEY = stringPreferencesKey("CACHED_WALLET_LIMITS")
    }

    suspend fun cacheUserBalance(amount: Price) {
        // Serialization and the storage write run on the IO dispatcher, off the caller's thread.
        withContext(coroutineDispatchers.io()) {
            // serializeNulls writes null properties explicitly and lenient relaxes parsing; the
            // getters build adapters with the same settings so stored JSON reads back the way it
            // was written.
            val result = moshi.adapter(Price::class.java)
                .serializeNulls()
                .lenient()
                .toJson(amount)

            val encodedResult = result.encode()

            dataStorage.put(BALANCE_KEY, encodedResult)
        }
    }

    suspend fun cacheUserLimits(limit: AmountBounds) {
        withContext(coroutineDispatchers.io()) {
            val result = moshi.adapter(AmountBounds::class.java)
                .serializeNulls()
                .lenient()
                .toJson(limit)

            val encodedResult = result.encode()

            dataStorage.put(LIMITS_KEY, encodedResult)
        }
    }

    suspend fun cacheUserReplenishment(amounts: List<ReplenishmentAmount>) {
        withContext(coroutineDispatchers.io()) {
            // At runtime a List<ReplenishmentAmount> loses its element type, so a parameterized
            // type is built to let Moshi find the element adapter. An empty list is stored as an
            // empty JSON array.
            val type = Types.newParameterizedType(
                List::class.java,
                ReplenishmentAmount::class.java
            )

            val result = moshi.adapter<List<ReplenishmentAmount>>(type)
                .serializeNulls()
                .lenient()
                .toJson(amounts)

            val encodedResult = result.encode()

            dataStorage.put(REPLENISHMENT_KEY, encodedResult)
        }
    }

    suspend fun getUserBalance(): Price {
        // A missing key raises IllegalStateException, while stored JSON that parses to null raises
        // IllegalArgumentException.
        val encodedBalance = dataStorage.get(BALANCE_KEY)
            ?: throw IllegalStateException("There is no cached balance for current user")

        val result = encodedBalance.decode()
        return moshi.adapter(Price::class.java)
            .serializeNulls()
            .lenient()
            .fromJson(result) ?: throw IllegalArgumentException("Price is null")
    }

    suspend fun getUserLimits(): AmountBounds {
        return withContext(coroutineDispatchers.io()) {
            val data = dataStorage.get(LIMITS_KEY)
                ?: throw IllegalStateException("There is no cached balance for current user")

            val result = data.decode()

            moshi.adapter(AmountBounds::class.java)
                .serializeNulls()
                .lenient()
                .fromJson(result) ?: throw IllegalArgumentException("AmountBounds is null")
        }
    }

    suspend fun getUserReplenishment(): List<ReplenishmentAmount> {
        return withContext(coroutineDispatchers.io()) {
            val data = dataStorage.get(REPLENISHMENT_KEY)
                ?: throw IllegalStateException("There is no cached balance for current user")

            val result = data.decode()

            val type = Types.newParameterizedType(
                List::class.java,
                ReplenishmentAmount::class.java
            )

            moshi.adapter<List<ReplenishmentAmount>>(type)
                .serializeNulls()
                .lenient()
                .fromJson(result) ?: throw IllegalArgumentException("ReplenishmentAmount is null")
        }
    }

    /**
     * Only checks that the key exists; a stored value can still fail to parse in the getter.
     */
    suspend fun hasCachedBalance(): Boolean {
        return dataStorage.get(BALANCE_KEY) != null
    }

    suspend fun hasCachedUserLimits(): Boolean {
        return dataStorage.get(LIMITS_KEY) != null
    }

    suspend fun hasCachedUserReplenishment(): Boolean {
        return dataStorage.get(REPLENISHMENT_KEY) != null
    }

    /**
     * Each key is removed in its own storage call, one after another.
     */
    suspend fun purgeCache() {
        dataStorage.remove(BALANCE_KEY)
        dataStorage.remove(REPLENISHMENT_KEY)
        dataStorage.remove(LIMITS_KEY)
    }
}
