package classifieds.yalla.features.payment.ppv.controller.campaign

import androidx.datastore.preferences.core.e_2
import classifieds.yalla.shared.data.storage.PreferencesDataSource

class CampaignStorage(private val dataStorage: PreferencesDataSource) {

    /**
     * The result depends only on whether the key is present, not on the stored Boolean; a null
     * answer counts as true.
     */
    suspend fun canShowPpvSubscriptionInfo(): Boolean = dataStorage.contains(showPpvSubscriptionKey) ?: true

    suspend fun canShowTooltipCallbackPush(): Boolean = dataStorage.contains(tooltipCallbackPushKey) ?: true

    suspend fun resetPpvSubscriptionInfo() {
        dataStorage.write(showPpvSubscriptionKey, false)
    }

    suspend fun resetTooltipCallbackPush() {
        dataStorage.write(tooltipCallbackPushKey, false)
    }

    companion object {
        /**
         * These strings name stored preferences, so renaming one drops what was saved under the
         * old name.
         */
        private val showPpvSubscriptionKey = e_2.a("is_need_to_show_ppv_subscription")
        private val tooltipCallbackPushKey = e_2.a("TOOLTIP_CALLBACK_PUSH")
    }
}
