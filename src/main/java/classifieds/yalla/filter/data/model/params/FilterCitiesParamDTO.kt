/*
 * Holds a list of filter parameter values, read from and written to JSON under the key "values",
 * and sent through an Android Parcel as the element count followed by each element in order.
 */
package classifieds.yalla.filter.data.model.params

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FilterCitiesParamDTO(
    @Json(name = "values")
    val values: List<FilterParamValueDTO>
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(values.size)
        values.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<FilterCitiesParamDTO> {
        /**
         * The count is read first and that many elements are then built, matching the order
         * writeToParcel used, so an empty list round-trips as a single zero.
         */
        override fun createFromParcel(parcel: Parcel) = FilterCitiesParamDTO(
            List(parcel.readInt()) { FilterParamValueDTO.createFromParcel(parcel) }
        )

        override fun newArray(size: Int) = arrayOfNulls<FilterCitiesParamDTO>(size)

    }
}
