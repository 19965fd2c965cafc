/*
 * Holds a location filter's state: either a chosen city, or a point with a search radius. It also
 * turns that state into query parameters. addToQuery prefers the city; when no city is chosen it
 * sends the location name and the radius. writeToParcel and ParcelCreator must handle the fields
 * in the same order, with an int flag before each nullable value.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.param.location.models.FilterCityParamValueVM
import classifieds.yalla.shared.widgets.seek_bar.SeekBarView
import com.google.android.gms.maps.model.LatLng
import java.util.HashMap

data class FilterLocationParamVM(
        val id: Long,
        val name: String,
        val distanceName: String,
        val kind: String,
        val locationName: String? = null,
        val lat: Double? = null,
        val lng: Double? = null,
        val progressSteps: List<SeekBarView.ProgressStep>,
        val selectedRadius: Int = 0,
        val selectedCity: FilterCityParamValueVM? = null,
        val cities: List<FilterCityParamValueVM>,
        override val onFeed: Boolean,
        override val isDepends: Boolean,
        override val isRequired: Boolean = false,
        override val hint: String = name,
        val count: Int = 0) : FilterParamModel {

    /**
     * Only both coordinates count as a selection; a selected city with null coordinates returns
     * false.
     */
    override fun hasSelectedValue(): Boolean {
        return lat != null && lng != null
    }

    /**
     * The id comes from the kind string's hash, not from the id field, so two params with equal
     * kind report the same id.
     */
    override fun id(): Long = kind.hashCode().toLong()

    override fun addToQuery(map: HashMap<String, String>) {
        when {
            selectedCity != null -> {
                map["city_id"] = selectedCity.id.toString()
            }
            else -> {
                locationName?.let { location ->
                    map["location"] = location
                }
                // The radius is sent in this branch even when it is 0 and locationName is null.
                map["radius"] = selectedRadius.toString()
            }
        }
    }

    /**
     * Only the location and city choices are cleared; the radius, steps and cities stay as they
     * were.
     */
    fun resetToDefault(): FilterLocationParamVM {
        return copy(locationName = null, lat = null, lng = null, selectedCity = null)
    }

    fun showRadiusSlider(): Boolean {
        return selectedCity == null && lat != null && lng != null
    }

    fun getLatLng(): LatLng? {
        return when {
            // The !! cannot fail here because showRadiusSlider has already checked both
            // coordinates for null.
            showRadiusSlider() -> LatLng(lat!!, lng!!)
            else -> null
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        writeString(distanceName)
        writeString(kind)
        writeString(locationName)
        // Each nullable double is preceded by 1 or 0 so the reader knows whether a double follows;
        // a null lat writes only 0.
        lat?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        lng?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        // Lists are written as a count followed by each element, which the loops in
        // createFromParcel rely on.
        dest.writeInt(progressSteps.size)
        progressSteps.forEach {
            it.writeToParcel(dest, flags)
        }
        writeInt(selectedRadius)
        selectedCity?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeInt(cities.size)
        cities.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(if (onFeed) 1 else 0)
        dest.writeInt(if (isDepends) 1 else 0)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeString(hint)
        dest.writeInt(count)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FilterLocationParamVM> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<FilterLocationParamVM> {

        override fun createFromParcel(parcel: Parcel): FilterLocationParamVM {
            // Reads in exactly the order writeToParcel wrote; takeIf { readInt() != 0 } always
            // consumes the flag and yields null when it is 0, so the following value is read only
            // when present.
            return FilterLocationParamVM(
                    id = parcel.readLong(),
                    name = parcel.readString()!!,
                    distanceName = parcel.readString()!!,
                    kind = parcel.readString()!!,
                    locationName = parcel.readString(),
                    lat = parcel.takeIf { it.readInt() != 0 }?.readDouble(),
                    lng = parcel.takeIf { it.readInt() != 0 }?.readDouble(),
                    progressSteps = ArrayList<SeekBarView.ProgressStep>().apply {
                        // This count was written just before the steps; a count of 0 gives an
                        // empty list.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(SeekBarView.ProgressStep.CREATOR.createFromParcel(parcel))
                        }
                    },
                    selectedRadius = parcel.readInt(),
                    selectedCity = parcel.takeIf { it.readInt() != 0 }?.let {
                        FilterCityParamValueVM.CREATOR.createFromParcel(it)
                    },
                    cities = ArrayList<FilterCityParamValueVM>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(FilterCityParamValueVM.CREATOR.createFromParcel(parcel))
                        }
                    },
                    onFeed = parcel.readInt() != 0,
                    isDepends = parcel.readInt() != 0,
                    isRequired = parcel.readInt() != 0,
                    hint = parcel.readString()!!,
                    count = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FilterLocationParamVM?> = arrayOfNulls(size)
    }
}
