/*
 * Carries the screen name, business plan and request code to the categories-limit controller as
 * Parcelable arguments. writeToParcel and CREATOR must keep one field order: the screen string,
 * then the plan's own parcel data, then the request code.
 */
package classifieds.yalla.features.profile.my.business.plan.category_limit

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import com.bluelinelabs.conductor.ControllerArgs

data class CategoriesLimitBundle(
    val screen: String,
    val plan: BusinessPlanVM,
    val requestCode: Int
) : ControllerArgs {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(screen)
        // The plan writes itself inline, so createFromParcel has to read it with
        // BusinessPlanVM.CREATOR between the string and the int.
        plan.writeToParcel(parcel, flags)
        writeInt(requestCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoriesLimitBundle> {
            override fun createFromParcel(parcel: Parcel) = CategoriesLimitBundle(
                parcel.readString()!!,
                BusinessPlanVM.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<CategoriesLimitBundle>(size)
        }
    }
}
