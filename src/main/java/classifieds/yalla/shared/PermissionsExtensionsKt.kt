/*
 * Extension functions that request location, notification and media permissions, picking the
 * Android permission names by SDK level. The location helpers first check whether device location
 * services are on, and answer false without prompting when they are off. The suspend variants turn
 * RxPermissions streams into coroutine results: they resume with the emitted grant result or
 * error, and dispose the subscription if the coroutine is cancelled.
 */
package classifieds.yalla.shared

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Build
import androidx.core.location.LocationManagerCompat

import classifieds.yalla.app.App
import classifieds.yalla.shared.permissions.RxPermissions

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun App.isLocationEnabled(): Boolean =
    LocationManagerCompat.isLocationEnabled(getSystemService(Context.LOCATION_SERVICE) as LocationManager)

// The permission request is created up front, but only used when location services are available
fun RxPermissions.requestLocationSupportAndPermissions(): io.reactivex.Observable<Boolean> {
    val checkPermissions = request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    // The location-services check runs once, when this function is called, not on each
    // subscription.
    return io.reactivex.Observable.just(App.instance().isLocationEnabled())
        .flatMap { if(it) checkPermissions else io.reactivex.Observable.just(false) }
}

suspend fun RxPermissions.awaitLocationSupportAndPermissions(): Boolean = suspendCancellableCoroutine { continuation ->
    val permissionsRequestSource = request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    if (App.instance().isLocationEnabled()) {
        // Cancelling the coroutine disposes this subscription, so a later permission result is not
        // delivered to it.
        val disposable = permissionsRequestSource.subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
        continuation.invokeOnCancellation { disposable.dispose()}
    } else {
        continuation.resume(false)
    }
}

suspend fun RxPermissions.awaitPushNotificationPermissions(): Boolean = suspendCancellableCoroutine { continuation ->
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // firstOrError keeps only the first emitted result, so the continuation is resumed once.
        val source = request(Manifest.permission.POST_NOTIFICATIONS).firstOrError()
        val disposable = source.subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
        continuation.invokeOnCancellation { disposable.dispose() }
    } else {
        // Before Android 13, posting notifications needs no runtime permission, so true is
        // returned without prompting.
        continuation.resume(true)
    }
}

fun app.location2.PermissionRequester.requestMediaPermissions() = when {
    // From Android 14, user-selected visual media access is requested along with full image
    // access.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> request(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> request(Manifest.permission.READ_MEDIA_IMAGES)
    // Android 10 to 12 request read storage, while Android 9 and below request write storage.
    Build.VERSION.SDK_INT > Build.VERSION_CODES.P -> request(Manifest.permission.READ_EXTERNAL_STORAGE)
    else -> request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

suspend fun RxPermissions.awaitReadWriteMediaPermissions(): Boolean = suspendCancellableCoroutine { continuation ->
    val readwrite_permission = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> request(Manifest.permission.READ_MEDIA_IMAGES)
        Build.VERSION.SDK_INT > Build.VERSION_CODES.P -> request(Manifest.permission.READ_EXTERNAL_STORAGE)
        else -> request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    val disposable = readwrite_permission.subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
    continuation.invokeOnCancellation { disposable.dispose() }

}
