/*
 * Holds a latitude and longitude with an optional geohash string, and can be read from JSON or
 * passed as a Parcelable. getLatLng turns the pair into the Maps LatLng type.
 */
package classifieds.yalla.model3.pin

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coordinate constructor(
    @Json(name = "geohash")
    val geoHash: String?,
    @Json(name = "lat")
    val lat: Double,
    @Json(name = "lng")
    val lng: Double
) : Parcelable {

    fun getLatLng(): LatLng {
        return LatLng(lat, lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * AdPin writes this block inline, so the order geoHash, lat, lng must stay in step with
     * createFromParcel here and with AdPin's reader.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(geoHash)
        dest.writeDouble(lat)
        dest.writeDouble(lng)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coordinate> = object : Parcelable.Creator<Coordinate> {
            override fun createFromParcel(parcel: Parcel): Coordinate {
                // Arguments are read left to right, which matches the write order.
                return Coordinate(parcel.readString(), parcel.readDouble(), parcel.readDouble())
            }

            override fun newArray(size: Int): Array<Coordinate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
