/*
 * SingUpDeepLink is a DeepLink with a title, URL, type and optional event details, parceled by
 * hand. writeToParcel writes three strings and then a flagged map, and SingUpDeepLinkCreator,
 * exposed as CREATOR, reads them back in the same order.
 */
package classifieds.yalla.deeplink.data.model

import android.os.Parcel
import android.os.Parcelable

data class SingUpDeepLink(override val title: String?, override val url: String?, override val type: String, override val eventDetails: Map<String, String>?): DeepLink {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingUpDeepLink> = SingUpDeepLinkCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(type)
        // A null map writes only 0. Otherwise it writes 1, the size and then key/value pairs, for
        // example a one-entry map writes 1, 1, key, value.
        eventDetails.let {
            if(it ==null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach {
                    dest.writeString(it.key)
                    dest.writeString(it.value)
                }
            }
        }
    }


    class SingUpDeepLinkCreator : Parcelable.Creator<SingUpDeepLink> {

        override fun createFromParcel(parcel: Parcel): SingUpDeepLink {
            // Arguments are read left to right, matching the write order, and a zero flag yields
            // null without reading a size.
            return SingUpDeepLink(parcel.readString(), parcel.readString(), parcel.readString(), if(parcel.readInt() == 0) null else mutableMapOf<String, String>().apply {
                repeat(parcel.readInt()) {
                    put(parcel.readString(), parcel.readString())
                }
            })
        }

        override fun newArray(size: Int): Array<SingUpDeepLink?> {
            return arrayOfNulls(size)
        }
    }
}
