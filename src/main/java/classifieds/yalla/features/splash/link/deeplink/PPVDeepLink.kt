/*
 * Deep link to an ad given by adId with an optional categoryId, parcelled field by field. The
 * order differs from the other links: title, url, adId, a flagged categoryId, type, then the
 * flagged eventDetails map. createFromParcel reads the same sequence into locals before building
 * the object, and any mismatch in order would shift every later read.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink

data class PPVDeepLink(override val title: String?,
                       override val url: String?,
                       val adId: Long,
                       val categoryId: Long?,
                       override val type: String,
                       override val eventDetails: Map<String, String>?) : DeepLink, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeLong(adId)
        with(dest) {
            // Flag 0 stands for a null categoryId; otherwise 1 then the long, so categoryId 7 is
            // written as 1, 7.
            if (categoryId == null) writeInt(0)
            else {
                writeInt(1)
                writeLong(categoryId)
            }
            writeString(type)
            if (eventDetails == null) writeInt(0)
            else {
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
        val CREATOR = object : Parcelable.Creator<PPVDeepLink> {
            override fun createFromParcel(source: Parcel): PPVDeepLink {
                val title = source.readString()
                val url = source.readString()
                val id = source.readLong()
                // The long is read only when the flag is nonzero, mirroring the write above.
                val categoryId = if (source.readInt() != 0) source.readLong() else null
                val type = source.readString()
                val map = if (source.readInt() != 0) {
                    val size = source.readInt()
                    LinkedHashMap<String, String>(size).apply {
                        repeat(size) {
                            put(source.readString(), source.readString())
                        }
                    }
                } else null

                // Arguments follow the constructor's own order, with type after categoryId.
                return PPVDeepLink(title, url, id, categoryId, type, map)
            }

            override fun newArray(size: Int): Array<PPVDeepLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
