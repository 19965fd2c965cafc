/*
 * Holds the micromarket category list and rewards block that Moshi's generated adapter decodes
 * from JSON, and writes them to an Android Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel must stay mirror images. Each nullable field is preceded by an int
 * flag: 0 if absent, 1 if present. The list also writes its size before its elements, and each
 * element and the rewards object use their own parcel code.
 */
package classifieds.yalla.loyalty.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyMicroMarketsDTO(

	@Json(name = "micromarkets")
	val microMarkets: List<LoyaltyMicroMarketsCategoryDTO>?,

	@Json(name = "rewards")
	val rewards: LoyaltyRewardsDTO?
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			if (microMarkets == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// The size tells the reader how many entries to read. For example, two categories
				// write 1, then 2, then both entries, and then the rewards flag.
				writeInt(microMarkets.size)
				for (microMarket in microMarkets) microMarket.writeToParcel(this, flags)
			}

			if (rewards == null) {
				writeInt(0)
			} else {
				writeInt(1)
				rewards.writeToParcel(this, flags)
			}
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LoyaltyMicroMarketsDTO> = object: Parcelable.Creator<LoyaltyMicroMarketsDTO> {
			override fun newArray(size: Int) = arrayOfNulls<LoyaltyMicroMarketsDTO>(size)

			override fun createFromParcel(source: Parcel): LoyaltyMicroMarketsDTO {
				with(source) {
					var micromarketsData: MutableList<LoyaltyMicroMarketsCategoryDTO>? = null
					// The reads must follow the write order exactly: the list flag and its entries
					// first, then the rewards flag. Reading them in any other order would shift
					// every later read.
					val micromarketsDataIsPresented = readInt() != 0
					if (micromarketsDataIsPresented) {
						val size = readInt()
						micromarketsData = ArrayList(size)
						for (i in 0 until size) {
							val micromarketDTO = LoyaltyMicroMarketsCategoryDTO.CREATOR.createFromParcel(this)
							micromarketsData.add(micromarketDTO)
						}
					}

					var rewardsData: LoyaltyRewardsDTO? = null
					val rewardsDataIsPresented = readInt() != 0
					if (rewardsDataIsPresented) {
						rewardsData = LoyaltyRewardsDTO.CREATOR.createFromParcel(this)
					}

					return LoyaltyMicroMarketsDTO(
						micromarketsData,
						rewardsData
					)
				}
			}
		}
	}
}
