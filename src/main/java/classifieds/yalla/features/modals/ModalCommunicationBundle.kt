/*
 * Carries a modal's arguments through a Parcel: source screen, show conditions, id and event id.
 * writeToParcel and CREATOR.createFromParcel must handle the same four fields in the same order:
 * string, nested entity, int, string.
 */
package classifieds.yalla.features.modals

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.modals.models.entity.ShowConditionsEntity
import com.bluelinelabs.conductor.ControllerArgs

data class ModalCommunicationBundle(
    val fromScreen: String,
    val param: ShowConditionsEntity,
    val id: Int,
    val eventId: String
) : ControllerArgs {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModalCommunicationBundle> = object : Parcelable.Creator<ModalCommunicationBundle> {
            override fun createFromParcel(parcel: Parcel): ModalCommunicationBundle {
                return ModalCommunicationBundle(
                    parcel.readString()!!,
                    ShowConditionsEntity.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ModalCommunicationBundle?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fromScreen)
        // The nested entity is written inline with no class marker, so it is read back with its
        // own CREATOR at this same position.
        param.writeToParcel(dest, flags)
        dest.writeInt(id)
        dest.writeString(eventId)
    }
}
