/*
 * Holds one option of a posting parameter: its id, its display text, and whether it is selected.
 * It maps to JSON through annotations and implements Parcelable by hand for passing between
 * Android components.
 */
package classifieds.yalla.features.ad.page.my.edit.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostingParamValue(
    @param:Json(name = "id") val id: Long,
    @param:Json(name = "value") val value: String,
    @param:Json(name = "selected") val selected: Boolean = false
)
    : Parcelable {

    /**
     * The write order long, String, int must match the read order in Creator.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(value)
        // Stored as 1 or 0; reading treats any non-zero int as true.
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PostingParamValue> {
        override fun createFromParcel(parcel: Parcel): PostingParamValue {
            // The !! relies on value having been written from a non-null String by writeToParcel.
            return PostingParamValue(parcel.readLong(), parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PostingParamValue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for the
         * Parcelable factory.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PostingParamValue> = Creator()
    }

}
