/*
 * Deep link that opens a filter, carrying a FilterModel and a screenKey that defaults to 1, and
 * parcels itself. The parcel holds title, url, type, the flagged eventDetails block, the filter as
 * a nested Parcelable and screenKey as an int. The creator reads them back in exactly that order,
 * so a field added on one side must be added at the same position on the other.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink
import classifieds.yalla.filter_presentation.model.FilterModel

class OpenFilterDeepLink(override val title: String?,
                         override val url: String?,
                         override val type: String,
                         override val eventDetails: Map<String, String>? = null,
                         val filter: FilterModel,
                         val screenKey: Int = 1) : DeepLink, Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.url)
        dest.writeString(this.type)
        with(dest) {
            // Flag 0 marks a null map; 1 is followed by the size and the entries as alternating
            // key and value strings.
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
        // writeParcelable stores the filter's class name before its contents, which is why reading
        // it back needs a class loader.
        dest.writeParcelable(filter, flags)
        dest.writeInt(screenKey)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenFilterDeepLink> = object : Parcelable.Creator<OpenFilterDeepLink> {
            override fun createFromParcel(source: Parcel): OpenFilterDeepLink = OpenFilterDeepLink(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    with(source) {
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
                    source.readParcelable(OpenFilterDeepLink::class.java.classLoader),
                    source.readInt()
            )

            override fun newArray(size: Int): Array<OpenFilterDeepLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
