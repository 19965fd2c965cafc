/*
 * Makes a favorites deep link, with the common title, url, type and event-details fields, passable
 * through an Android Parcel. writeToParcel and CREATOR.createFromParcel share one field order, so
 * adding a field means inserting its write and its read at the same position.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink
import java.util.LinkedHashMap

data class FavoritesDeepLink(
        override val title: String?,
        override val url: String?,
        override val type: String,
        override val eventDetails: Map<String, String>?
): DeepLink, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(type)
        // A leading 0 marks missing event details, 1 is followed by the size and the entries
        if(eventDetails == null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(eventDetails.size)
            for(item in eventDetails){
                dest.writeString(item.key)
                dest.writeString(item.value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FavoritesDeepLink> {
            override fun createFromParcel(parcel: Parcel): FavoritesDeepLink {
                val title: String? = parcel.readString()
                val url: String? = parcel.readString()
                val type = parcel.readString()
                // The first int is the presence flag, and any value other than 0 counts as
                // present. The next int then gives the number of key-value pairs to read.
                val eventDetails: MutableMap<String, String>? = if(parcel.readInt() == 0)
                    null
                else{
                    val size = parcel.readInt()
                    val detailsList = LinkedHashMap<String, String>(size)
                    for (item in 0 until size){
                        detailsList[parcel.readString()!!] = parcel.readString()!!
                    }
                    detailsList
                }
                return FavoritesDeepLink(title, url, type = type!!, eventDetails)
            }

            // Returns an array of the requested size filled with nulls, for the Parcelable
            // framework to fill in.
            override fun newArray(size: Int): Array<FavoritesDeepLink?> = arrayOfNulls(size)
        }
    }
}
