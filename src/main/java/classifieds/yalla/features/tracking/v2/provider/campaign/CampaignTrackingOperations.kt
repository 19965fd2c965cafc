/*
 * Records a one-time UTM campaign tag from a link URL and exposes it as the install source name.
 * setCampaignFromUrl writes "source,medium,campaign" under campaignKey only when nothing is stored
 * yet and no country is saved. getInstallSourceName reads that same key back synchronously.
 */
package classifieds.yalla.features.tracking.v2.provider.campaign

import androidx.datastore.preferences.core.stringPreferencesKey
import classifieds.yalla.features.location.CountryRepository
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.data.storage.PreferencesDataSource
import installsource.CampaignTrackingOperationsProvider
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class CampaignTrackingOperations(
    private val dataStorage: PreferencesDataSource,
    private val countryStorage: CountryRepository
) : CampaignTrackingOperationsProvider {

    suspend fun setCampaignFromUrl(url: String): Boolean {
        // was set
        if (dataStorage.read(campaignKey) != null) return false

        // only tracked while no country is stored yet
        if (countryStorage.getCountry() != null) return false

        // An unparseable URL goes to fail() instead of returning false.
        val httpUrl = url.toHttpUrlOrNull() ?: fail()

        // If any of the three UTM parameters is missing, the method returns false and writes
        // nothing.
        val source = httpUrl.queryParameter("utm_source") ?: return false
        val medium = httpUrl.queryParameter("utm_medium") ?: return false
        val campaign = httpUrl.queryParameter("utm_campaign") ?: return false

        // For example, utm_source=a&utm_medium=b&utm_campaign=c is stored as "a,b,c".
        val localCampaign = source + "," + medium + "," + campaign
        dataStorage.write(campaignKey, localCampaign)
        return true
    }

    override fun getInstallSourceName(): String? {
        // runBlocking holds the calling thread until the suspend read finishes.
        return runBlocking { dataStorage.read(campaignKey) }
    }


    companion object {
        /**
         * This is the single key written by setCampaignFromUrl and read by getInstallSourceName.
         */
        private val campaignKey = stringPreferencesKey("UTM_TRACKER")
    }
}
