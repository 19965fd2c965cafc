/*
 * Wraps a deep link that points at an ad so it can travel in a Parcel. writeToParcel writes the
 * fields in a fixed order, and CREATOR reads them back in that same order, so both sides must
 * change together. The ad is written inline as part of this link, not as its own Parcelable entry.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.splash.link.AdLink

data class AdDeepLink(
        override val title: String?,
        override val url: String?,
        override val ad: AdModel,
        override val type: String,
        override val eventDetails: Map<String, String>?
) : Parcelable, AdLink, DeepLink {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(url)
            // The ad writes itself with no class name in front of it, so the reader must call
            // AdModel.CREATOR at exactly this position.
            ad.writeToParcel(this, flags)
            writeString(type)

            // A null map is written as a single 0. Otherwise the writer puts 1, then the entry
            // count, then each key and value, so {"k"->"v"} becomes 1, 1, "k", "v".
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
        val CREATOR = object : Parcelable.Creator<AdDeepLink> {
            override fun createFromParcel(parcel: Parcel): AdDeepLink {
                with(parcel) {
                    val title = readString()
                    val url = readString()
                    val ad = AdModel.CREATOR.createFromParcel(this)
                    val type = readString()
                    // Reading into a LinkedHashMap keeps the entries in the order they were
                    // written.
                    val map = if (readInt() == 0) null else LinkedHashMap<String, String>().apply {
                        (0 until readInt()).forEach {
                            put(readString(), readString())
                        }
                    }

                    return AdDeepLink(title, url, ad, type, map)
                }
            }

            override fun newArray(size: Int): Array<AdDeepLink?> = arrayOfNulls(size)
        }

    }
}
