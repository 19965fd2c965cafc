/*
 * Holds one social-profile link row: a text input, an optional SocialLink kind, and flags for
 * showing delete and for being required. It is Parcelable. The nullable social is stored as a
 * presence int followed by the enum name only when present, and createFromParcel mirrors that
 * layout.
 */
package classifieds.yalla.features.profile.my.business.edit.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.profile.my.business.edit.data.ui.SocialLink
import classifieds.yalla.shared.presentation.model.Extra
import common.model.Identifiable

data class SocialProfileLinkVM(
        val id: Long,
        val input: InputVM,
        val social: SocialLink?,
        val showDelete: Boolean,
        val isRequired: Boolean
) : Identifiable, Extra, Parcelable {

    override fun id(): Long {
        return id
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        input.writeToParcel(parcel, flags)
        // The int is 1 when social is set and 0 when it is null. For a null social, the stream is
        // id, the input's data, 0, showDelete, isRequired, with no string.
        parcel.writeInt(social?.let { 1 } ?: 0)
        // The enum is stored by name. On reading, SocialLink.valueOf throws
        // IllegalArgumentException if the name matches no current constant.
        social?.let { parcel.writeString(it.name) }
        parcel.writeInt(if (showDelete) 1 else 0)
        parcel.writeInt(if (isRequired) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SocialProfileLinkVM> {
            override fun createFromParcel(parcel: Parcel): SocialProfileLinkVM {
                return SocialProfileLinkVM(
                        parcel.readLong(),
                        InputVM.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else SocialLink.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SocialProfileLinkVM?> {
                return arrayOfNulls(size)
            }
        }
    }

}
