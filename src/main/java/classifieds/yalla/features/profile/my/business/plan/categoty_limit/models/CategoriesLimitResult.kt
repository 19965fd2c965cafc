/*
 * Wraps one business plan view model so it can be passed as a Parcelable result. Its parcel form
 * is the plan's own parcel form and nothing more: writing goes straight to the plan, and reading
 * rebuilds it through the plan's creator.
 */
package classifieds.yalla.features.profile.my.business.plan.categoty_limit.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM

data class CategoriesLimitResult(
        val plan: BusinessPlanVM
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        plan.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CategoriesLimitResult> = object : Parcelable.Creator<CategoriesLimitResult> {
            override fun createFromParcel(parcel: Parcel): CategoriesLimitResult {
                // This read works only because writeToParcel adds no bytes before or after the
                // plan's data.
                return CategoriesLimitResult(BusinessPlanVM.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<out CategoriesLimitResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
