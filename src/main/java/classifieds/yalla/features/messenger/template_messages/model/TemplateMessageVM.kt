/*
 * Model for one template-message entry, parcelled field by field through a hand-written creator.
 */
package classifieds.yalla.features.messenger.template_messages.model

import android.os.Parcel
import android.os.Parcelable
import common.model.Identifiable

data class TemplateMessageVM(
    val message: String,
    val viewType: ViewType,
    val showDelete: Boolean = true,
    val tag: String? = null,
    val messageId: Long = 0,
) : Identifiable, Parcelable {
    /**
     * The id depends on the message text alone, so two entries with equal text share an id even
     * when viewType or messageId differ.
     */
    override fun id() = message.hashCode().toLong()

    override fun describeContents() = 0

    /**
     * The write order must match the read order in TemplateMessageVMCreator. The enum is stored by
     * name, and showDelete is stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(message)
            writeString(viewType.name)
            writeInt(if (showDelete) 1 else 0)
            writeString(tag)
            writeLong(messageId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateMessageVM> = TemplateMessageVMCreator()
    }

    enum class ViewType {
        ADD, MESSAGE, SEND_CV
    }

    class TemplateMessageVMCreator : Parcelable.Creator<TemplateMessageVM> {
        /**
         * valueOf throws if the stored name matches no ViewType constant. The first two !! throw
         * if message or the type name was read back as null.
         */
        override fun createFromParcel(p: Parcel): TemplateMessageVM =
            TemplateMessageVM(
                p.readString()!!,
                ViewType.valueOf(p.readString()!!),
                p.readInt() != 0,
                p.readString(),
                p.readLong(),
            )

        override fun newArray(size: Int): Array<TemplateMessageVM?> = arrayOfNulls(size)
    }
}
