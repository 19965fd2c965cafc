/*
 * Carries one key/value string pair and writes it to a Parcel as two strings, which are read back
 * in the same order.
 */
package classifieds.yalla.features.payment.ppv.model.ads

import android.os.Parcel
import android.os.Parcelable

data class CampaignParam(val key: String, val value: String) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(key)
    dest.writeString(value)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CampaignParam> = object : Parcelable.Creator<CampaignParam> {
      override fun createFromParcel(source: Parcel): CampaignParam {
        // Both fields are non-null, so a null string read here throws instead of building a param.
        val key = source.readString()!!
        val value = source.readString()!!
        return CampaignParam(key, value)
      }

      override fun newArray(size: Int): Array<CampaignParam?> = arrayOfNulls(size)
    }
  }
}
