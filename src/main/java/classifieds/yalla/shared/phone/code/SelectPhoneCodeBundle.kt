/*
 * Carries the arguments for the phone-code picker: a request code for routing the result back, the
 * current code, and an optional extra returned unchanged. The parcel holds the request code, then
 * the code's own fields, then the extra.
 */
package classifieds.yalla.shared.phone.code

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.shared.presentation.model.Extra
import com.bluelinelabs.conductor.ControllerArgs

data class SelectPhoneCodeBundle(
    val requestCode: Int,
    val selectedCode: CountryPhoneCode,
    val extra: Extra? = null
) : ControllerArgs {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(requestCode)
        selectedCode.writeToParcel(dest, flags)
        dest.writeParcelable(extra, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SelectPhoneCodeBundle> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SelectPhoneCodeBundle> {
        /**
         * The reads must follow the same order as writeToParcel, so change the two together.
         */
        override fun createFromParcel(source: Parcel): SelectPhoneCodeBundle
                = SelectPhoneCodeBundle(source.readInt(), CountryPhoneCode.CREATOR.createFromParcel(source), source.readParcelable<Extra>(SelectPhoneCodeBundle::class.java.classLoader))

        override fun newArray(size: Int): Array<SelectPhoneCodeBundle?> = arrayOfNulls(size)
    }
}
