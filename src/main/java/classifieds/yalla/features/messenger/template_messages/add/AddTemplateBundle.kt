/*
 * Passes a template type and an optional template view model as Conductor controller arguments by
 * writing them to a Parcel and rebuilding them in the same order.
 */
package classifieds.yalla.features.messenger.template_messages.add

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.messenger.data.db.TemplateType
import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import com.bluelinelabs.conductor.ControllerArgs

data class AddTemplateBundle(
        val templateType: TemplateType,
        val templateMessageVM: TemplateMessageVM? = null
) : ControllerArgs {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(templateType.name)
        // A 0 or 1 int flag records whether the view model follows, so the reader knows whether to
        // parse one.
        if (templateMessageVM == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            templateMessageVM.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddTemplateBundle> {
        override fun createFromParcel(parcel: Parcel): AddTemplateBundle {
            // Reads in write order: the enum name, then the flag, then the view model only when
            // the flag is nonzero.
            return AddTemplateBundle(
                    TemplateType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        TemplateMessageVM.CREATOR.createFromParcel(parcel)
                    })
        }

        override fun newArray(size: Int): Array<AddTemplateBundle?> {
            return arrayOfNulls(size)
        }
    }

}
