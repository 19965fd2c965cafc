/*
 * Models a forgot-password deep link and makes it Parcelable by hand. writeToParcel writes title,
 * url and type as strings and then the event-details block. ForgotPasswordDeepLinkCreator reads
 * those values back in the same sequence before calling the constructor. The companion's CREATOR
 * is the entry point the platform uses to rebuild instances.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

@SuppressLint("ParcelCreator")
data class ForgotPasswordDeepLink(
        override val title: String?,
        override val url: String?,
        override val type: String,
        override val eventDetails: Map<String, String>?)
    : DeepLink {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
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
            dest.writeInt(details.size)
            for ((key, value) in details) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }

    class ForgotPasswordDeepLinkCreator : Parcelable.Creator<ForgotPasswordDeepLink> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val title = readString()
            val url = readString()
            val type = readString()
            // A leading 0 marks missing event details, otherwise the entry count and the entries follow
            val eventDetails: Map<String, String>? = if (readInt() == 0) {
                null
            } else {
                val size = readInt()
                // Typed as nullable because readString can return null; the unchecked cast below
                // does not inspect the entries, so null keys or values pass through.
                val map = LinkedHashMap<String?, String?>(size)
                // LinkedHashMap keeps entries in the order they were written, which is the
                // iteration order of the source map.
                repeat(size) {
                    map[readString()] = readString()
                }
                @Suppress("UNCHECKED_CAST")
                map as Map<String, String>
            }
            ForgotPasswordDeepLink(
                    title,
                    url,
                    type!!,
                    eventDetails)
        }
        override fun newArray(size: Int) = arrayOfNulls<ForgotPasswordDeepLink?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForgotPasswordDeepLink> = ForgotPasswordDeepLinkCreator()
    }

}
