/*
 * Bundles a CountryPhoneCode with an optional Extra and hand-writes both into a Parcel.
 * writeToParcel and createFromParcel have to keep the same order, phone code first and extra
 * second, because the reader takes fields by position.
 */
package classifieds.yalla.shared.phone.code.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.shared.presentation.model.Extra

data class SelectPhoneCodeResult(
    val selectedPhoneCode: CountryPhoneCode,
    val extra: Extra? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SelectPhoneCodeResult> {
        /**
         * Reads the phone code with CountryPhoneCode.CREATOR directly to match the inline write,
         * then the extra, which comes back null if null was written.
         */
        override fun createFromParcel(parcel: Parcel): SelectPhoneCodeResult {
            return SelectPhoneCodeResult(
                selectedPhoneCode = CountryPhoneCode.CREATOR.createFromParcel(parcel),
                extra = parcel.readParcelable(SelectPhoneCodeResult::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SelectPhoneCodeResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The phone code is written inline, without its class name
        selectedPhoneCode.writeToParcel(dest, flags)
        dest.writeParcelable(extra, flags)
    }
}
