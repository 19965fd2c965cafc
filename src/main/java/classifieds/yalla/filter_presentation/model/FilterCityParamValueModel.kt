/*
 * Carries one selectable city value for a filter, with an optional map position and a count, and
 * flattens it to a Parcel. Each nullable coordinate is written as a 1/0 presence flag, and the
 * double follows only when the flag is 1. createFromParcel reads the flag first to decide whether
 * to read the double.
 */
package classifieds.yalla.filter_presentation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import common.model.Identifiable

data class FilterCityParamValueModel(
    val id: Long,
    val value: String,
    val selected: Boolean,
    val lat: Double?,
    val lng: Double?,
    val count: Int = 0
) : Identifiable, Parcelable {

    override fun id(): Long = id

    override fun describeContents(): Int {
        return 0
    }

    class FilterCityParamValueModelCreator : Parcelable.Creator<FilterCityParamValueModel> {
        override fun createFromParcel(parcel: Parcel): FilterCityParamValueModel {
            return FilterCityParamValueModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FilterCityParamValueModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(value)
        dest.writeInt(if (selected) 1 else 0)
        // With lat null and lng 2.5 this writes 0, then 1 and 2.5, so the reader reads no double
        // for lat and reads one for lng.
        if (lat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lat)
        }
        if (lng == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lng)
        }
        // count goes last, matching the final readInt in createFromParcel.
        dest.writeInt(count)
    }

    /**
     * Null unless both coordinates are present, so a value with only lat set gives no LatLng.
     */
    val latLng: LatLng?
        get() = if (lat != null && lng != null) LatLng(lat, lng) else null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterCityParamValueModel> = FilterCityParamValueModelCreator()
    }
}
