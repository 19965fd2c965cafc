/*
 * Keeps two show-once flags in preferences. Each read returns true while its key is unset, and the
 * matching reset writes false, so every later read returns false.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

import classifieds.yalla.shared.data.storage.PreferencesDataSource
import androidx.datastore.preferences.core.booleanPreferencesKey

class CampaignStorage(private val dataStorage: PreferencesDataSource) {

    suspend fun canShowPpvSubscriptionInfo(): Boolean = dataStorage.read(showPpvSubscriptionKey) ?: true

    suspend fun canShowTooltipCallbackPush(): Boolean = dataStorage.read(tooltipCallbackPushKey) ?: true

    suspend fun resetPpvSubscriptionInfo() {
        dataStorage.write(showPpvSubscriptionKey, false)
    }

    suspend fun resetTooltipCallbackPush() {
        dataStorage.write(tooltipCallbackPushKey, false)
    }

    companion object {
        /**
         * These key names are stored on the device, so renaming one makes its flag read true
         * again.
         */
        private val showPpvSubscriptionKey = booleanPreferencesKey("is_need_to_show_ppv_subscription")
        private val tooltipCallbackPushKey = booleanPreferencesKey("TOOLTIP_CALLBACK_PUSH")
    }
}
