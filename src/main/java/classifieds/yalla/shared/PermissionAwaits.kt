/*
 * Suspending wrappers over ReactivePermissionRequester's subscription-based request: the storage
 * form picks its permissions by API level, subscribes, and resumes the coroutine with the granted
 * flag or the stream's error.
 */
package classifieds.yalla.shared

import android.Manifest
import android.os.Build
import app.permission.ReactivePermissionRequester
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Requests the media read permissions (write access up to Android 9); true when granted. */
suspend fun ReactivePermissionRequester.awaitStoragePermission(): Boolean = suspendCancellableCoroutine { continuation ->
    val source = when {
        // API 34 and up adds the partial photo selection permission to READ_MEDIA_IMAGES.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> request(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> request(Manifest.permission.READ_MEDIA_IMAGES)
        // Strictly above P: API 29 to 32 request read access, and API 28 and below fall through to
        // the write permission.
        Build.VERSION.SDK_INT > Build.VERSION_CODES.P -> request(Manifest.permission.READ_EXTERNAL_STORAGE)
        else -> request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
    val disposable = source.subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
    continuation.invokeOnCancellation { disposable.dispose() }
}

/**
 * JvmName is required because this form and the extension compile to the same JVM signature.
 */
@JvmName("awaitStoragePermissionOf")
suspend fun awaitStoragePermission(requester: ReactivePermissionRequester): Boolean = requester.awaitStoragePermission()

suspend fun awaitLocationPermission(requester: ReactivePermissionRequester): Boolean = requester.awaitLocationPermission()
