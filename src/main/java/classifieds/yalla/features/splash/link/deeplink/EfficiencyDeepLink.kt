/*
 * Lets an efficiency deep link, which holds only the common link fields, be written to and rebuilt
 * from an Android Parcel. Title, url and type go first as strings, followed by the flagged
 * event-details block, and createFromParcel consumes them in the same order.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink
import java.util.LinkedHashMap

data class EfficiencyDeepLink(
        override val title: String?,
        override val url: String?,
        override val type: String,
        override val eventDetails: Map<String, String>?
): DeepLink, Parcelable {

    /**
     * Returns 0 because no written field is a special object such as a file descriptor.
     */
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
        val CREATOR = object : Parcelable.Creator<EfficiencyDeepLink> {
            override fun createFromParcel(parcel: Parcel): EfficiencyDeepLink {
                val title: String? = parcel.readString()
                val url: String? = parcel.readString()
                val type = parcel.readString()
                val eventDetails: MutableMap<String, String>? = if(parcel.readInt() == 0)
                    null
                else{
                    val size = parcel.readInt()
                    val detailsList = LinkedHashMap<String, String>(size)
                    for (item in 0 until size){
                        // Each key is read before its value, matching the write loop. With a size
                        // of 2 the loop reads four strings, and a null key or value stops reading
                        // with a NullPointerException.
                        detailsList[parcel.readString()!!] = parcel.readString()!!
                    }
                    detailsList
                }
                return EfficiencyDeepLink(title, url, type = type!!, eventDetails)
            }

            override fun newArray(size: Int): Array<EfficiencyDeepLink?> = arrayOfNulls(size)
        }
    }
}
