/*
 * Holds ten reward flags that Moshi reads from snake_case JSON keys and that Android can pass
 * between components as a Parcel. Each flag defaults to false when not given. writeToParcel and
 * createFromParcel work as a pair: the first writes each flag as an int in declaration order, and
 * the second reads them back positionally in that same order. Adding, removing or reordering a
 * property therefore means changing both methods and the constructor order together.
 */
package classifieds.yalla.features.wallet.loyalty.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rewards(
  @Json(name = "additional_contacts") val additionalContacts: Boolean = false,
  @Json(name = "banner") val banner: Boolean = false,
  @Json(name = "branding") val branding: Boolean = false,
  @Json(name = "competitors_absence") val competitorsAbsence: Boolean = false,
  @Json(name = "hello_message") val helloMessage: Boolean = false,
  @Json(name = "photogallery") val photogallery: Boolean = false,
  @Json(name = "pro_icon") val proIcon: Boolean = false,
  @Json(name = "social_network_link") val socialNetworkLink: Boolean = false,
  @Json(name = "url") val url: Boolean = false,
  @Json(name = "working_time") val workTime: Boolean = false
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Each flag is stored as 1 or 0, and on the read side any nonzero int becomes true.
    dest.writeInt(if (additionalContacts) 1 else 0)
    dest.writeInt(if (banner) 1 else 0)
    dest.writeInt(if (branding) 1 else 0)
    dest.writeInt(if (competitorsAbsence) 1 else 0)
    dest.writeInt(if (helloMessage) 1 else 0)
    dest.writeInt(if (photogallery) 1 else 0)
    dest.writeInt(if (proIcon) 1 else 0)
    dest.writeInt(if (socialNetworkLink) 1 else 0)
    dest.writeInt(if (url) 1 else 0)
    dest.writeInt(if (workTime) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<Rewards> {
    override fun createFromParcel(dest: Parcel): Rewards = Rewards(
      dest.readInt() != 0,
      dest.readInt() != 0,
      dest.readInt() != 0,
      dest.readInt() != 0,
      dest.readInt() != 0,
      dest.readInt() != 0,
      dest.readInt() != 0,
      dest.readInt() != 0,
      dest.readInt() != 0,
      dest.readInt() != 0
    )

    /**
     * Supplies the typed, null-filled array Android needs when it unparcels an array of Rewards.
     */
    override fun newArray(size: Int): Array<Rewards?> = arrayOfNulls(size)
  }
}
