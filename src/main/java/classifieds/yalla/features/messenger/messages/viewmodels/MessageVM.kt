/*
 * Holds a chat message's display state and flattens it into a Parcel field by field, nesting
 * MediaVM records and ButtonVM parcelables. createFromParcel must read in exactly the order
 * writeToParcel writes, so any new field has to go in both at the same position. Booleans travel
 * as 1 or 0 ints, the enum travels as its name, and lists travel as a count followed by their
 * elements.
 */
package classifieds.yalla.features.messenger.messages.viewmodels

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import classifieds.yalla.deeplink.data.model.ButtonVM
import common.model.Identifiable

data class MessageVM(val id: String,
                     val kind: Int,
                     val payload: CharSequence,
                     val created: Long,
                     val type: Int,
                     val isMyMessage: Boolean,
                     val formattedDate: String,
                     val sendStatus: SendStatus,
                     val medias: List<MediaVM>,
                     val delivered: Boolean,
                     val seen: Boolean,
                     val threadId: String,
                     val isDeleted: Boolean,
                     val buttons: List<ButtonVM> = emptyList()) : Identifiable, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MessageVM> {
            override fun newArray(size: Int): Array<MessageVM?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): MessageVM {
                val id = parcel.readString()
                val kind = parcel.readInt()
                // Read through TextUtils to match the write side, which keeps the CharSequence's
                // spans rather than flattening it to a String.
                val payload = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val created = parcel.readLong()
                val type = parcel.readInt()
                val isMyMessage = parcel.readInt() != 0
                val formattedDate = parcel.readString()
                // The stored name must match an existing constant, otherwise valueOf throws
                // IllegalArgumentException.
                val sendStatus = SendStatus.valueOf(parcel.readString())

                // The count written before the list decides how many records follow. An empty list
                // writes 0, and the loop then reads nothing.
                val mediasSize = parcel.readInt()
                val medias = ArrayList<MediaVM>(mediasSize)
                for (i in 0 until mediasSize) {
                    // Reads a bare MediaVM record to mirror the direct writeToParcel call on the
                    // write side.
                    val mediaVM = MediaVM.CREATOR.createFromParcel(parcel)
                    medias.add(mediaVM)
                }

                val delivered = parcel.readInt() != 0
                val seen = parcel.readInt() != 0

                val threadId = parcel.readString()
                val isDeleted = parcel.readInt() != 0

                val buttonsSize = parcel.readInt()
                val buttons = ArrayList<ButtonVM>(buttonsSize)
                for (i in 0 until buttonsSize) {
                    // Buttons are written with writeParcelable, which stores the class name first,
                    // so reading them needs a class loader.
                    @Suppress("Deprecation")
                    buttons += parcel.readParcelable<ButtonVM>(MessageVM::class.java.classLoader)
                }

                return MessageVM(id, kind, payload, created, type, isMyMessage, formattedDate, sendStatus, medias, delivered, seen, threadId, isDeleted, buttons)
            }
        }
    }

    /**
     * Derived from the String hashCode, so equal ids give equal values, and the result always fits
     * in the Int range.
     */
    override fun id(): Long = id.hashCode().toLong()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(kind)
        TextUtils.writeToParcel(payload, dest, flags)
        dest.writeLong(created)
        dest.writeInt(type)
        dest.writeInt(if (isMyMessage) 1 else 0)
        dest.writeString(formattedDate)
        dest.writeString(sendStatus.name)

        dest.writeInt(medias.size)
        medias.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(if (delivered) 1 else 0)
        dest.writeInt(if (seen) 1 else 0)

        dest.writeString(threadId)
        dest.writeInt(if (isDeleted) 1 else 0)

        dest.writeInt(buttons.size)
        buttons.forEach { dest.writeParcelable(it, flags) }
    }
}
