/*
 * Makes an edit-ad deep link, with its two long identifiers, parcelable for Android. writeToParcel
 * writes title, url, adOwner, adId, type and then the event details. createFromParcel reads the
 * fields back in exactly that sequence, because a parcel has no field names and a shifted read
 * would misplace every later value.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink
import java.util.LinkedHashMap

data class EditAdDeepLink(
        override val title: String?,
        override val url: String?,
        val adOwner: Long,
        val adId: Long,
        override val type: String,
        override val eventDetails: Map<String, String>?
): DeepLink, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        // Longs are primitives, so adOwner and adId take no null marker. Swapping these two writes
        // without swapping the reads would silently exchange the owner and ad ids.
        dest.writeLong(adOwner)
        dest.writeLong(adId)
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
        val CREATOR = object : Parcelable.Creator<EditAdDeepLink> {
            override fun createFromParcel(parcel: Parcel): EditAdDeepLink {
                val title: String? = parcel.readString()
                val url: String? = parcel.readString()
                val adOwner = parcel.readLong()
                val adId = parcel.readLong()
                val type = parcel.readString()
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
                // type is written as a possibly null string, but the constructor needs a non-null
                // value, so a parcel holding null here throws a NullPointerException.
                return EditAdDeepLink(title, url, adOwner, adId, type = type!!, eventDetails)
            }

            override fun newArray(size: Int): Array<EditAdDeepLink?> = arrayOfNulls(size)
        }
    }
}
