/*
 * Carries one saved loyalty level record that Moshi decodes from JSON, and writes it to an Android
 * Parcel by hand. Every field is nullable. Each one is stored as an int presence flag, followed by
 * the value only when it is non-null. The value is written as an int or a long to match its Kotlin
 * type.
 */
package classifieds.yalla.loyalty.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltySaveLevelDTO(

	@Json(name = "category_id")
	val categoryId: Long?,

	@Json(name= "country_id")
	val countryId: Int?,

	@Json(name = "end_time")
	val endTime: Long?,

	@Json(name = "id")
	val id: Long?,

	@Json(name = "level")
	val level: Int?,

	@Json(name = "paid_level")
	val paidLevel: Int?,

	@Json(name = "user_id")
	val userId: Long?
) : Parcelable {
	override fun describeContents() = 0

	/**
	 * The field order here is the contract with createFromParcel. For example, categoryId = 5 with
	 * every other field null writes 1 and 5L, then six 0 flags.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			if (categoryId == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeLong(categoryId)
			}
			if (countryId == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(countryId)
			}
			if (endTime == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeLong(endTime)
			}
			if (id == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeLong(id)
			}
			if (level == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(level)
			}
			if (paidLevel == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(paidLevel)
			}
			if (userId == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeLong(userId)
			}
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LoyaltySaveLevelDTO> = object: Parcelable.Creator<LoyaltySaveLevelDTO> {
			override fun newArray(size: Int) = arrayOfNulls<LoyaltySaveLevelDTO>(size)

			override fun createFromParcel(source: Parcel): LoyaltySaveLevelDTO {
				with(source) {
					// Kotlin evaluates constructor arguments left to right. Each if-expression
					// reads its flag and reads the value only when the flag is nonzero, so the
					// parcel is consumed in the order it was written. Swapping a readInt and a
					// readLong would misalign every field after it.
					return LoyaltySaveLevelDTO(
						if (readInt() == 0) null else readLong(),
						if (readInt() == 0) null else readInt(),
						if (readInt() == 0) null else readLong(),
						if (readInt() == 0) null else readLong(),
						if (readInt() == 0) null else readInt(),
						if (readInt() == 0) null else readInt(),
						if (readInt() == 0) null else readLong()
					)
				}
			}
		}
	}
}
