/*
 * Location helpers for Android. requestLocationPermission turns an RxJava permission request into
 * a suspending call. It resumes with the emitted grant result, throws an emitted error, or returns
 * false when the device lacks the location feature. It disposes the subscription if the coroutine
 * is cancelled.
 */
package app.location2

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager
import callbacks.ClickListener
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun Context.hasLocationFeature(): Boolean {
    return try {
        packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION)
    } catch (e: Throwable) {
        e.printStackTrace()
        false
    }
}

suspend fun requestLocationPermission(permissionRequester: PermissionRequester, context: Context): Boolean {
    return suspendCancellableCoroutine { continuation ->
        val observable = permissionRequester.request(
            permission.ACCESS_COARSE_LOCATION,
            permission.ACCESS_FINE_LOCATION
        )

        // Without the feature the request observable is built but never subscribed, and the result
        // is false.
        if (context.hasLocationFeature()) {
            val onSuccess = ClickListener { granted ->
                continuation.resume(granted as Boolean)
            }
            val onError = ClickListener { throwable ->
                continuation.resumeWithException(throwable as Throwable)
            }
            val disposable = observable.subscribe(FunctionConsumer(onSuccess), FunctionConsumer(onError))
            continuation.invokeOnCancellation { disposable.dispose() }
        } else {
            continuation.resume(false)
        }
    }
}
