/*
 * Carries ten reward flags, each a nullable Boolean read by Moshi under its @Json key. It is made
 * Parcelable by hand with a three-state encoding per field. writeToParcel loops over the fields in
 * a fixed list, and createFromParcel reads them back positionally into the constructor. Both
 * orders must stay the same.
 */
package classifieds.yalla.loyalty.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyRewardsDTO(

	@Json(name = "additional_contacts")
	val additionalContacts: Boolean?,

	@Json(name = "banner")
	val banner: Boolean?,

	@Json(name = "branding")
	val branding: Boolean?,

	@Json(name = "competitors_absence")
	val competitorsAbsence: Boolean?,

	@Json(name = "hello_message")
	val helloMessage: Boolean?,

	@Json(name = "photogallery")
	val photoGallery: Boolean?,

	@Json(name = "pro_icon")
	val proIcon: Boolean?,

	@Json(name = "social_network_link")
	val socialNetworkLink: Boolean?,

	@Json(name = "url")
	val url: Boolean?,

	@Json(name = "working_time")
	val workTime: Boolean?
) : Parcelable {
	/**
	 * No file descriptors are written, so this returns 0.
	 */
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			// The list order is the parcel order. Example: a null flag writes 0, false writes 1
			// then 0, and true writes 1 then 1.
			for (flag in listOf(additionalContacts, banner, branding, competitorsAbsence, helloMessage, photoGallery, proIcon, socialNetworkLink, url, workTime)) {
				if (flag == null) {
					writeInt(0)
				} else {
					writeInt(1)
					writeInt(if (flag) 1 else 0)
				}
			}
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LoyaltyRewardsDTO> = object: Parcelable.Creator<LoyaltyRewardsDTO> {
			override fun newArray(size: Int) = arrayOfNulls<LoyaltyRewardsDTO>(size)

			override fun createFromParcel(source: Parcel): LoyaltyRewardsDTO {
				with(source) {
					// Arguments are read left to right as a flag and then a value. Any nonzero
					// value reads as true.
					return LoyaltyRewardsDTO(
						if (readInt() == 0) null else readInt() != 0,
						if (readInt() == 0) null else readInt() != 0,
						if (readInt() == 0) null else readInt() != 0,
						if (readInt() == 0) null else readInt() != 0,
						if (readInt() == 0) null else readInt() != 0,
						if (readInt() == 0) null else readInt() != 0,
						if (readInt() == 0) null else readInt() != 0,
						if (readInt() == 0) null else readInt() != 0,
						if (readInt() == 0) null else readInt() != 0,
						if (readInt() == 0) null else readInt() != 0
					)
				}
			}
		}
	}
}
