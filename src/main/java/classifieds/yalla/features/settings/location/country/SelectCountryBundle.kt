/*
 * Carries a mode number and an optional deep-link URL and link as Conductor controller arguments,
 * written to and rebuilt from a Parcel.
 */
package classifieds.yalla.features.settings.location.country

import android.os.Parcel
import android.os.Parcelable

import classifieds.yalla.deeplink.data.model.Link

import com.bluelinelabs.conductor.ControllerArgs

data class SelectCountryBundle(
    val mode: Int,
    val deepLinkUrl: String? = null,
    val link: Link? = null
) : ControllerArgs {

    /**
     * The write order (int, string, parcelable) must match the read order in createFromParcel, or
     * restored arguments are corrupted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mode)
        dest.writeString(deepLinkUrl)
        dest.writeParcelable(link, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectCountryBundle> {
            override fun createFromParcel(parcel: Parcel): SelectCountryBundle =
                SelectCountryBundle(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readParcelable<Link>(SelectCountryBundle::class.java.classLoader)
                )

            override fun newArray(size: Int): Array<SelectCountryBundle?> =
                arrayOfNulls(size)
        }
    }
}
