/*
 * Holds one ad-view campaign: its id, a numeric status, an optional impression count, a status
 * view model and optional product labels, all written to and read from a Parcel by hand. Each
 * nullable field is written as a 0/1 presence flag followed by its value, and the list as flag,
 * count, then each element. createFromParcel must read the fields in exactly the order
 * writeToParcel writes them. Two derived flags classify the numeric status.
 */
package classifieds.yalla.features.payment.ppv.model.ads

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.payment.ppv.model.ProductLabelVm
import classifieds.yalla.features.payment.ppv.widget.ad.helper.AdCampaignStatusVM

data class BasicAdViewsCampaign(
  val id: Long,
  val status: Int,
  val impressions: Long?,
  val vm: AdCampaignStatusVM,
  val activeProducts: List<ProductLabelVm>? = null
) : Parcelable {

  /**
   * False only for status -1, 4 or 5; any other value, including unlisted ones, counts as
   * displayable.
   */
  val isDispayable: Boolean
    get() = status != -1 && status != 4 && status != 5

  val isRunning: Boolean
    get() = status == 3

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeInt(status)
    // A null count writes only the 0 flag and no long, so the reader skips readLong when it sees
    // 0.
    if (impressions == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      dest.writeLong(impressions)
    }
    // vm writes itself inline with no presence flag, so the reader always rebuilds it through
    // AdCampaignStatusVM.CREATOR.
    vm.writeToParcel(dest, flags)
    if (activeProducts == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // An empty list writes flag 1 and count 0, and reads back as an empty list rather than null.
      dest.writeInt(activeProducts.size)
      for (pr in activeProducts) {
        pr.writeToParcel(dest, flags)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BasicAdViewsCampaign> = object : Parcelable.Creator<BasicAdViewsCampaign> {
      override fun createFromParcel(source: Parcel): BasicAdViewsCampaign {
        val id = source.readLong()
        val status = source.readInt()
        val hasImp = source.readInt()
        var impressions: Long? = null
        // Any non-zero flag counts as present, not just 1.
        if (hasImp != 0) impressions = source.readLong()
        val vm = AdCampaignStatusVM.CREATOR.createFromParcel(source)
        val hasActivePr = source.readInt()
        var activePr: ArrayList<ProductLabelVm>? = null
        if (hasActivePr != 0) {
          val cnt = source.readInt()
          activePr = ArrayList(cnt)
          repeat(cnt) {
            activePr.add(ProductLabelVm.CREATOR.createFromParcel(source))
          }
        }
        return BasicAdViewsCampaign(id, status, impressions, vm, activePr)

      }

      override fun newArray(size: Int): Array<BasicAdViewsCampaign?> = arrayOfNulls(size)
    }
  }
}
