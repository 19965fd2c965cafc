/*
 * Suspending bridge for the location request: it subscribes to the requester's result and resumes
 * the coroutine with the granted flag, or throws the stream's error.
 */
package classifieds.yalla.shared

import android.Manifest
import app.permission.ReactivePermissionRequester
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Requests the coarse and fine location permissions; true when both are granted. */
suspend fun ReactivePermissionRequester.awaitLocationPermission(): Boolean = suspendCancellableCoroutine { continuation ->
    val disposable = request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        .subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
    // Cancelling the caller disposes the subscription, so the request stream is not left
    // subscribed.
    continuation.invokeOnCancellation { disposable.dispose() }
}
