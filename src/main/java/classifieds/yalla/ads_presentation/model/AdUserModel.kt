package classifieds.yalla.ads_presentation.model

import android.os.Parcel
import android.os.Parcelable

data class AdUserModel(
    val id: Long,
    val companyName: String,
    val logo: String,
    val avatar: String,
    val username: String,
    val noCompetitorsAds: Boolean,
    val businessProfile: AdBusinessProfileModel?,
    val isPro: Boolean,
    val responseInfo: String,
    val responseRate: String,
    val responseTime: String,
    val userStatus: AdUserStatusModel?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The creator reads fields in this exact order: id, four strings, noCompetitorsAds, the
        // businessProfile flag and body, isPro, three strings, the userStatus flag and body. Every
        // write here must stay in step with it.
        dest.writeLong(id)
        // All seven String fields are read back with !!, so none of them may be written as null.
        dest.writeString(companyName)
        dest.writeString(logo)
        dest.writeString(avatar)
        dest.writeString(username)
        dest.writeInt(if (noCompetitorsAds) 1 else 0)
        // A nullable nested model gets a 1/0 presence flag ahead of its bytes. The nested CREATOR
        // is called only when the flag is set, so a null value adds just one int.
        if (businessProfile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            businessProfile.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isPro) 1 else 0)
        dest.writeString(responseInfo)
        dest.writeString(responseRate)
        dest.writeString(responseTime)
        // The creator tests this flag with != 0, while it tests the businessProfile flag with ==
        // 0. Both read 1 as present and 0 as absent.
        if (userStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userStatus.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdUserModel> = AdUserModelCreator()
    }

    class AdUserModelCreator : Parcelable.Creator<AdUserModel> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel): AdUserModel =
            AdUserModel(
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                if (source.readInt() == 0) null else AdBusinessProfileModel.CREATOR.createFromParcel(
                    source
                ),
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                if (source.readInt() != 0) AdUserStatusModel.CREATOR.createFromParcel(
                    source
                ) else null
            )

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<AdUserModel?> {
            return arrayOfNulls(size)
        }
    }
}
