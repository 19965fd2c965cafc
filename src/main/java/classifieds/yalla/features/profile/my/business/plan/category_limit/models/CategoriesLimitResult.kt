/*
 * Wraps a chosen business plan as a Parcelable result and writes no fields of its own.
 * writeToParcel hands the parcel straight to the plan, and CREATOR reads it back through
 * BusinessPlanVM.CREATOR. A round trip therefore works only as long as the plan's own write and
 * read use the same order.
 */
package classifieds.yalla.features.profile.my.business.plan.category_limit.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM

data class CategoriesLimitResult(val plan: BusinessPlanVM) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        plan.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CategoriesLimitResult> = object : Parcelable.Creator<CategoriesLimitResult> {
            override fun createFromParcel(parcel: Parcel): CategoriesLimitResult {
                return CategoriesLimitResult(
                    plan = BusinessPlanVM.CREATOR.createFromParcel(parcel)
                )

            }

            override fun newArray(size: Int): Array<CategoriesLimitResult?> {
                return arrayOfNulls(size)
            }

        }
    }
}
