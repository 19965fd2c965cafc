/*
 * Decides on first call whether any installed activity can handle a dial intent, then returns that
 * cached answer to every later caller of the app-wide singleton.
 */
package classifieds.yalla.features.ad.page

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ResolveIntentHelper @Inject constructor(private val appContext : Context){

    private var isCallEnabled : Boolean? = null

    fun isCallsAvailable() : Boolean{
        if (isCallEnabled == null){
            val intent = Intent().apply {
                action = Intent.ACTION_DIAL
            }
            // resolveActivity gives null when no activity handles ACTION_DIAL, such as on a device
            // without a dialer, so the cached value becomes false.
            isCallEnabled = intent.resolveActivity(appContext.packageManager) != null
        }
        return isCallEnabled!!
    }
}
