/*
 * Stores a campaign attribution string built from a link's utm_source, utm_medium and utm_campaign
 * query parameters, and reads it back. setCampaignFromUrl suspends on the shared DataStorage,
 * while getInstallSourceName blocks its calling thread until the read completes.
 */
package classifieds.yalla.features.tracking.v2.provider.internal

import androidx.datastore.preferences.core.stringPreferencesKey
import classifieds.yalla.features.location.CountryStorage
import classifieds.yalla.shared.storage.DataStorage
import classifieds.yalla.shared.unexpectedError
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class CampaignTrackingOperations(private val dataStorage: DataStorage, private val countryStorage: CountryStorage) {

    companion object {
        private val utmTrackerKey = stringPreferencesKey("UTM_TRACKER")
    }

    fun getInstallSourceName(): String? = runBlocking {
        dataStorage.get(utmTrackerKey)
    }

    suspend fun setCampaignFromUrl(link: String?): Boolean {
        // Nothing is stored if a value is already saved or a country code exists; each case
        // returns false before the link is parsed.
        if (dataStorage.get(utmTrackerKey) != null) {
            return false
        }
        if (countryStorage.getCountryCode() != null) {
            return false
        }
        // A null or unparsable link goes to unexpectedError instead of returning false.
        val url = link?.toHttpUrlOrNull().let { it ?: unexpectedError() }

        val utmSource = url.queryParameter("utm_source") ?: return false
        val utmMedium = url.queryParameter("utm_medium") ?: return false
        val utmCampaign = url.queryParameter("utm_campaign") ?: return false

        // For example, utm_source=a&utm_medium=b&utm_campaign=c is stored as "a,b,c". If any
        // parameter is missing, the method returns false and stores nothing.
        val value = "${utmSource},${utmMedium},${utmCampaign}"
        dataStorage.put(utmTrackerKey, value)
        return true
    }
}
