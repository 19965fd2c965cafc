/*
 * Parcels a loyalty speed-up deep link: an integer flowId comes first, ahead of the title, url,
 * type and optional event map. writeToParcel and the nested creator must keep that exact order,
 * because a Parcel is read back strictly by position.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

/**
 * This is a plain class rather than a data class, so equals and hashCode compare identity, not
 * field values.
 */
class LoyaltySpeedUpDeepLink(
    val flowId: Int,
    override val title: String?,
    override val url: String?,
    override val type: String,
    override val eventDetails: Map<String, String>?
) : DeepLink {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(flowId)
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
        val CREATOR: Parcelable.Creator<LoyaltySpeedUpDeepLink> = LoyaltySpeedUpDeepLinkCreator()
    }

    class LoyaltySpeedUpDeepLinkCreator : Parcelable.Creator<LoyaltySpeedUpDeepLink> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            LoyaltySpeedUpDeepLink(
                readInt(),
                readString(),
                readString(),
                readString()!!,
                if (readInt() == 0) null
                else {
                    val size = readInt()
                    val map = LinkedHashMap<String?, String?>(size)
                    for (i in 0 until size) {
                        map.put(readString(), readString())
                    }
                    @Suppress("UNCHECKED_CAST")
                    map as Map<String, String>
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<LoyaltySpeedUpDeepLink>(size)
    }

}
