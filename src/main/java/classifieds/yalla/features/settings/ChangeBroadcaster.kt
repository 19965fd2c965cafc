/*
 * Sends in-process broadcasts through LocalBroadcastManager, so receivers registered for these two
 * action strings can react when the country or language changes.
 */
package classifieds.yalla.features.settings

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ChangeBroadcaster(private val context: Context) {

    fun sendCountryChanged() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("classifieds.yalla.action.CHANGED_COUNTRY"))
    }

    fun sendLanguageChanged() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("classifieds.yalla.action.CHANGED_LANGUAGE"))
    }
}
