/*
 * Holds one micromarket category's loyalty terms, decoded from JSON by Moshi, and parcels them by
 * hand with a flag-then-value layout. A null field is written as an int 0. A present field is
 * written as an int 1 followed by its value.
 */
package classifieds.yalla.loyalty.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltySingleMicroMarketCategoryDTO(

	@Json(name = "ad_limit")
	val adLimit: Int?,

	@Json(name = "cashback")
	val cashback: Int?,

	@Json(name = "category_id")
	val categoryId: Long?,

	@Json(name = "end_time")
	val endTime: Long?,

	@Json(name = "level")
	val level: Int?
) : Parcelable {
	override fun describeContents() = 0

	/**
	 * Width matters: categoryId and endTime are written as longs and the other fields as ints. The
	 * reader must use the same width at each position.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			if (adLimit == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(adLimit)
			}
			if (cashback == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(cashback)
			}
			if (categoryId == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeLong(categoryId)
			}
			if (endTime == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeLong(endTime)
			}
			if (level == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(level)
			}
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LoyaltySingleMicroMarketCategoryDTO> = object: Parcelable.Creator<LoyaltySingleMicroMarketCategoryDTO> {
			override fun newArray(size: Int) = arrayOfNulls<LoyaltySingleMicroMarketCategoryDTO>(size)

			override fun createFromParcel(source: Parcel): LoyaltySingleMicroMarketCategoryDTO {
				with(source) {
					// The argument order matches the write order. For example, a parcel holding 1,
					// 10, 0, 1, 7L, 0, 0 gives adLimit 10, cashback null, categoryId 7, and null
					// for the rest.
					return LoyaltySingleMicroMarketCategoryDTO(
						if (readInt() == 0) null else readInt(),
						if (readInt() == 0) null else readInt(),
						if (readInt() == 0) null else readLong(),
						if (readInt() == 0) null else readLong(),
						if (readInt() == 0) null else readInt()
					)
				}
			}
		}
	}
}
