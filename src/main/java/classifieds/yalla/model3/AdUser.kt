/*
 * Holds a user profile attached to an ad, read from JSON through the Moshi-generated adapter and
 * passed between Android components as a Parcelable. Every property is nullable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order and with the same encoding,
 * because a Parcel is a flat stream with no field names.
 */
package classifieds.yalla.model3

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class AdUser(
   @Json(name = "id") val id: Long?,
   @Json(name = "company_name") val companyName: String?,
   @Json(name = "logo") val logo: String?,
   @Json(name = "avatar") val avatar: String?,
   @Json(name = "username") val username: String?,
   @Json(name = "no_competitors_ads") val noCompetitorsAds: Boolean?,
   @Json(name = "business") val businessProfile: BusinessProfile?,
   @Json(name ="pro") val isPro: Boolean?,
   @Json(name = "response_info") val responseInfo: String?,
   @Json(name = "response_rate") val responseRate: String?,
   @Json(name = "response_time") val responseTime: String?,
   @Json(name = "user_status") val userStatus: UserStatus?
) : Parcelable {
   /**
    * Each nullable non-String field is written as an Int presence flag (0 for null, 1 for
    * present), followed by the value only when it is present. For example, a null id writes just
    * 0, and the reader then skips readLong.
    */
   override fun writeToParcel(dest: Parcel, flags: Int) {
      if (id == null) {
         dest.writeInt(0)
      } else {
         dest.writeInt(1)
         dest.writeLong(id)
      }
      // Strings need no flag here because Parcel.writeString and readString handle null
      // themselves.
      dest.writeString(companyName)
      dest.writeString(logo)
      dest.writeString(avatar)
      dest.writeString(username)
      if (noCompetitorsAds == null) {
         dest.writeInt(0)
      } else {
         dest.writeInt(1)
         // Boolean values have no separate slot, so a present Boolean is stored as a second Int: 1
         // for true, 0 for false.
         dest.writeInt(if (noCompetitorsAds) 1 else 0)
      }
      if (businessProfile == null) {
         dest.writeInt(0)
      } else {
         dest.writeInt(1)
         // The nested profile writes its own fields inline into the same Parcel, so the reader has
         // to call BusinessProfile's creator at exactly this point in the stream.
         businessProfile.writeToParcel(dest, flags)
      }
      if (isPro == null) {
         dest.writeInt(0)
      } else {
         dest.writeInt(1)
         dest.writeInt(if (isPro) 1 else 0)
      }
      dest.writeString(responseInfo)
      dest.writeString(responseRate)
      dest.writeString(responseTime)
      if (userStatus == null) {
         dest.writeInt(0)
      } else {
         dest.writeInt(1)
         // The reader tests this flag with != 0 rather than == 0, which gives the same result: a 1
         // here is followed by the UserStatus data.
         userStatus.writeToParcel(dest, flags)
      }
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<AdUser> {
      /**
       * Kotlin evaluates constructor arguments left to right, so the reads below happen in
       * parameter order. Inserting, removing or reordering a property requires matching changes in
       * writeToParcel to keep the stream aligned.
       */
      override fun createFromParcel(parcel: Parcel): AdUser {
         return AdUser(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcelableCreator<BusinessProfile>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcelableCreator<UserStatus>().createFromParcel(parcel) else null
         )
      }

      override fun newArray(size: Int): Array<AdUser?> {
         return arrayOfNulls(size)
      }
   }
}
