package classifieds.yalla.features.freedom.suppliers

import androidx.datastore.preferences.core.booleanPreferencesKey
import classifieds.yalla.shared.data.storage.PreferencesDataSource

class SuppliersStorage(private val dataStorage: PreferencesDataSource) {

    suspend fun disableSupplierFlowOnboarding() {
        dataStorage.write(onboardingTipKey, false)
    }

    // The onboarding is shown until a value has been stored for the key
    suspend fun isNeedToShowSupplierFlowOnboarding() = dataStorage.read(onboardingTipKey) ?: true

    companion object {
        /**
         * Changing this key name leaves values stored under the old name unread.
         */
        private val onboardingTipKey = booleanPreferencesKey("SUPPLIER_FLOW_ONBOARDING_TIP")
    }
}
