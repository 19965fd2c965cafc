/*
 * Marker Extra with no fields; its parcel form is one int, so restoring it just yields a fresh
 * instance.
 */
package classifieds.yalla.features.ad.page.callback.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra

class AdPageCallBackFormAuthExtra : Extra {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
       parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdPageCallBackFormAuthExtra> {
        override fun createFromParcel(parcel: Parcel): AdPageCallBackFormAuthExtra {
            // Consumes the single int that writeToParcel wrote, which keeps the parcel position
            // aligned for anything read after it.
            parcel.readInt()
            return AdPageCallBackFormAuthExtra()
        }

        override fun newArray(size: Int): Array<AdPageCallBackFormAuthExtra?> {
            return arrayOfNulls(size)
        }
    }
}
