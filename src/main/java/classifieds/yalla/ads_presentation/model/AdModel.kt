/*
 * AdModel holds one ad's display data and turns it into a Parcel by hand, without generated code.
 * writeToParcel writes the fields in a fixed sequence, and CREATOR.createFromParcel reads them
 * back in that same sequence, passing them to the constructor by position. Any change to one side
 * must be mirrored on the other. A nullable value is preceded by an int marker: 0 means absent and
 * 1 means present. A list is preceded by its size. hasProBadge and isApplyJobAvailable derive
 * display decisions from the stored fields.
 */
package classifieds.yalla.ads_presentation.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.ads.domain.model.AdBusiness
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.data.model.AnalyticsTrackingInfo
import common.model.Identifiable
import kotlinx.parcelize.parcelableCreator
import java.util.ArrayList

/**
 * Parameter order matters because createFromParcel passes its reads positionally. A new field has
 * to go into the same slot here, in writeToParcel and in createFromParcel.
 */
data class AdModel(
    val id: Long,
    val title: String,
    val users: List<Long>,
    val isVip: Boolean,
    val label: String?,
    val firstThumbnailImageUrl: String?,
    val priceInfo: AdPriceInfoModel?,
    val isIdentity: Boolean,
    val isPPV: Boolean,
    val statusId: Int,
    val isDeactivated: Boolean,
    val hideChat: Boolean,
    val isPendingPayment: Boolean,
    val isRejected: Boolean,
    val isFreedom: Boolean,
    val isWaiting: Boolean,
    val placeholderColor: Int,
    val isNegotiable: Boolean,
    val nationalPrice: Double?,
    val formattedPrice: String?,
    val nationalFormattedPrice: String?,
    val nationalOldFormattedPrice: String?,
    val shows: String,
    val mobile: String,
    val showNationalOldPrice: Boolean,
    val businessModel: AdBusiness?,
    val campaigns: List<AdCampaignModel>,
    val paidFeatures: ArrayList<AdPaidFeatureModel>?,
    val ppvPrice: Long?,
    val minPriceFormatted: String?,
    val cityId: Long,
    val price: Long,
    val oldPrice: Long,
    val currency: String,
    val createdTime: Long,
    val responseType: Int,
    val categoryId: CategoryIdModel,
    val user: AdUserModel?,
    val trackingInfos: List<AnalyticsTrackingInfo>,
    val isFavorite: Boolean,
    val isMyAd: Boolean
) : Identifiable, Parcelable {
    /**
     * Satisfies Identifiable by returning the ad's own id field.
     */
    override fun id(): Long = id

    /**
     * A non-null businessModel decides the result on its own, even when its proBadgeAvailable is
     * false. Only when businessModel is null does user.isPro count, and when both are null the
     * result is false. For example, businessModel null and user.isPro true gives true.
     */
    val hasProBadge: Boolean
        get() = businessModel?.proBadgeAvailable ?: user?.isPro ?: false

    /**
     * All four checks must pass, and responseType must be exactly 1. For example, responseType 2
     * gives false even for an active, unrejected ad. isPendingPayment and isWaiting are not
     * consulted.
     */
    fun isApplyJobAvailable(): Boolean {
        // status 4 never allows applying
        return !isRejected && statusId != 4 && !isDeactivated && responseType == 1
    }

    /**
     * Booleans are written as ints, 1 for true and 0 for false. The reader turns them back with
     * `!= 0`.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        // The count goes first, so the reader knows how many longs follow. An empty list writes
        // just 0.
        parcel.writeInt(users.size)
        users.forEach { parcel.writeLong(it) }
        parcel.writeInt(if (isVip) 1 else 0)
        parcel.writeString(label)
        parcel.writeString(firstThumbnailImageUrl)
        // After the marker, priceInfo writes its fields inline with its own writeToParcel, not
        // writeParcelable. No class name is recorded, so the reader must call
        // AdPriceInfoModel.CREATOR directly.
        if (priceInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            priceInfo.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isIdentity) 1 else 0)
        parcel.writeInt(if (isPPV) 1 else 0)
        parcel.writeInt(statusId)
        parcel.writeInt(if (isDeactivated) 1 else 0)
        parcel.writeInt(if (hideChat) 1 else 0)
        parcel.writeInt(if (isPendingPayment) 1 else 0)
        parcel.writeInt(if (isRejected) 1 else 0)
        parcel.writeInt(if (isFreedom) 1 else 0)
        parcel.writeInt(if (isWaiting) 1 else 0)
        parcel.writeInt(placeholderColor)
        parcel.writeInt(if (isNegotiable) 1 else 0)
        if (nationalPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(nationalPrice)
        }
        parcel.writeString(formattedPrice)
        parcel.writeString(nationalFormattedPrice)
        parcel.writeString(nationalOldFormattedPrice)
        parcel.writeString(shows)
        parcel.writeString(mobile)
        parcel.writeInt(if (showNationalOldPrice) 1 else 0)
        // writeParcelable records null itself, so no separate marker is written here. The reader
        // matches it with readParcelable and the class loader.
        parcel.writeParcelable(businessModel, flags)
        parcel.writeInt(campaigns.size)
        campaigns.forEach { it.writeToParcel(parcel, flags) }
        // A present list writes two ints before its items: the marker 1, then the size. So an
        // empty list writes 1, 0, which stays distinct from null's single 0.
        if (paidFeatures == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(paidFeatures.size)
            paidFeatures.forEach { it.writeToParcel(parcel, flags) }
        }
        if (ppvPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(ppvPrice)
        }
        parcel.writeString(minPriceFormatted)
        parcel.writeLong(cityId)
        parcel.writeLong(price)
        parcel.writeLong(oldPrice)
        parcel.writeString(currency)
        parcel.writeLong(createdTime)
        parcel.writeInt(responseType)
        // categoryId is never null, and the reader relies on this by applying !! to its
        // readParcelable.
        parcel.writeParcelable(categoryId, flags)
        if (user == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
        parcel.writeInt(trackingInfos.size)
        // Each tracking info is written with writeParcelable, unlike campaigns, which are written
        // inline. The two lists must be read back with their matching calls.
        trackingInfos.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeInt(if (isMyAd) 1 else 0)
    }

    /**
     * Returns 0, meaning the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdModel> {
            // Needed for the cast of ArrayList<AnalyticsTrackingInfo?> to
            // List<AnalyticsTrackingInfo>, which the compiler cannot check.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): AdModel {
                // Each argument consumes the parcel in exactly the order writeToParcel produced
                // it. title, shows, mobile and currency use readString()!!, so a null read for any
                // of them throws a NullPointerException.
                return AdModel(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt().let { size -> ArrayList<Long>(size).apply { repeat(size) { add(parcel.readLong()) } } },
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else AdPriceInfoModel.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readParcelable<AdBusiness>(AdModel::class.java.classLoader),
                    parcel.readInt().let { size -> ArrayList<AdCampaignModel>(size).apply { repeat(size) { add(parcelableCreator<AdCampaignModel>().createFromParcel(parcel)) } } },
                    if (parcel.readInt() == 0) null
                    else parcel.readInt().let { size -> ArrayList<AdPaidFeatureModel>(size).apply { repeat(size) { add(AdPaidFeatureModel.CREATOR.createFromParcel(parcel)) } } },
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readParcelable<CategoryIdModel>(AdModel::class.java.classLoader)!!,
                    if (parcel.readInt() == 0) null else AdUserModel.CREATOR.createFromParcel(parcel),
                    parcel.readInt().let { size -> ArrayList<AnalyticsTrackingInfo?>(size).apply { repeat(size) { add(parcel.readParcelable<AnalyticsTrackingInfo>(AdModel::class.java.classLoader)) } } } as List<AnalyticsTrackingInfo>,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            // Returns a null-filled array of the requested size, which Parcel fills when reading
            // arrays of AdModel.
            override fun newArray(size: Int): Array<AdModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
