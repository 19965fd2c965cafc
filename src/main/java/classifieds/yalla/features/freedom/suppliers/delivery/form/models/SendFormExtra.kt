/*
 * Carries a submit URL, a next-page URL and a button model between screens through a hand-written
 * Parcelable implementation. The fields are written and read back in one fixed order, and the
 * button model is written inline by its own writeToParcel.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.modals.models.ButtonVM
import classifieds.yalla.shared.presentation.model.Extra

data class SendFormExtra(
    val submitUrl: String,
    val nextPageUrl: String,
    val param: ButtonVM,
) : Extra {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(submitUrl)
        parcel.writeString(nextPageUrl)
        // Written last with the same flags, so createFromParcel can read it after the two strings
        // through ButtonVM.CREATOR.
        param.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SendFormExtra> {
        /**
         * Must read in exactly the write order because a Parcel has no field names; swapping the
         * order would mix up the URLs or misread the button.
         */
        override fun createFromParcel(parcel: Parcel) = SendFormExtra(
            submitUrl = parcel.readString()!!,
            nextPageUrl = parcel.readString()!!,
            param = ButtonVM.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<SendFormExtra?>(size)
    }
}
