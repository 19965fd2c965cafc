/*
 * Models a location filter that is met either by a city picked from a list or by a free location
 * with coordinates and a radius. The radius is chosen from progress steps. addToQuery prefers the
 * city, while hasSelectedValue looks only at the coordinates. Parceling writes the optional
 * doubles and the optional city each behind a 0/1 flag, writes lists behind a count, and CREATOR
 * reads them back in the same order.
 */
package classifieds.yalla.filter_presentation.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.presentation_base.model.FilterParamModel
import java.util.HashMap

data class FilterLocationParamModel(
    val id: Long,
    val name: String,
    val distanceName: String,
    val kind: String,
    val locationName: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val progressSteps: List<FilterRadiusProgressStepModel>,
    val selectedRadius: Int = 0,
    val selectedCity: FilterCityParamValueModel? = null,
    val cities: List<FilterCityParamValueModel>,
    override val onFeed: Boolean,
    override val isDepends: Boolean,
    override val isRequired: Boolean = false,
    override val hint: String = name,
    val count: Int = 0
) : FilterParamModel {

    /**
     * Example: a selected city with id 5 adds only city_id=5. With no city, locationName null and
     * selectedRadius 10, only radius=10 is added, so radius is present whenever no city is
     * selected.
     */
    override fun addToQuery(map: HashMap<String, String>) {
        selectedCity?.let {
            map["city_id"] = it.id.toString()
        } ?: run {
            locationName?.let { map["location"] = it }
            map["radius"] = selectedRadius.toString()
        }
    }

    /**
     * Both lat and lng must be set, and a selected city alone does not count as a selection.
     */
    override fun hasSelectedValue(): Boolean = lat != null && lng != null

    /**
     * The id is derived from the hash of kind rather than from the id field, so params with the
     * same kind report the same id().
     */
    override fun id(): Long = kind.hashCode().toLong()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeString(name)
            writeString(distanceName)
            writeString(kind)
            // Parcel strings can carry null themselves, so the nullable locationName needs no
            // presence flag.
            writeString(locationName)
            // The elvis branch runs only when lat is null, because let returns a non-null Unit
            // otherwise.
            lat?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            lng?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            writeInt(progressSteps.size)
            for (progressStep in progressSteps) {
                progressStep.writeToParcel(this, flags)
            }
            writeInt(selectedRadius)
            selectedCity?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeInt(cities.size)
            for (city in cities) {
                city.writeToParcel(this, flags)
            }
            writeInt(if (onFeed) 1 else 0)
            writeInt(if (isDepends) 1 else 0)
            writeInt(if (isRequired) 1 else 0)
            writeString(hint)
            writeInt(count)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterLocationParamModel> =
            object : Parcelable.Creator<FilterLocationParamModel> {
                override fun newArray(size: Int): Array<out FilterLocationParamModel?> = arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): FilterLocationParamModel = with(parcel) {
                    // The argument order mirrors writeToParcel. locationName uses a plain
                    // readString() because it may be null, while the other strings assert that
                    // they are non-null.
                    FilterLocationParamModel(
                        readLong(),
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString(),
                        if (readInt() == 0) null else readDouble(),
                        if (readInt() == 0) null else readDouble(),
                        (0 until readInt()).map { FilterRadiusProgressStepModel.CREATOR.createFromParcel(parcel) },
                        readInt(),
                        Unit.takeIf { readInt() != 0 }
                            ?.run { FilterCityParamValueModel.CREATOR.createFromParcel(parcel) },
                        (0 until readInt()).map { FilterCityParamValueModel.CREATOR.createFromParcel(parcel) },
                        readInt() != 0,
                        readInt() != 0,
                        readInt() != 0,
                        readString()!!,
                        readInt()
                    )
                }
            }
    }
}
