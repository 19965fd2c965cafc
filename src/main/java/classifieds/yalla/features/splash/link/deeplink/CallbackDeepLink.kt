/*
 * Packs a callback deep link, made of its title, url, type and optional event details, into a
 * Parcel, and CREATOR rebuilds it from there. CREATOR reads each field strictly in the order
 * writeToParcel wrote it, so adding or moving a field means editing both methods.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

data class CallbackDeepLink(
        override val title: String?,
        override val url: String?,
        override val type: String,
        override val eventDetails: Map<String, String>?
) : Parcelable, DeepLink {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(url)
            writeString(type)

            // The 0/1 marker is how the reader tells a null map from an empty one. After a 1, the
            // size comes next, then the key/value pairs.
            if (eventDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(eventDetails.size)
                eventDetails.entries.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CallbackDeepLink> {
            override fun createFromParcel(parcel: Parcel): CallbackDeepLink {
                with(parcel) {
                    val title = readString()
                    val url = readString()
                    val type = readString()
                    // The first int read is the null marker and the second is the entry count. An
                    // empty but non-null map is written as 1, 0 and is read back as an empty map,
                    // not null.
                    val map = if (readInt() == 0) null else LinkedHashMap<String, String>().apply {
                        (0 until readInt()).forEach {
                            put(readString(), readString())
                        }
                    }

                    return CallbackDeepLink(title, url, type, map)
                }
            }

            override fun newArray(size: Int): Array<CallbackDeepLink?> = arrayOfNulls(size)
        }

    }
}
