/*
 * Describes a deep link that points to a next page through nextPageUrl, beside the shared title,
 * url, type and event details, and parcels itself. Fields are written as title, url, type, the
 * flagged eventDetails block, then nextPageUrl last. The creator's constructor arguments are
 * evaluated left to right, and that is what keeps the reads in line with that order.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

data class NextPageDeepLink(override val title: String?, override val url: String?,
                            override val type: String, override val eventDetails: Map<String, String>?,
                            val nextPageUrl: String) : DeepLink, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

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
        // Written after the map, so the reader's last readString reaches it only after the flag,
        // size and entries have been read.
        dest.writeString(nextPageUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NextPageDeepLink> {
            override fun createFromParcel(source: Parcel): NextPageDeepLink = NextPageDeepLink(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    with(source) {
                        // Flag 0 gives null; otherwise a size N follows, then N key and value
                        // string pairs, so size 1 reads two strings.
                        if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            LinkedHashMap<String, String>(size).apply {
                                for (i in 0 until size) {
                                    put(readString(), readString())
                                }
                            }
                        }
                    },
                    source.readString()
            )

            override fun newArray(size: Int): Array<NextPageDeepLink?> = arrayOfNulls(size)
        }
    }
}
