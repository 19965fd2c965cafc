/*
 * Moves a sold-ads deep link through an Android Parcel. writeToParcel flattens the title, url,
 * type and optional event map in a fixed order. The nested creator reads them back in that order,
 * and CREATOR publishes the creator to the runtime.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

data class MySoldAdsDeepLink(
    override val title: String?,
    override val url: String?,
    override val type: String,
    override val eventDetails: Map<String, String>?
) : DeepLink {

    /**
     * Returns 0 because the parcel carries only strings and ints, with no file descriptors.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(url)
        writeString(type)
        // The 1/0 flag lets the reader tell a null map from an empty one.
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
        val CREATOR: Parcelable.Creator<MySoldAdsDeepLink> = MySoldAdsDeepLinkCreator()
    }

    class MySoldAdsDeepLinkCreator : Parcelable.Creator<MySoldAdsDeepLink> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            MySoldAdsDeepLink(
                readString(),
                readString(),
                readString()!!,
                if (readInt() == 0) null
                else {
                    val size = readInt()
                    val map = LinkedHashMap<String?, String?>(size)
                    // Each iteration reads a key and then its value. With size 2, four strings are
                    // read. A repeated key keeps the later value at the position where it first
                    // appeared.
                    for (i in 0 until size) {
                        map.put(readString(), readString())
                    }
                    @Suppress("UNCHECKED_CAST")
                    map as Map<String, String>
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<MySoldAdsDeepLink>(size)
    }

}
