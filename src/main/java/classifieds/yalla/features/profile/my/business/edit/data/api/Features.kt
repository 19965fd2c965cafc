/*
 * Holds the set of optional business-profile features parsed from JSON by Moshi and carries them
 * between Android components as a Parcelable. Each feature is its own nested Parcelable type, and
 * null means the feature was absent. writeToParcel and FeaturesCreator.createFromParcel share one
 * positional layout: for each of the 27 properties in declaration order there is an int flag,
 * followed by that feature's own data when the flag is 1. Adding, removing or reordering a
 * property therefore means changing the constructor, the writer and the reader together, at the
 * same position.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Features(
    @Json(name = "site_link")
    val siteLink: SiteLink? = null,
    @Json(name = "contact_skype")
    val contactSkype: ContactSkype? = null,
    @Json(name = "dedicated_url")
    val dedicatedUrl: DedicatedUrl? = null,
    @Json(name = "social_links")
    val socialLinks: SocialLinks? = null,
    @Json(name = "branding")
    val branding: Branding? = null,
    @Json(name = "description")
    val description: Description? = null,
    @Json(name = "label")
    val label: Label? = null,
    @Json(name = "no_competitors_ads")
    val noCompetitorsAds: NoCompetitorsAds? = null,
    @Json(name = "cashback")
    val cashback: Cashback? = null,
    @Json(name = "contact_email")
    val contactEmail: ContactEmail? = null,
    @Json(name = "cover")
    val cover: Cover? = null,
    @Json(name = "badge")
    val badge: Badge? = null,
    @Json(name = "photo_gallery")
    val photoGallery: FeatureStub? = null,
    @Json(name = "personal_manager")
    val personalManager: PersonalManager? = null,
    @Json(name = "company_name")
    val companyName: CompanyName? = null,
    @Json(name = "logo")
    val logo: Logo? = null,
    @Json(name = "extended_info_in_ad")
    val extendedInfoInAd: ExtendedInfoInAd? = null,
    @Json(name = "location")
    val location: Location? = null,
    @Json(name = "work_time")
    val workTime: WorkTime? = null,
    @Json(name = "contact_phones")
    val contactPhones: ContactPhones? = null,
    @Json(name = "statistics")
    val statistics: FeatureStub? = null,
    @Json(name = "ppv_discount")
    val discount: Discount? = null,
    @Json(name = "free_ads_limit")
    val limits: Limits? = null,
    @Json(name = "wallet_cashback")
    val walletCashback: WalletCashback? = null,
    @Json(name = "dynamic_free_ads_limit")
    val dynamicFreeAdsLimit: DynamicFreeAdsLimit? = null,
    @Json(name = "dynamic_wallet_balance")
    val dynamicWalletBalance: DynamicWalletBalance? = null,
    @Json(name = "greeting_message")
    val greetingMessage: GreetingMessage? = null
) : Parcelable {
    // Writes each property in constructor order as a presence flag, 1 or 0, followed by the nested
    // object's own writeToParcel output when the flag is 1. For example, if only siteLink and
    // greetingMessage are set, the parcel holds 1, the siteLink data, then 25 zeros, then 1 and
    // the greetingMessage data. The flags argument is passed unchanged to every nested writer.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is written before the payload because the reader checks readInt() == 0 to
        // decide whether a nested object follows. Any nonzero value would also be read as present.
        if (siteLink != null) {
            dest.writeInt(1)
            siteLink.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (contactSkype != null) {
            dest.writeInt(1)
            contactSkype.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (dedicatedUrl != null) {
            dest.writeInt(1)
            dedicatedUrl.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (socialLinks != null) {
            dest.writeInt(1)
            socialLinks.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (branding != null) {
            dest.writeInt(1)
            branding.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (description != null) {
            dest.writeInt(1)
            description.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (label != null) {
            dest.writeInt(1)
            label.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (noCompetitorsAds != null) {
            dest.writeInt(1)
            noCompetitorsAds.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (cashback != null) {
            dest.writeInt(1)
            cashback.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (contactEmail != null) {
            dest.writeInt(1)
            contactEmail.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (cover != null) {
            dest.writeInt(1)
            cover.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (badge != null) {
            dest.writeInt(1)
            badge.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // photoGallery is the 13th entry in the layout, and the reader restores it with
        // FeatureStub.CREATOR. It is told apart from statistics only by its position.
        if (photoGallery != null) {
            dest.writeInt(1)
            photoGallery.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (personalManager != null) {
            dest.writeInt(1)
            personalManager.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (companyName != null) {
            dest.writeInt(1)
            companyName.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (logo != null) {
            dest.writeInt(1)
            logo.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (extendedInfoInAd != null) {
            dest.writeInt(1)
            extendedInfoInAd.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (location != null) {
            dest.writeInt(1)
            location.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (workTime != null) {
            dest.writeInt(1)
            workTime.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (contactPhones != null) {
            dest.writeInt(1)
            contactPhones.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // statistics is the 21st entry and is also restored with FeatureStub.CREATOR. Swapping its
        // block with photoGallery's would swap the two values silently, because both have the same
        // type.
        if (statistics != null) {
            dest.writeInt(1)
            statistics.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (discount != null) {
            dest.writeInt(1)
            discount.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (limits != null) {
            dest.writeInt(1)
            limits.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (walletCashback != null) {
            dest.writeInt(1)
            walletCashback.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (dynamicFreeAdsLimit != null) {
            dest.writeInt(1)
            dynamicFreeAdsLimit.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (dynamicWalletBalance != null) {
            dest.writeInt(1)
            dynamicWalletBalance.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // greetingMessage is the last entry, so nothing may be written after it unless the reader
        // also reads it after the greetingMessage argument.
        if (greetingMessage != null) {
            dest.writeInt(1)
            greetingMessage.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    // Returns 0, declaring no special contents such as file descriptors among the marshalled data.
    override fun describeContents(): Int = 0

    // Rebuilds a Features from a parcel written by writeToParcel. It relies on the parcel's read
    // position advancing through the flags and nested payloads in exactly the written order.
    class FeaturesCreator : Parcelable.Creator<Features> {
        /**
         * Kotlin evaluates these positional constructor arguments left to right, so each readInt()
         * consumes the flag for the next property before its payload is read. A flag of 0 yields
         * null without reading anything further. SocialLinks, Cashback, CompanyName and
         * WalletCashback are obtained through kotlinx.parcelize's parcelableCreator<T>(), and the
         * others through their CREATOR fields. Both kinds return a Parcelable.Creator for the
         * type, so the byte layout depends only on each type's own writer and reader.
         */
        override fun createFromParcel(parcel: Parcel): Features = Features(
        if (parcel.readInt() == 0) null else SiteLink.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ContactSkype.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DedicatedUrl.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<SocialLinks>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Branding.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Label.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else NoCompetitorsAds.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<Cashback>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ContactEmail.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Cover.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Badge.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else FeatureStub.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PersonalManager.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<CompanyName>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Logo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ExtendedInfoInAd.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else WorkTime.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ContactPhones.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else FeatureStub.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Discount.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Limits.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<WalletCashback>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DynamicFreeAdsLimit.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DynamicWalletBalance.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else GreetingMessage.CREATOR.createFromParcel(parcel)
        )

        /**
         * Returns an array of the requested size with every slot null, as the Creator contract
         * expects for typed arrays.
         */
        override fun newArray(size: Int): Array<Features?> = arrayOfNulls(size)
    }

    // Android locates a Parcelable's creator through a static field named CREATOR on the class.
    // @JvmField exposes this property as that plain static field instead of a getter on the
    // companion.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Features> = FeaturesCreator()
    }
}
