/*
 * Serializes the business-plan selection screen's arguments into a Parcel and rebuilds them
 * through CREATOR. The arguments are an is-already-business flag, an optional ad and an optional
 * flow id, read back in the same order they were written.
 */
package classifieds.yalla.features.profile.my.business.plan

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.AdModel
import com.bluelinelabs.conductor.ControllerArgs

data class BusinessProfilePlanSelectionBundle(
    val isAlreadyBusiness: Boolean,
    val ad: AdModel? = null,
    val flowId: Int? = null
) : ControllerArgs {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isAlreadyBusiness) 1 else 0)
        // Each nullable field is preceded by a 0/1 presence flag, so the reader knows whether a
        // value follows; createFromParcel must read ints in exactly this order.
        dest.writeInt(if (ad == null) 0 else 1)
        ad?.writeToParcel(dest, flags)
        dest.writeInt(if (flowId == null) 0 else 1)
        flowId?.let { dest.writeInt(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessProfilePlanSelectionBundle> =
            object : Parcelable.Creator<BusinessProfilePlanSelectionBundle> {
                override fun createFromParcel(source: Parcel): BusinessProfilePlanSelectionBundle {
                    // Named arguments are evaluated in the order written, which matches the write
                    // order; for example, flowId 7 arrives as the ints 1 then 7, while null
                    // arrives as a single 0.
                    return BusinessProfilePlanSelectionBundle(
                        isAlreadyBusiness = source.readInt() != 0,
                        ad = if (source.readInt() == 0) null else AdModel.CREATOR.createFromParcel(source),
                        flowId = if (source.readInt() != 0) source.readInt() else null
                    )
                }

                override fun newArray(size: Int): Array<BusinessProfilePlanSelectionBundle?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
