/*
 * Keeps paid products and paid features as JSON strings in a preferences store, along with a
 * timestamp that gates refreshes. Each save serializes through Moshi into one string key, and each
 * get reads that key back and parses it. updateNextUpdateTime moves the refresh deadline two days
 * ahead, and isNeedUpdate compares that deadline with the current clock.
 */
package classifieds.yalla.features.payment.complex_purchase.features

import androidx.datastore.preferences.core.longPreferencesKey as longKey
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey
import classifieds.yalla.shared.data.storage.PreferencesDataSource
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit

class PaymentFeaturesStorage(
    private val dataStorage: PreferencesDataSource,
    private val moshi: Moshi,
) {

    suspend fun savePaidProducts(paidProducts: PaidProducts) {
        moshi.adapter(PaidProducts::class.java)
            .serializeNulls()
            .lenient()
            .toJson(paidProducts)
            .let { dataStorage.write(paidProductsKey, it) }
    }

    suspend fun savePaidFeatures(paidFeatures: PaidFeaturesV2) {
        moshi.adapter(PaidFeaturesV2::class.java)
            .serializeNulls()
            .lenient()
            .toJson(paidFeatures)
            .let { dataStorage.write(paidFeaturesKey, it) }
    }

    suspend fun getPaidFeatures(): PaidFeaturesV2? {
        return moshi.adapter(PaidFeaturesV2::class.java)
            .serializeNulls()
            .lenient()
            .fromJson(dataStorage.read(paidFeaturesKey).orEmpty())
    }

    suspend fun getPaidProducts(): PaidProducts? {
        return moshi.adapter(PaidProducts::class.java)
            .serializeNulls()
            .lenient()
            .fromJson(dataStorage.read(paidProductsKey).orEmpty())
    }

    /**
     * Returns whether a products string is stored, not the JSON itself.
     */
    suspend fun getPaidProductsJson() = dataStorage.contains(paidProductsKey)

    suspend fun getPaidFeaturesJson() = dataStorage.contains(paidFeaturesKey)

    suspend fun updateNextUpdateTime() {
        // Two days is 172,800,000 ms, so a call at time T keeps isNeedUpdate false until T plus
        // that span.
        val days2 = TimeUnit.DAYS.toMillis(2)
        dataStorage.write(nextUpdateTimeKey, System.currentTimeMillis() + days2)
    }

    suspend fun isNeedUpdate(): Boolean {
        // With no stored time this falls back to 0, so an update is needed until
        // updateNextUpdateTime has run.
        val nextUpdateTime = dataStorage.read(nextUpdateTimeKey) ?: 0L
        return nextUpdateTime <= System.currentTimeMillis()
    }

    /**
     * Leaves the next-update time in place, so clearing alone does not make isNeedUpdate true.
     */
    suspend fun clear() {
        dataStorage.remove(paidProductsKey)
        dataStorage.remove(paidFeaturesKey)
    }

    companion object {
        private val paidProductsKey = stringKey("PAID_PRODUCTS_KEY")
        private val paidFeaturesKey = stringKey("PAID_FEATURES_KEY")
        private val nextUpdateTimeKey = longKey("PAID_FEATURES_NEXT_UPDATE_TIME")
    }
}
