/*
 * Persists two one-shot tip flags, one for the profile analytics button and one for the wallet
 * button, in a preferences data source. A read returns true when nothing is stored yet. Each
 * dismiss method writes false, so a tip keeps showing until its dismiss method has run once.
 */
package classifieds.yalla.features.profile.my

import androidx.datastore.preferences.core.booleanPreferencesKey
import classifieds.yalla.shared.data.storage.PreferencesDataSource

class ProfileStorage(
    private val dataStorage: PreferencesDataSource,
) {
    companion object {
        private val analyticsTipKey = booleanPreferencesKey(name = "profile_analytics_button_tip")
        private val walletTipKey = booleanPreferencesKey(name = "profile_wallet_button_tip")
    }

    // A tip is shown until it has been dismissed once
    suspend fun isNeedToShowProfileAnalyticsButtonTip(): Boolean {
        return dataStorage.read(key = analyticsTipKey) ?: true
    }

    suspend fun isNeedToShowProfileWalletButtonTip(): Boolean {
        return dataStorage.read(key = walletTipKey) ?: true
    }

    suspend fun dismissAnalyticsButtonTip() {
        dataStorage.write(key = analyticsTipKey, value = false)
    }

    suspend fun dismissWalletButtonTip() {
        dataStorage.write(key = walletTipKey, value = false)
    }
}
