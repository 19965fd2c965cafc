/*
 * Converts map coordinates and device locations into Google Maps camera targets. toCameraUpdate is
 * built on toCameraPosition, so both apply the same target and zoom.
 */
package classifieds.yalla.shared

import android.location.Location
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

val DEFAULT_ZOOM: Float = 13f

fun LatLng.toCameraPosition(zoom: Float): CameraPosition = CameraPosition.Builder()
    .target(this)
    .zoom(zoom)
    .build()

fun LatLng.toCameraUpdate(zoom: Float): CameraUpdate = CameraUpdateFactory.newCameraPosition(toCameraPosition(zoom))

fun Location.toLatLng() = LatLng(latitude, longitude)
