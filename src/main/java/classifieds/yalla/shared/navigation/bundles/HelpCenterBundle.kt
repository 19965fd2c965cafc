/*
 * Bundles a user id, app version, country and dark-mode value as a Parcelable, and can also render
 * them as newline-separated text.
 */
package classifieds.yalla.shared.navigation.bundles

import android.os.Parcel
import android.os.Parcelable

data class HelpCenterBundle(
    val userId: Long?,
    val appVersion: String,
    val country: String,
    val darkMode: String
) : Parcelable {

    /**
     * The order here is version, user id, country, dark mode, each followed by a newline; a null
     * user id prints as the text null.
     */
    override fun toString(): String {
        return ("$appVersion\n"
                + "$userId\n"
                + "$country\n"
                + "$darkMode\n")
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable id is written as an int marker: 0 means absent, and 1 means the long
        // follows. createFromParcel checks this marker before reading the long.
        if (userId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(userId)
        }

        dest.writeString(appVersion)
        dest.writeString(country)
        dest.writeString(darkMode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpCenterBundle?> = object : Parcelable.Creator<HelpCenterBundle?> {
            override fun createFromParcel(parcel: Parcel): HelpCenterBundle = HelpCenterBundle(
                userId = if (parcel.readInt() == 0) null else parcel.readLong(),
                appVersion = parcel.readString()!!,
                country = parcel.readString()!!,
                darkMode = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<HelpCenterBundle?> = arrayOfNulls(size)
        }
    }
}
