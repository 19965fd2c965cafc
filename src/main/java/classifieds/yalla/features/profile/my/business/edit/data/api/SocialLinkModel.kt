/*
 * Holds a non-null list of SocialLinksItem read from JSON key social_links. In parcel form,
 * writeToParcel writes the list size and then each item in order. createFromParcel reads the size,
 * then rebuilds that many items through the item class's generated creator. An empty list parcels
 * as a lone 0.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialLinkModel(
    @Json(name = "social_links")
    val socialLinks: List<SocialLinksItem>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come first, because createFromParcel sizes its loop from it and would
        // otherwise misread the items.
        dest.writeInt(socialLinks.size)
        socialLinks.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SocialLinkModel> {
        override fun createFromParcel(parcel: Parcel): SocialLinkModel {
            val size = parcel.readInt()
            val list = ArrayList<SocialLinksItem>(size)
            for (i in 0 until size) {
                // parcelableCreator finds the creator generated for SocialLinksItem, so items are
                // read back with the same layout their own writeToParcel used.
                list.add(parcelableCreator<SocialLinksItem>().createFromParcel(parcel))
            }
            return SocialLinkModel(list)
        }

        override fun newArray(size: Int) = arrayOfNulls<SocialLinkModel>(size)
    }
}
