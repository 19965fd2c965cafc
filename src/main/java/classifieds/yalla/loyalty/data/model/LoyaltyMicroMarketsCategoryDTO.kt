/*
 * Holds one micro-market category's loyalty figures read from JSON, with every field nullable. It
 * is made Parcelable by hand. writeToParcel writes each field as a presence flag, followed by the
 * value when present, through two private helpers. CREATOR reads the fields back in the same order
 * and widths. Adding, removing or reordering a field needs the matching change in both places.
 */
package classifieds.yalla.loyalty.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyMicroMarketsCategoryDTO(

	@Json(name = "ad_limit")
	val adLimit: Int?,

	@Json(name = "cashback")
	val cashback: Int?,

	@Json(name = "category_id")
	val categoryId: Long?,

	@Json(name = "currency")
	val currency: Int?,

	@Json(name = "end_time")
	val endTime: Long?,

	@Json(name = "level")
	val level: Int?,

	@Json(name = "need_spend")
	val needSpend: Long?,

	@Json(name = "next_ad_limit")
	val nextAdLimit: Int?,

	@Json(name = "next_cashback")
	val nextCashback: Int?,

	@Json(name = "spent")
	val spent: Long?,

	@Json(name = "progress")
	val progress: Int?,

	@Json(name = "paid_level")
	val paidLevel: Int?,

	@Json(name = "max_organic_level")
	val maxOrganicLevel: Int?
) : Parcelable {
	/**
	 * No file descriptors are written, so this returns 0.
	 */
	override fun describeContents() = 0

	/**
	 * Each field in fixed order, an int flag (0 for null, 1 for present) then the value only when
	 * present.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			writeNullableInt(adLimit)
			writeNullableInt(cashback)
			writeNullableLong(categoryId)
			writeNullableInt(currency)
			writeNullableLong(endTime)
			writeNullableInt(level)
			writeNullableLong(needSpend)
			writeNullableInt(nextAdLimit)
			writeNullableInt(nextCashback)
			writeNullableLong(spent)
			writeNullableInt(progress)
			writeNullableInt(paidLevel)
			writeNullableInt(maxOrganicLevel)
		}
	}

	/**
	 * A null writes one int and a present value writes two. Example: null becomes 0, and 7 becomes
	 * 1 then 7.
	 */
	private fun Parcel.writeNullableInt(value: Int?) {
		if (value == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(value)
		}
	}

	/**
	 * Uses the same flags as the Int helper, but the value takes a Long slot, so the reader must
	 * use readLong for it.
	 */
	private fun Parcel.writeNullableLong(value: Long?) {
		if (value == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeLong(value)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LoyaltyMicroMarketsCategoryDTO> = object: Parcelable.Creator<LoyaltyMicroMarketsCategoryDTO> {
			// Creates an empty array that the platform fills with unparcelled values.
			override fun newArray(size: Int) = arrayOfNulls<LoyaltyMicroMarketsCategoryDTO>(size)

			// Example: a null adLimit followed by cashback 5 reads flag 0, then flag 1 and the
			// value 5.
			override fun createFromParcel(source: Parcel): LoyaltyMicroMarketsCategoryDTO {
				with(source) {
					// Arguments run left to right, pairing each flag with its value, in the order
					// and Int or Long widths of writeToParcel.
					return LoyaltyMicroMarketsCategoryDTO(
						if (readInt() == 0) null else readInt(),
						if (readInt() == 0) null else readInt(),
						if (readInt() == 0) null else readLong(),
						if (readInt() == 0) null else readInt(),
						if (readInt() == 0) null else readLong(),
						if (readInt() == 0) null else readInt(),
						if (readInt() == 0) null else readLong(),
						if (readInt() == 0) null else readInt(),
						if (readInt() == 0) null else readInt(),
						if (readInt() == 0) null else readLong(),
						if (readInt() == 0) null else readInt(),
						if (readInt() == 0) null else readInt(),
						if (readInt() == 0) null else readInt()
					)
				}
			}
		}
	}
}
