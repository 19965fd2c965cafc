/*
 * Describes one phone-number input field in a modal (text, validation state, country code,
 * keyboard action and layout details) and saves it through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel walk the fields in the same order, so every later field shifts if one
 * side changes alone. The country code is written inline by its own writeToParcel and read back
 * through its CREATOR, not as a nested parcelable. The nullable maxLength carries a presence flag
 * so that both null and numbers survive the round trip.
 */
package classifieds.yalla.features.modals.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.features.phone.CountryPhoneCode
import common.model.Identifiable
import dependency.Dependable

data class MobileInputVM(
    val id: String,
    val placeholder: String,
    val subLabel: String,
    val isError: Boolean,
    val value: String,
    val maxLength: Int?,
    val phoneCode: CountryPhoneCode,
    val isRequired: Boolean = false,
    val blockKind: BlockKind,
    val blockType: BlockType,
    val keyboardActionType: KeyboardActionType,
    val isMultiPhoneCode: Boolean,
    val title: String = "",
    val version: ModalVersion = ModalVersion.V1,
    val errorText: String = "",
    override val isDepends: Boolean = false,
    val inputMask: String? = null
) : Identifiable, Parcelable, Dependable {

    /**
     * The numeric id required by Identifiable comes from the string id's hash code, so equal
     * strings always give the same number.
     */
    override fun id(): Long = id.hashCode().toLong()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(placeholder)
        parcel.writeString(subLabel)
        parcel.writeInt(if (isError) 1 else 0)
        parcel.writeString(value)
        // Writes a presence flag before the number. A maxLength of 10 writes 1 and then 10, while
        // null writes only 0. The reader checks the flag before reading a second int.
        parcel.writeInt(maxLength?.run { parcel.writeInt(1); this } ?: 0)
        // Written with no type header, so the reader must call CountryPhoneCode.CREATOR directly
        // at this exact position.
        phoneCode.writeToParcel(parcel, flags)
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeParcelable(blockKind, flags)
        parcel.writeParcelable(blockType, flags)
        parcel.writeParcelable(keyboardActionType, flags)
        parcel.writeInt(if (isMultiPhoneCode) 1 else 0)
        parcel.writeString(title)
        parcel.writeParcelable(version, flags)
        parcel.writeString(errorText)
        parcel.writeInt(if (isDepends) 1 else 0)
        // inputMask may be null; writeString stores null as such, and readString returns null for
        // it.
        parcel.writeString(inputMask)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MobileInputVM> {
        /**
         * Reads the fields positionally, in exactly the order writeToParcel writes them;
         * reordering either side would misassign every later field.
         */
        override fun createFromParcel(parcel: Parcel): MobileInputVM = MobileInputVM(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            CountryPhoneCode.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readParcelable(MobileInputVM::class.java.classLoader),
            parcel.readParcelable(MobileInputVM::class.java.classLoader),
            parcel.readParcelable(MobileInputVM::class.java.classLoader),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readParcelable(MobileInputVM::class.java.classLoader),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<MobileInputVM?> = arrayOfNulls(size)
    }
}
