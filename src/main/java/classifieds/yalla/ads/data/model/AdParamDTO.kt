/*
 * Ad parameter that Moshi reads from JSON and that Android can pass through a Parcel by
 * hand-written code. writeToParcel and ParamCreator must keep the same field order: name, id,
 * valueId, value. Changing one without the other corrupts every later field.
 */
package classifieds.yalla.ads.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class AdParamDTO(
    @Json(name = "name") val name: String? = null,
    @Json(name = "id") val id: Long? = null,
    @Json(name = "value_id") val valueId: Long? = null,
    @Json(name = "value") val value: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // A presence flag precedes each nullable long
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        if (valueId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(valueId)
        }
        dest.writeString(value)
    }

    class ParamCreator : Parcelable.Creator<AdParamDTO> {
        /**
         * Reads fields in the same order they were written. A flag of 0 yields null without
         * reading a long, so for id = null, valueId = 7 the parcel holds 0, 1, 7.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            AdParamDTO(
                readString(),
                if (readInt() == 0) null else readLong(),
                if (readInt() == 0) null else readLong(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<AdParamDTO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdParamDTO> = ParamCreator()
    }
}
