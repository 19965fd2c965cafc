/*
 * Marker interface; every implementation must be Parcelable so it fits in Bundles.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcelable

interface Link : Parcelable
