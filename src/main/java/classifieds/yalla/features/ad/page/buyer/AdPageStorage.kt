/*
 * Persists two one-time popup flags in a preferences store: each dontShow method writes true for
 * its key, each is-shown query reads that key back, and nothing here ever sets a flag back to
 * false.
 */
package classifieds.yalla.features.ad.page.buyer

import androidx.datastore.preferences.core.booleanPreferencesKey
import classifieds.yalla.shared.data.storage.PreferencesDataSource
import javax.inject.Inject

class AdPageStorage @Inject constructor(
      private val dataStorage: PreferencesDataSource
){

    companion object {
        private val CART_POLAND_WITH_IDENTITY_POPUP_SHOWN = booleanPreferencesKey("cart_poland_with_identity_popup_shown")
        private val CART_POLAND_POPUP_SHOWN = booleanPreferencesKey("cart_poland_popup_shown")
    }

    suspend fun dontShowCartPolandPopup(){
        dataStorage.write(CART_POLAND_POPUP_SHOWN, true)
    }

    suspend fun dontShowCartPolandWithIdentityPopup(){
        dataStorage.write(CART_POLAND_WITH_IDENTITY_POPUP_SHOWN, true)
    }

    /**
     * A null read maps to false, so the popup counts as not yet shown until
     * dontShowCartPolandPopup has written its flag.
     */
    suspend fun isCartPolandPopupShown() : Boolean{
        return dataStorage.read(CART_POLAND_POPUP_SHOWN) ?: false
    }

    suspend fun isCartPolandWithIdentityPopupShown() : Boolean{
        return dataStorage.read(CART_POLAND_WITH_IDENTITY_POPUP_SHOWN) ?: false
    }
}
