/*
 * Carries a deep link to the user's ads that are waiting for payment, and flattens it into an
 * Android Parcel and back. writeToParcel writes title, url and type as strings, then a presence
 * flag for eventDetails followed by its size and alternating key and value strings. CREATOR reads
 * the same fields in the same order, so the two methods must change together.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

data class MyWaitingPaymentAdsDeepLink(override val title: String? = null,
                                       override val url: String? = null,
                                       override val type: String,
                                       override val eventDetails: Map<String, String>? = null) : Parcelable, DeepLink {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(type)
        with(dest) {
            // A 0 flag stands for a null map, which keeps it apart from an empty map, written as 1
            // then size 0.
            if (eventDetails == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(eventDetails!!.size)
                for ((key, value) in eventDetails!!) {
                    writeString(key)
                    writeString(value)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyWaitingPaymentAdsDeepLink> {
            override fun createFromParcel(source: Parcel): MyWaitingPaymentAdsDeepLink {
                val title = source.readString()
                val url = source.readString()
                val type = source.readString()
                // Any nonzero flag means a map follows; for two entries the reader takes 1, then
                // 2, then four strings.
                val map = if (source.readInt() != 0) {
                    val size = source.readInt()
                    // LinkedHashMap keeps the entries in the order they were written, so a round
                    // trip keeps the map's iteration order.
                    LinkedHashMap<String, String>(size).apply {
                        repeat(size) {
                            put(source.readString(), source.readString())
                        }
                    }
                } else null

                return MyWaitingPaymentAdsDeepLink(title, url, type, map)
            }

            override fun newArray(size: Int): Array<MyWaitingPaymentAdsDeepLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
