/*
 * Parcelable view model for a button's action, carrying action text, URL, an optional deep link
 * and optional string details; writeToParcel and CREATOR must stay in lockstep, because the parcel
 * holds fields only by position.
 */
package classifieds.yalla.deeplink.data.model

import android.os.Parcel
import android.os.Parcelable

data class ButtonActionVM(
    val action: String?,
    val url: String?,
    val link: DeepLink?,
    val messageDetails: Map<String, String>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ButtonActionVM> {
            override fun createFromParcel(input: Parcel): ButtonActionVM {
                val action = input.readString()
                val url = input.readString()
                // The link is read with this class's loader and cast to DeepLink, so only
                // Parcelable DeepLink implementations come back through here.
                val link = input.readParcelable<Link>(ButtonActionVM::class.java.classLoader) as DeepLink?

                var details: MutableMap<String, String>? = null

                // A leading 0 means the details map was null and nothing more follows; otherwise a
                // size comes next and then key, value pairs, so {a=b} arrives as 1, 1, a, b, and
                // an empty map as 1, 0.
                if (input.readInt() != 0) {
                    details = mutableMapOf()
                    val size = input.readInt()
                    for (i in 0 until size) {
                        details[input.readString()] = input.readString()
                    }
                }

                return ButtonActionVM(action, url, link, details)
            }

            override fun newArray(size: Int): Array<ButtonActionVM?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeString(action)
        output.writeString(url)
        output.writeParcelable(link, flags)

        if (messageDetails == null) {
            output.writeInt(0)
        } else {
            output.writeInt(1)
            output.writeInt(messageDetails.size)

            for (entry in messageDetails) {
                output.writeString(entry.key)
                output.writeString(entry.value)
            }
        }
    }
}
