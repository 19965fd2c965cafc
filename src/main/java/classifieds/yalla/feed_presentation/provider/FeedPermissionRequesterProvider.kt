/*
 * Turns a callback-based permission request into a suspending call that returns the Boolean the
 * request emits. It asks for coarse and fine location together. The device feature check comes
 * first.
 */
package classifieds.yalla.feed_presentation.provider

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager.FEATURE_LOCATION
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Any throwable from the package manager lookup is printed and mapped to false, so a failing
 * lookup counts as no location support.
 */
fun Context.hasLocationFeature(): Boolean = try {
    packageManager.hasSystemFeature(FEATURE_LOCATION)
} catch (throwable: Throwable) {
    throwable.printStackTrace()
    false
}

/**
 * Requests the location permissions; resumes with false right away when the device has no location hardware.
 */
suspend fun PermissionsProvider.requestLocationSupportAndPermissions(context: Context): Boolean {
    return suspendCancellableCoroutine { cont ->
        val observable = requestPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        if (context.hasLocationFeature()) {
            // The success callback resumes with the emitted value and the error callback resumes
            // by throwing, so the caller sees request errors as exceptions.
            val disposable = observable.q0({ cont.resume(it) }, { cont.resumeWithException(it) })
            // Disposing on cancellation ends the subscription together with the cancelled caller.
            cont.invokeOnCancellation { disposable.dispose() }
        } else cont.resume(false)
    }
}
