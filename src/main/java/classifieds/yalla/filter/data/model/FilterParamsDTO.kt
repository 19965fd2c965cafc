/*
 * Holds the list of filter parameters and a counter, read from the JSON keys "filters" and
 * "count". It can also move between Android components as a Parcelable. writeToParcel and
 * FilterParamsDTOCreator.createFromParcel must handle the fields in the same order and with the
 * same presence flags.
 */
package classifieds.yalla.filter.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FilterParamsDTO(
        @Json(name = "filters") val params: List<FilterParamDTO>?,
        @Json(name = "count") val count: FilterCounterDTO?) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The layout is a presence flag, then the size, then each element. A null list writes only
        // 0, while an empty list writes 1 then 0, so the two stay distinct after unparcelling.
        if (params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(params.size)
            for (i in params.indices) {
                params[i].writeToParcel(dest, flags)
            }
        }
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            count.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterParamsDTO> = FilterParamsDTOCreator()

        /**
         * A fixed value, so Java serialization keeps accepting streams written with this same
         * value.
         */
        private const val serialVersionUID = 3790137969329885318L
    }

    class FilterParamsDTOCreator : Parcelable.Creator<FilterParamsDTO> {
        override fun createFromParcel(parcel: Parcel): FilterParamsDTO {
            var params: ArrayList<FilterParamDTO>? = null
            val hasParams = parcel.readInt()
            if (hasParams != 0) {
                val length = parcel.readInt()
                params = ArrayList(length)
                for (i in 0 until length) {
                    params.add(FilterParamDTO.CREATOR.createFromParcel(parcel))
                }
            }
            // Reads the counter's presence flag before the counter itself, mirroring
            // writeToParcel.
            val counter = if (parcel.readInt() != 0) FilterCounterDTO.CREATOR.createFromParcel(parcel) else null
            return FilterParamsDTO(params, counter)
        }

        override fun newArray(size: Int): Array<FilterParamsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
