/*
 * Describes a map viewport: its bounds, an optional zoom, a camera target and a forced-update
 * flag. Getters expose the bound corners as strings. The Parcel layout is written by hand, so
 * writing and reading have to follow the same order: bounds, zoom marker and value, target, then
 * flag.
 */
package classifieds.yalla.shared.presentation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.io.Serializable

data class MapBox(
    val latLngBounds: LatLngBounds,
    val zoom: Float? = null,
    val cameraPositionTarget: LatLng,
    val isForcedMapUpdate: Boolean
) : Parcelable, Serializable {

    /**
     * Uses Double.toString, so a latitude of 25.2 becomes "25.2".
     */
    val southWestLat: String get() = latLngBounds.southwest.latitude.toString()
    val southWestLng: String get() = latLngBounds.southwest.longitude.toString()

    val northEastLat: String get() = latLngBounds.northeast.latitude.toString()
    val northEastLng: String get() = latLngBounds.northeast.longitude.toString()

    fun isEmptyTarget(): Boolean {
        return (cameraPositionTarget.latitude == 0.0 || cameraPositionTarget.longitude == 0.0)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(latLngBounds, flags)
        dest.run {
            // Writes a 0/1 marker so that a null zoom can be told apart from a real float. For
            // example, zoom 12.5 is written as 1 followed by 12.5, and null as a lone 0.
            if (zoom == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(zoom)
            }
        }
        dest.writeParcelable(cameraPositionTarget, flags)
        dest.writeInt(if (isForcedMapUpdate) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MapBox> {
        override fun createFromParcel(parcel: Parcel): MapBox {
            // If bounds or target is read back as null, the !! throws instead of building a
            // MapBox.
            return MapBox(
                latLngBounds = parcel.readParcelable(MapBox::class.java.classLoader)!!,
                zoom = parcel.run {
                    // Reads the float for any non-zero marker, matching the 1 written for a
                    // present zoom.
                    when (readInt()) {
                        0 -> null
                        else -> readFloat()
                    }
                },
                cameraPositionTarget = parcel.readParcelable(MapBox::class.java.classLoader)!!,
                isForcedMapUpdate = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MapBox?> {
            return arrayOfNulls(size)
        }
    }
}
