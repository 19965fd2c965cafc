/*
 * Wraps the JSON items array as a list of PaidPackageV2 and makes it Parcelable. The count is
 * written first, then each item through its own writeToParcel. createFromParcel reads the count
 * and calls PaidPackageV2.CREATOR that many times, so it depends on PaidPackageV2's field order.
 */
package classifieds.yalla.features.payment.complex_purchase.packages.v1.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaidPackagesV2(
        @Json(name = "items") val items: List<PaidPackageV2>
) : Parcelable
{
    override fun describeContents() = 0

    // For example, two items write an Int 2 followed by eleven fields per item, while an empty
    // list writes only 0.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            items.let { items ->
                out.writeInt(items.size)
                items.forEach { item -> item.writeToParcel(out, flags) }
            }
        }
    }

   companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<PaidPackagesV2> {
         override fun createFromParcel(parcel: Parcel): PaidPackagesV2 {
            // A negative count makes the ArrayList constructor throw IllegalArgumentException.
            val size = parcel.readInt()
            val list = ArrayList<PaidPackageV2>(size)
            // Items are read back in the order they were written, which preserves list order.
            repeat(size) { list.add(PaidPackageV2.CREATOR.createFromParcel(parcel)) }
            return PaidPackagesV2(list)
         }
         override fun newArray(size: Int) = arrayOfNulls<PaidPackagesV2>(size)
      }
   }
}
