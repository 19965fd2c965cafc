/*
 * Holds the state of one text input field (its value, length limits, validation texts, block kind
 * and type, and keyboard action) and lets it travel through an Android Parcel. writeToParcel and
 * InputVMParcelCreator.createFromParcel are a pair and must list the fields in the same order.
 * Booleans go as 0/1 ints and nullable ints as a flag plus a value. The CREATOR field hands the
 * reader to the platform.
 */
package classifieds.yalla.features.modals.models

import common.model.Identifiable
import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import dependency.Dependable

/**
 * Because this is a data class, equals and hashCode cover all nineteen properties, while id()
 * below depends on id alone.
 */
data class InputVM(
    val id: String,
    val placeholder: String,
    val subLabel: String,
    val isError: Boolean,
    val value: String,
    val maxLength: Int?,
    val minLength: Int? = null,
    val isRequired: Boolean,
    val blockKind: BlockKind,
    val blockType: BlockType,
    val keyboardActionType: KeyboardActionType,
    val title: String = "",
    val version: ModalVersion = ModalVersion.V1,
    val regex: String? = null,
    val regexError: String? = null,
    val errorText: String? = null,
    val errorMinLength: String? = null,
    override val isDepends: Boolean = false,
    val inputMask: String? = null
) : Identifiable, Parcelable, Dependable {

    override fun describeContents() = 0

    // Nullable ints are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(placeholder)
        writeString(subLabel)
        writeInt(if (isError) 1 else 0)
        writeString(value)
        // Example: maxLength 50 writes 1 and then 50, while null writes only 0, so the reader must
        // not read a second int in that case.
        if (maxLength == null) writeInt(0) else {
            writeInt(1)
            writeInt(maxLength)
        }
        if (minLength == null) writeInt(0) else {
            writeInt(1)
            writeInt(minLength)
        }
        writeInt(if (isRequired) 1 else 0)
        // writeParcelable records each value's class, so the reader can pick the matching CREATOR
        // when it rebuilds blockKind, blockType, keyboardActionType and version.
        writeParcelable(blockKind, flags)
        writeParcelable(blockType, flags)
        writeParcelable(keyboardActionType, flags)
        writeString(title)
        writeParcelable(version, flags)
        writeString(regex)
        writeString(regexError)
        writeString(errorText)
        writeString(errorMinLength)
        writeInt(if (isDepends) 1 else 0)
        writeString(inputMask)
    }

    /**
     * The Long identity comes from the String hash, so inputs with equal id strings share it, and
     * different strings can also hash to the same value.
     */
    override fun id(): Long = id.hashCode().toLong()

    class InputVMParcelCreator : Parcelable.Creator<InputVM> {

        override fun newArray(size: Int): Array<InputVM?> = arrayOfNulls(size)

        // Reads in exactly the write order. The !! calls rely on id, placeholder, subLabel, value,
        // title and the four parcelables having been written non-null, which their non-null
        // constructor types ensure.
        override fun createFromParcel(parcel: Parcel): InputVM = InputVM(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readParcelable<BlockKind>(InputVM::class.java.classLoader)!!,
            parcel.readParcelable<BlockType>(InputVM::class.java.classLoader)!!,
            parcel.readParcelable<KeyboardActionType>(InputVM::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readParcelable<ModalVersion>(InputVM::class.java.classLoader)!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString()
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InputVM> = InputVMParcelCreator()
    }
}
