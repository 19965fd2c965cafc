/*
 * Passes the screen name, business plan and request code to the categories-limit controller as
 * parcelable controller arguments.
 */
package classifieds.yalla.features.profile.my.business.plan.categoty_limit

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import com.bluelinelabs.conductor.ControllerArgs

data class CategoriesLimitBundle(val screen: String, val plan: BusinessPlanVM, val requestCode: Int) : ControllerArgs {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(screen)
        plan.writeToParcel(out, flags)
        out.writeInt(requestCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoriesLimitBundle> {
        /**
         * Fields must be read in the order writeToParcel wrote them (string, plan, int) because
         * the plan is written inline with no length marker; a null screen string throws here.
         */
        override fun createFromParcel(parcel: Parcel): CategoriesLimitBundle {
            val screen = parcel.readString()!!
            val plan = BusinessPlanVM.CREATOR.createFromParcel(parcel)
            val requestCode = parcel.readInt()
            return CategoriesLimitBundle(screen, plan, requestCode)
        }

        override fun newArray(size: Int): Array<CategoriesLimitBundle?> {
            return arrayOfNulls(size)
        }
    }
}
