/*
 * Pairs an option id with its display text, so that it can be read from JSON and passed between
 * Android components in a Parcel. Writing and reading the Parcel must keep the same order: id
 * first, then value.
 */
package classifieds.yalla.features.ad.postingv2.params.models

import android.os.Parcel
import android.os.Parcelable
import common.model.Identifiable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParamValue(
        @Json(name = "id")
        val id: Long,
        @Json(name = "value")
        val value: String
) : SelectedValue, Parcelable, Identifiable {

    override fun id() = id

    override fun valueForUi() = value

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(value)
    }

    class Creator : Parcelable.Creator<ParamValue> {

        override fun createFromParcel(source: Parcel): ParamValue {
            return ParamValue(
                    id = source.readLong(),
                    value = source.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ParamValue>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ParamValue> = Creator()
    }
}
