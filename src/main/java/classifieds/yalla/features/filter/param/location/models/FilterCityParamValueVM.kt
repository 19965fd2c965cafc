/*
 * A city option for the location filter, carrying an id, a display name, a selected flag, optional
 * coordinates and a count. It can be shown as a feed item and packed into a Parcel. Equality and
 * hashing use only the id, so two instances with different names or selection states still count
 * as the same item.
 */
package classifieds.yalla.features.filter.param.location.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.shared.utils.HashUtils
import com.google.android.gms.maps.model.LatLng

data class FilterCityParamValueVM(val id: Long, val value: String, val selected: Boolean, val lat: Double?, val lng: Double?, val count: Int = 0) : FeedItem, Parcelable {

    // Two cities are the same item when their ids match
    override fun equals(other: Any?): Boolean {
        if (this === other){
            return true
        }
        if (other == null || FilterCityParamValueVM::class.java != other::class.java){
            return false
        }
        // Name, selection, coordinates and count are ignored here. That is why a re-selected copy
        // of a city still equals the original.
        return id == (other as? FilterCityParamValueVM)?.id ?: false
    }

    /**
     * Returns a point only when both coordinates are present. A city with only one of lat or lng
     * yields null.
     */
    fun getLatLng() : LatLng? {
        return if (lat != null && lng != null){
            LatLng(lat, lng)
        } else {
            null
        }
    }

    /**
     * Depends only on id, so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return HashUtils.hash(id)
    }

    override fun id(): Long {
        return id
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable coordinate is written as an int flag, followed by the double only when
     * present. For example, lat=42.8 and lng=null write 1, 42.8, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(value)
        parcel.writeInt(if (selected) 1 else 0)
        if (lat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lat)
        }
        if (lng == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lng)
        }
        parcel.writeInt(count)
    }

    companion object CREATOR : Parcelable.Creator<FilterCityParamValueVM> {

        override fun createFromParcel(parcel: Parcel): FilterCityParamValueVM {
            // Arguments are evaluated left to right, so the reads follow the exact write order:
            // id, value, selected, lat flag/value, lng flag/value, count. Reordering either side
            // corrupts every later field. A null name fails at the !! check.
            return FilterCityParamValueVM(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<FilterCityParamValueVM?> {
            return arrayOfNulls(size)
        }
    }
}
