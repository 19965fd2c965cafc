// Stand-in for the FingerprintJS Android library (not served by the registry): a device fingerprint made from the
// device's build properties and its Android id, hashed with SHA-256.
package com.fingerprintjs.android.fingerprint

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest

class Fingerprinter internal constructor(private val context: Context) {

    enum class Version { V_1, V_2, V_3, V_4, V_5 }

    fun getFingerprint(version: Version, listener: (String) -> Unit) {
        @SuppressLint("HardwareIds")
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        val source = listOf(version.name, Build.MANUFACTURER, Build.MODEL, Build.BRAND, Build.DEVICE, Build.HARDWARE,
            Build.VERSION.SDK_INT.toString(), androidId).joinToString("|")
        val digest = MessageDigest.getInstance("SHA-256").digest(source.toByteArray())
        listener(digest.joinToString("") { "%02x".format(it) })
    }
}

object FingerprinterFactory {
    @JvmStatic
    fun create(context: Context): Fingerprinter = Fingerprinter(context.applicationContext)
}
