/*
 * Moves a message button's action (an action string, a URL, an optional deep link and an optional
 * string map) through an Android Parcel, written and read by hand. writeToParcel writes the fields
 * in a fixed order, and the nested creator reads them back in exactly that order, so the two must
 * change together. The map is stored as a presence flag, then a size, then key/value pairs. It is
 * rebuilt as a LinkedHashMap, so entries come back in the order they were written.
 */
package classifieds.yalla.features.messenger.messages.viewmodels

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.splash.link.deeplink.DeepLink

data class ButtonActionVM(val action: String?,
                          val url: String?,
                          val link: DeepLink?,
                          val messageDetails: Map<String, String>? = null): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(action)
            writeString(url)
            writeParcelable(link, flags)

            val map: Map<String, String>? = messageDetails
            // A 0 flag marks a null map, while an empty map writes 1 and then a size of 0, so null
            // and empty stay distinct after reading.
            if (map == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(map.size)
                for (mutableEntry: Map.Entry<String, String> in map.entries) {
                    writeString(mutableEntry.key)
                    writeString(mutableEntry.value)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonActionVM> = ButtonActionVMCreator()
    }

    class ButtonActionVMCreator : Parcelable.Creator<ButtonActionVM> {

        override fun createFromParcel(parcel: Parcel): ButtonActionVM {
            val action = parcel.readString()
            val url = parcel.readString()
            // The DeepLink is loaded with this class's class loader.
            val link = parcel.readParcelable<DeepLink>(ButtonActionVM::class.java.classLoader)

            // Keys and values are read as nullable, and the unchecked cast below turns them back
            // into the non-null map type.
            var map: LinkedHashMap<String?, String?>? = null
            if (parcel.readInt() != 0) {
                val length = parcel.readInt()
                // The written size sets the initial capacity, for example 3 for three entries.
                map = LinkedHashMap(length)
                for (i in 0 until length) {
                    val key = parcel.readString()
                    val value = parcel.readString()

                    map[key] = value
                }
            }
            @Suppress("UNCHECKED_CAST")
            return ButtonActionVM(action, url, link, map as Map<String, String>?)
        }

        override fun newArray(size: Int): Array<ButtonActionVM?> = arrayOfNulls(size)
    }
}
