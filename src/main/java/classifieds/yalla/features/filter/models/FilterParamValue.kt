/*
 * Holds one selectable value of a filter parameter, read from JSON through
 * FilterParamValueJsonAdapter and passed between Android components as a Parcel or through Java
 * serialization. writeToParcel and CREATOR must handle the fields in the same order.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FilterParamValue(
    @Json(name = "id") val id: Long?,
    @Json(name = "value") val value: String,
    @Json(name = "name") val name: String?,
    @Json(name = "selected") val selected: Boolean = false,
    @Json(name = "image") val imageUrl: String?
) : Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading int flag records whether id is present, because a nullable Long cannot be
        // written directly: 0 means null, and 1 means a long follows.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(value)
        dest.writeString(name)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterParamValue> {
            // Reads the fields in exactly the order writeToParcel wrote them. value is asserted
            // non-null because it was written from a non-null field.
            override fun createFromParcel(source: Parcel) = FilterParamValue(
                id = if (source.readInt() == 0) null else source.readLong(),
                value = source.readString()!!,
                name = source.readString(),
                selected = source.readInt() != 0,
                imageUrl = source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<FilterParamValue>(size)
        }
    }

}
