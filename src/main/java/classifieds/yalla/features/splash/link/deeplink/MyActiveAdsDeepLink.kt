/*
 * Lets a deep link to the user's active ads travel inside a Parcel. writeToParcel emits title,
 * url, type, a presence flag and then the map entries. The nested creator consumes them in that
 * same order to rebuild an equal data-class instance.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

data class MyActiveAdsDeepLink(
    override val title: String?,
    override val url: String?,
    override val type: String,
    override val eventDetails: Map<String, String>?
) : DeepLink {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(url)
        writeString(type)
        eventDetails?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach {
                writeString(it.key)
                writeString(it.value)
            }
        } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyActiveAdsDeepLink> = MyActiveAdsDeepLinkCreator()
    }

    class MyActiveAdsDeepLinkCreator : Parcelable.Creator<MyActiveAdsDeepLink> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            MyActiveAdsDeepLink(
                readString(),
                readString(),
                readString()!!,
                if (readInt() == 0) null
                else {
                    val size = readInt()
                    // LinkedHashMap keeps entries in the order they were written, and the size
                    // hint avoids resizing while it fills.
                    val map = LinkedHashMap<String?, String?>(size)
                    for (i in 0 until size) {
                        map.put(readString(), readString())
                    }
                    @Suppress("UNCHECKED_CAST")
                    map as Map<String, String>
                }
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<MyActiveAdsDeepLink>(size)
    }

}
