/*
 * Wraps one TemplateMessageVM as a parcelable Extra, used to mark which template is being deleted.
 */
package classifieds.yalla.features.messenger.template_messages.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra

class TemplateMessageDeleteExtra(val templateMessageVM: TemplateMessageVM) : Extra {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel holds only the wrapped model's fields, with no header of its own.
        templateMessageVM.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateMessageDeleteExtra> = TemplateMessageDeleteExtraCreator()
    }

    class TemplateMessageDeleteExtraCreator : Parcelable.Creator<TemplateMessageDeleteExtra> {
        /**
         * Reads back through TemplateMessageVM's creator, so this stays correct only while that
         * creator matches writeToParcel above.
         */
        override fun createFromParcel(p: Parcel): TemplateMessageDeleteExtra =
            TemplateMessageDeleteExtra(TemplateMessageVM.CREATOR.createFromParcel(p))

        override fun newArray(size: Int): Array<TemplateMessageDeleteExtra?> = arrayOfNulls(size)
    }
}
