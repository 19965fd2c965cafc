/*
 * Holds a single non-null url, read from JSON key url. It is parcelled as one string, written by
 * writeToParcel and read back in the same position by createFromParcel.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SiteLinkModel(
    @Json(name = "url")
    val url: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<SiteLinkModel> {
        /**
         * The !! throws NullPointerException if the parcel holds a null string at this position.
         */
        override fun createFromParcel(parcel: Parcel) = SiteLinkModel(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<SiteLinkModel>(size)
    }
}
