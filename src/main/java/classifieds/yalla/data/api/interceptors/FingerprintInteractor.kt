/*
 * Suspends until a device fingerprint string is ready, and returns the cached value after the
 * first success. A missing fingerprinter or a thrown error yields the literal text "null", which
 * is never cached.
 */
package classifieds.yalla.data.api.interceptors

import com.fingerprintjs.android.fingerprint.Fingerprinter
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class FingerprintInteractor(
    private val handler: FingerprintHandler
) {

    /**
     * Only the getFingerprint callback sets this, so a failed attempt leaves it null and the next
     * call tries again.
     */
    private var cachedFingerprint: String? = null

    suspend fun fetchFingerprint(): String {
        return suspendCancellableCoroutine<String> { continuation ->
            cachedFingerprint?.let { continuation.resume(it) } ?: run {
                try {
                    handler.fingerprinter?.let {
                        it.getFingerprint(Fingerprinter.Version.V_5) { fingerprint ->
                            cachedFingerprint = fingerprint
                            continuation.resume(fingerprint)
                        }
                    } ?: continuation.resume("null")
                } catch (e: Throwable) {
                    continuation.resume("null")
                }
            }
        }
    }
}
