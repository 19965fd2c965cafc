package app.location

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.logging.AppLogger
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen
import com.google.android.gms.maps.model.LatLng

class OpenMapsAction(private val location: LatLng, private val address: String) : PackageAwareScreen() {

    override fun onActivityAvailable(activity: Activity) {
        try {
            // The coordinates go in the geo URI and the address is the query, e.g. 40.18,44.51
            // with "Main St" gives geo:40.18,44.51?q=Main%20St, the address being URI-encoded.
            val gmmIntentUri: Uri = Uri.parse("geo:${location.latitude},${location.longitude}?q=" + Uri.encode(address))
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // The intent is limited to the Google Maps package, so without that app startActivity
            // throws ActivityNotFoundException, which is only logged.
            mapIntent.setPackage("com.google.android.apps.maps")
            activity.startActivity(mapIntent)
        } catch (e: ActivityNotFoundException) {
            AppLogger.logThrowable(e)
        }
    }
}
