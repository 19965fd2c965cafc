/*
 * Reads a Parcelable from a Bundle or an Intent. On Android 13 (TIRAMISU) and later it uses the
 * lookup typed by class; on older releases it uses the deprecated untyped lookup.
 */
package classifieds.yalla.shared.widgets

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

fun <T : Parcelable> Bundle.getParcelableFromBundle(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }

/**
 * Unlike the Bundle variant, this one returns a plain Parcelable, so callers still cast it to T.
 */
fun <T : Parcelable> Intent.getParcelableFromIntent(name: String, clazz: Class<T>): Parcelable? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(name, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(name)
    }
