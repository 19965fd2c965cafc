/*
 * Carries a Uri for a phone call as a Parcelable. The secondary constructor builds that Uri from a
 * raw number by adding the tel scheme in front.
 */
package classifieds.yalla.shared.navigation.bundles

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PhoneCallBundle(val uri: Uri) : Parcelable {

    /**
     * For example, "12345" becomes tel:12345; the number is inserted as given.
     */
    constructor(phone: String) : this(Uri.parse("tel:$phone"))

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneCallBundle?> = object : Parcelable.Creator<PhoneCallBundle?> {
            override fun createFromParcel(parcel: Parcel): PhoneCallBundle = PhoneCallBundle(
                uri = parcel.readParcelable<Uri?>(PhoneCallBundle::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<PhoneCallBundle?> = arrayOfNulls(size)
        }
    }
}
