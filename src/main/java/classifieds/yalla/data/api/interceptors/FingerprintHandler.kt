/*
 * Holds an optional Fingerprinter, which may be null when fingerprinting is unavailable.
 */
package classifieds.yalla.data.api.interceptors

import com.fingerprintjs.android.fingerprint.Fingerprinter

data class FingerprintHandler(
    val fingerprinter: Fingerprinter?
)
