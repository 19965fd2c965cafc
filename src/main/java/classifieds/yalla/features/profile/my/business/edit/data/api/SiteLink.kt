/*
 * Wraps a single SiteLinkModel under the JSON key model. Its parcel form is exactly the model's
 * own parcel form: writeToParcel delegates to the model, and createFromParcel rebuilds through
 * SiteLinkModel.createFromParcel.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SiteLink(
    @Json(name = "model")
    val model: SiteLinkModel
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        model.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<SiteLink> {
        override fun createFromParcel(parcel: Parcel) = SiteLink(SiteLinkModel.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<SiteLink>(size)
    }
}
