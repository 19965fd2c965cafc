/*
 * Holds one phone row of the profile edit form: the phone input, display and deletion flags, the
 * Telegram and WhatsApp flags, a title, a required flag and a divider flag. It is Parcelable. The
 * nested MobileInputVM is written inline through its own writeToParcel and read back with its
 * CREATOR, so its bytes sit between id and isHideOnAdDetails.
 */
package classifieds.yalla.features.profile.my.business.edit.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.shared.presentation.model.Extra
import common.model.Identifiable

data class ProfilePhoneItemVM(
        val id: Long,
        val phone: MobileInputVM,
        val isHideOnAdDetails: Boolean,
        val isDeleteButtonEnable: Boolean,
        val fixedToTelegram: Boolean,
        val fixedToWhatsApp: Boolean,
        val title: String,
        val isRequired: Boolean,
        val addBottomDivider: Boolean) : Identifiable, Extra, Parcelable {

    override fun id(): Long {
        return id
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // No marker or length precedes phone. At exactly this position, MobileInputVM.CREATOR must
        // read back everything its writeToParcel wrote, or the following int flags are read from
        // the wrong offset.
        phone.writeToParcel(parcel, flags)
        parcel.writeInt(if (isHideOnAdDetails) 1 else 0)
        parcel.writeInt(if (isDeleteButtonEnable) 1 else 0)
        parcel.writeInt(if (fixedToTelegram) 1 else 0)
        parcel.writeInt(if (fixedToWhatsApp) 1 else 0)
        // title sits between fixedToWhatsApp and isRequired, and createFromParcel reads it at the
        // same point. Because title is non-null, the readString()!! there does not fail on parcels
        // written here.
        parcel.writeString(title)
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeInt(if (addBottomDivider) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfilePhoneItemVM> {
            override fun createFromParcel(parcel: Parcel): ProfilePhoneItemVM {
                // The constructor arguments are evaluated left to right, so the reads happen in
                // the order listed, matching writeToParcel.
                return ProfilePhoneItemVM(
                        parcel.readLong(),
                        MobileInputVM.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ProfilePhoneItemVM?> {
                return arrayOfNulls(size)
            }
        }
    }

}
