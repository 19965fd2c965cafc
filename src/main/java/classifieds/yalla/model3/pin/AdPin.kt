/*
 * Models one map pin that can be read from JSON and passed between Android components as a
 * Parcelable. JSON keys such as "ad_id" and "can_zoom" map onto Kotlin names through the Json
 * annotations. Parcel writing and reading must visit the fields in the same order. The nullable
 * Long and Int fields carry a 0/1 presence flag in the parcel. getLatLng delegates to the embedded
 * Coordinate.
 */
package classifieds.yalla.model3.pin

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdPin constructor(
        @Json(name = "type")
        val type: Int,
        @Json(name = "coordinate")
        val coordinate: Coordinate,
        @Json(name = "ad_id")
        val adId: Long?,
        @Json(name = "is_vip")
        val isVip: Boolean = false,
        @Json(name = "is_select")
        val isSelect: Boolean = false,
        @Json(name = "title")
        val title: String?,
        @Json(name = "count")
        val count: Int?,
        @Json(name = "can_zoom")
        val canZoom: Boolean = false

) : Parcelable {

    fun getLatLng(): LatLng {
        return coordinate.getLatLng()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the argument order in createFromParcel exactly, or every
     * later field is read from the wrong offset.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        // The coordinate is written inline with no header of its own, so it is read back by
        // calling Coordinate.CREATOR directly.
        coordinate.writeToParcel(dest, flags)
        // A null adId writes only the flag 0; adId 42 writes 1 and then 42L, so the reader checks
        // the flag before reading a long.
        if (adId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(adId)
        }
        // Booleans are stored as ints; the reader treats any non-zero value as true.
        dest.writeInt(if (isVip) 1 else 0)
        dest.writeInt(if (isSelect) 1 else 0)
        dest.writeString(title)
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        dest.writeInt(if (canZoom) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdPin> = object : Parcelable.Creator<AdPin> {
            override fun createFromParcel(parcel: Parcel): AdPin {
                // Kotlin evaluates these arguments left to right, which replays the write order:
                // type, coordinate, adId flag and value, isVip, isSelect, title, count flag and
                // value, canZoom.
                return AdPin(parcel.readInt(),
                        Coordinate.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<AdPin?> {
                return arrayOfNulls(size)
            }
        }
    }
}
