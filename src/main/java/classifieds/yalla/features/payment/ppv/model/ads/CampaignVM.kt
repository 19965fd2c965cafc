/*
 * Describes a campaign by id, type string, status string and a list of CampaignParam pairs. It
 * writes them to a Parcel as id, type, status, the list size, then each param in order.
 * createFromParcel reads the same sequence and rebuilds each param through CampaignParam.CREATOR,
 * so the two methods must change together.
 */
package classifieds.yalla.features.payment.ppv.model.ads

import android.os.Parcel
import android.os.Parcelable

data class CampaignVM(val id: Long, val type: String, val status: String, val params: List<CampaignParam>) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeString(type)
    dest.writeString(status)
    // The size comes before the elements so the reader knows how many params to rebuild; an empty
    // list writes just 0.
    dest.writeInt(params.size)
    for (p in params) p.writeToParcel(dest, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CampaignVM> = object : Parcelable.Creator<CampaignVM> {
      override fun createFromParcel(source: Parcel): CampaignVM {
        val id = source.readLong()
        val type = source.readString()!!
        val status = source.readString()!!
        val cnt = source.readInt()
        // For cnt 3 the loop reads three params back to back, each consuming its own two strings.
        val pars = ArrayList<CampaignParam>(cnt).apply {
          for (i in 0 until cnt) {
            add(CampaignParam.CREATOR.createFromParcel(source))
          }
        }
        return CampaignVM(id, type, status, pars)

      }

      override fun newArray(size: Int): Array<CampaignVM?> = arrayOfNulls(size)
    }
  }
}
