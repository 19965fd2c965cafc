/*
 * Deep link for posting an ad, holding only the fields shared by DeepLink, and parcelled as title,
 * url, type and the eventDetails block. A null map is written as flag 0, and a present map as flag
 * 1, its size, then its entries as alternating key and value strings. The creator reads these in
 * the same order, so a new field has to be appended to both methods.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

data class PostAdDeepLink(override val title: String?,
                          override val url: String?,
                          override val type: String,
                          override val eventDetails: Map<String, String>?) : DeepLink, Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.url)
        dest.writeString(this.type)
        with(dest) {
            if (eventDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(eventDetails.size)
                for ((key, value) in eventDetails) {
                    writeString(key)
                    writeString(value)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostAdDeepLink> = object : Parcelable.Creator<PostAdDeepLink> {
            override fun createFromParcel(source: Parcel): PostAdDeepLink = PostAdDeepLink(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    with(source) {
                        // Zero brings back a null map; an empty map written as 1, 0 comes back as
                        // an empty LinkedHashMap.
                        if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            // LinkedHashMap keeps the entries in the order they were written.
                            LinkedHashMap<String, String>(size).apply {
                                for (i in 0 until size) {
                                    put(readString(), readString())
                                }
                            }
                        }
                    }
            )

            override fun newArray(size: Int): Array<PostAdDeepLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
