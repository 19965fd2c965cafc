/*
 * Screen that handles a location-settings ApiException once an Activity is available. For a
 * resolvable status, it opens the system dialog that lets the user change settings, and the result
 * comes back to the activity. For settings that cannot be changed here, it shows a long toast.
 * Every other status code does nothing.
 */
package classifieds.yalla.features.location

import android.app.Activity
import android.content.IntentSender
import android.widget.Toast
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import app.logging.AppLogger

data class ResolveLocationApiExceptionScreen(private val e: ApiException) :
    PackageAwareScreen() {
    override fun onActivityAvailable(activity: Activity) {
        when (e.statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                try {
                    // Cast to a resolvable exception.
                    val resolvable: ResolvableApiException = e as ResolvableApiException
                    // Show the dialog by calling startResolutionForResult().
                    resolvable.startResolutionForResult(
                        activity,
                        111
                    )
                } catch (e: IntentSender.SendIntentException) {
                    // A failed send is only logged, so the user sees no dialog and no message.
                    AppLogger.logExceptionWithMessage(e, "PendingIntent unable to execute request.")
                }
            }
            // This status has no in-app resolution, so the user is only told to fix it in system
            // settings.
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                Toast.makeText(
                    activity,
                    "Location settings are inadequate, and cannot be " +
                            "fixed here. Fix in Settings.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
