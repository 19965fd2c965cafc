/*
 * Carries a deep link that points at a downloadable file, held in fileUrl, and moves it between
 * Android components as a Parcelable. writeToParcel writes title, url, type, an event-details
 * block and finally fileUrl, and the nested creator reads them back in that same order. Any field
 * added or reordered on one side must be mirrored on the other. The CREATOR field hands the
 * platform one shared creator instance.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

@SuppressLint("ParcelCreator")
data class FileDownloadDeepLink(
        override val title: String?,
        override val url: String?,
        override val type: String,
        override val eventDetails: Map<String, String>?,
        val fileUrl: String)
    : DeepLink {

    /**
     * Rebuilds a link from a parcel; a null type or fileUrl read back throws a
     * NullPointerException at the !! calls.
     */
    class FileDownloadDeepLinkCreator : Parcelable.Creator<FileDownloadDeepLink> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val title = readString()
            val url = readString()
            val type = readString()
            // A leading 0 marks missing event details, otherwise the entry count and the entries follow
            val eventDetails: Map<String, String>? = if (readInt() == 0) {
                null
            } else {
                val size = readInt()
                val map = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    map[readString()] = readString()
                }
                @Suppress("UNCHECKED_CAST")
                map as Map<String, String>
            }
            val fileUrl = readString()
            FileDownloadDeepLink(
                    title,
                    url,
                    type!!,
                    eventDetails,
                    fileUrl!!)
        }
        override fun newArray(size: Int) = arrayOfNulls<FileDownloadDeepLink?>(size)

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(type)
        val details = eventDetails
        if (details == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, mapOf("a" to "1") is written as 1, 1, "a", "1", followed by fileUrl.
            dest.writeInt(details.size)
            for ((key, value) in details) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        dest.writeString(fileUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileDownloadDeepLink> = FileDownloadDeepLinkCreator()
    }
}
