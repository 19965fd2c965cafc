/*
 * Converts a business profile's feature set between JSON and Features, with 27 nullable
 * sub-objects each handled by a delegate adapter. fromJson reads the object once. It stores each
 * recognised value in a local and clears one bit of a mask for each key it reads, and it skips
 * unknown keys. If every key appeared, it calls the public constructor directly. Otherwise it
 * finds Features' Kotlin defaults constructor by reflection, caches it, and passes the mask so
 * that absent properties take their declared defaults. toJson writes all 27 key names in one fixed
 * order.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Moshi is used only while the adapter is built, to resolve the delegates. Apart from the cached
 * constructor, the adapter keeps no state between calls.
 */
class FeaturesJsonAdapter(moshi: Moshi) : JsonAdapter<Features>() {

    /**
     * The position of each name in this list is the index selectName returns. fromJson maps that
     * index to a local variable and to mask bit 1 shl index. Inserting or reordering a name shifts
     * every later index, so the when branches, the bit constants and the constructor argument
     * order must all change with it. Some JSON names differ from the property names:
     * "ppv_discount" feeds discount, and "free_ads_limit" feeds limits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "site_link", "contact_skype", "dedicated_url", "social_links", "branding",
        "description", "label", "no_competitors_ads", "cashback", "contact_email", "cover",
        "badge", "photo_gallery", "personal_manager", "company_name", "logo",
        "extended_info_in_ad", "location", "work_time", "contact_phones", "statistics",
        "ppv_discount", "free_ads_limit", "wallet_cashback", "dynamic_free_ads_limit",
        "dynamic_wallet_balance", "greeting_message"
    )

    /**
     * Each delegate is resolved once from the shared Moshi and reused on every call. The third
     * argument names the Kotlin property the delegate serves.
     */
    private val siteLinkAdapter: JsonAdapter<SiteLink?> = moshi.adapter(SiteLink::class.java, emptySet(), "siteLink")
    private val contactSkypeAdapter: JsonAdapter<ContactSkype?> = moshi.adapter(ContactSkype::class.java, emptySet(), "contactSkype")
    private val dedicatedUrlAdapter: JsonAdapter<DedicatedUrl?> = moshi.adapter(DedicatedUrl::class.java, emptySet(), "dedicatedUrl")
    private val socialLinksAdapter: JsonAdapter<SocialLinks?> = moshi.adapter(SocialLinks::class.java, emptySet(), "socialLinks")
    private val brandingAdapter: JsonAdapter<Branding?> = moshi.adapter(Branding::class.java, emptySet(), "branding")
    private val descriptionAdapter: JsonAdapter<Description?> = moshi.adapter(Description::class.java, emptySet(), "description")
    private val labelAdapter: JsonAdapter<Label?> = moshi.adapter(Label::class.java, emptySet(), "label")
    private val noCompetitorsAdsAdapter: JsonAdapter<NoCompetitorsAds?> = moshi.adapter(NoCompetitorsAds::class.java, emptySet(), "noCompetitorsAds")
    private val cashbackAdapter: JsonAdapter<Cashback?> = moshi.adapter(Cashback::class.java, emptySet(), "cashback")
    private val contactEmailAdapter: JsonAdapter<ContactEmail?> = moshi.adapter(ContactEmail::class.java, emptySet(), "contactEmail")
    private val coverAdapter: JsonAdapter<Cover?> = moshi.adapter(Cover::class.java, emptySet(), "cover")
    private val badgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java, emptySet(), "badge")
    /**
     * photoGallery and statistics are both FeatureStub, so this single adapter also reads and
     * writes the "statistics" key.
     */
    private val photoGalleryAdapter: JsonAdapter<FeatureStub?> = moshi.adapter(FeatureStub::class.java, emptySet(), "photoGallery")
    private val personalManagerAdapter: JsonAdapter<PersonalManager?> = moshi.adapter(PersonalManager::class.java, emptySet(), "personalManager")
    private val companyNameAdapter: JsonAdapter<CompanyName?> = moshi.adapter(CompanyName::class.java, emptySet(), "companyName")
    private val logoAdapter: JsonAdapter<Logo?> = moshi.adapter(Logo::class.java, emptySet(), "logo")
    private val extendedInfoInAdAdapter: JsonAdapter<ExtendedInfoInAd?> = moshi.adapter(ExtendedInfoInAd::class.java, emptySet(), "extendedInfoInAd")
    private val locationAdapter: JsonAdapter<Location?> = moshi.adapter(Location::class.java, emptySet(), "location")
    private val workTimeAdapter: JsonAdapter<WorkTime?> = moshi.adapter(WorkTime::class.java, emptySet(), "workTime")
    private val contactPhonesAdapter: JsonAdapter<ContactPhones?> = moshi.adapter(ContactPhones::class.java, emptySet(), "contactPhones")
    private val discountAdapter: JsonAdapter<Discount?> = moshi.adapter(Discount::class.java, emptySet(), "discount")
    private val limitsAdapter: JsonAdapter<Limits?> = moshi.adapter(Limits::class.java, emptySet(), "limits")
    private val walletCashbackAdapter: JsonAdapter<WalletCashback?> = moshi.adapter(WalletCashback::class.java, emptySet(), "walletCashback")
    private val dynamicFreeAdsLimitAdapter: JsonAdapter<DynamicFreeAdsLimit?> = moshi.adapter(DynamicFreeAdsLimit::class.java, emptySet(), "dynamicFreeAdsLimit")
    private val dynamicWalletBalanceAdapter: JsonAdapter<DynamicWalletBalance?> = moshi.adapter(DynamicWalletBalance::class.java, emptySet(), "dynamicWalletBalance")
    private val greetingMessageAdapter: JsonAdapter<GreetingMessage?> = moshi.adapter(GreetingMessage::class.java, emptySet(), "greetingMessage")

    @Volatile
    private var cachedConstructor: Constructor<Features>? = null

    /**
     * The reader must be positioned at an object, because beginObject expects one. A JSON null for
     * the whole Features value needs a nullSafe() wrapper around this adapter.
     */
    override fun fromJson(reader: JsonReader): Features {
        reader.beginObject()

        // Each set bit marks a property that was absent from the JSON
        var mask = -1

        // A key that never appears leaves its local at null. On the defaults path that null is
        // ignored, because the property's mask bit is still set.
        var siteLink: SiteLink? = null
        var contactSkype: ContactSkype? = null
        var dedicatedUrl: DedicatedUrl? = null
        var socialLinks: SocialLinks? = null
        var branding: Branding? = null
        var description: Description? = null
        var label: Label? = null
        var noCompetitorsAds: NoCompetitorsAds? = null
        var cashback: Cashback? = null
        var contactEmail: ContactEmail? = null
        var cover: Cover? = null
        var badge: Badge? = null
        var photoGallery: FeatureStub? = null
        var personalManager: PersonalManager? = null
        var companyName: CompanyName? = null
        var logo: Logo? = null
        var extendedInfoInAd: ExtendedInfoInAd? = null
        var location: Location? = null
        var workTime: WorkTime? = null
        var contactPhones: ContactPhones? = null
        var statistics: FeatureStub? = null
        var discount: Discount? = null
        var limits: Limits? = null
        var walletCashback: WalletCashback? = null
        var dynamicFreeAdsLimit: DynamicFreeAdsLimit? = null
        var dynamicWalletBalance: DynamicWalletBalance? = null
        var greetingMessage: GreetingMessage? = null

        // If a key appears twice, the later value overwrites the earlier one. An explicit JSON
        // null still clears the key's bit, so "cover": null produces null rather than the default.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName and skipValue discard an unrecognised key together with its whole
                    // value, including nested objects, so the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // Each branch clears the bit whose position equals its options index. For example,
                // "cover" is index 10, so its branch clears 0x400, which is 1 shl 10.
                0 -> { siteLink = siteLinkAdapter.fromJson(reader); mask = mask and 0x1.inv() }
                1 -> { contactSkype = contactSkypeAdapter.fromJson(reader); mask = mask and 0x2.inv() }
                2 -> { dedicatedUrl = dedicatedUrlAdapter.fromJson(reader); mask = mask and 0x4.inv() }
                3 -> { socialLinks = socialLinksAdapter.fromJson(reader); mask = mask and 0x8.inv() }
                4 -> { branding = brandingAdapter.fromJson(reader); mask = mask and 0x10.inv() }
                5 -> { description = descriptionAdapter.fromJson(reader); mask = mask and 0x20.inv() }
                6 -> { label = labelAdapter.fromJson(reader); mask = mask and 0x40.inv() }
                7 -> { noCompetitorsAds = noCompetitorsAdsAdapter.fromJson(reader); mask = mask and 0x80.inv() }
                8 -> { cashback = cashbackAdapter.fromJson(reader); mask = mask and 0x100.inv() }
                9 -> { contactEmail = contactEmailAdapter.fromJson(reader); mask = mask and 0x200.inv() }
                10 -> { cover = coverAdapter.fromJson(reader); mask = mask and 0x400.inv() }
                11 -> { badge = badgeAdapter.fromJson(reader); mask = mask and 0x800.inv() }
                12 -> { photoGallery = photoGalleryAdapter.fromJson(reader); mask = mask and 0x1000.inv() }
                13 -> { personalManager = personalManagerAdapter.fromJson(reader); mask = mask and 0x2000.inv() }
                14 -> { companyName = companyNameAdapter.fromJson(reader); mask = mask and 0x4000.inv() }
                15 -> { logo = logoAdapter.fromJson(reader); mask = mask and 0x8000.inv() }
                16 -> { extendedInfoInAd = extendedInfoInAdAdapter.fromJson(reader); mask = mask and 0x10000.inv() }
                17 -> { location = locationAdapter.fromJson(reader); mask = mask and 0x20000.inv() }
                18 -> { workTime = workTimeAdapter.fromJson(reader); mask = mask and 0x40000.inv() }
                19 -> { contactPhones = contactPhonesAdapter.fromJson(reader); mask = mask and 0x80000.inv() }
                20 -> { statistics = photoGalleryAdapter.fromJson(reader); mask = mask and 0x100000.inv() }
                21 -> { discount = discountAdapter.fromJson(reader); mask = mask and 0x200000.inv() }
                22 -> { limits = limitsAdapter.fromJson(reader); mask = mask and 0x400000.inv() }
                23 -> { walletCashback = walletCashbackAdapter.fromJson(reader); mask = mask and 0x800000.inv() }
                24 -> { dynamicFreeAdsLimit = dynamicFreeAdsLimitAdapter.fromJson(reader); mask = mask and 0x1000000.inv() }
                25 -> { dynamicWalletBalance = dynamicWalletBalanceAdapter.fromJson(reader); mask = mask and 0x2000000.inv() }
                26 -> { greetingMessage = greetingMessageAdapter.fromJson(reader); mask = mask and 0x4000000.inv() }
            }
        }
        // endObject consumes the closing brace and leaves the reader after this object, ready for
        // any enclosing adapter to continue.
        reader.endObject()

        // All properties present: no defaults needed
        if (mask == -0x8000000) {
            // Clearing bits 0 to 26 of -1 gives -0x8000000 (0xF8000000). The five high bits are
            // never touched, so the mask equals this value exactly when all 27 keys were read. If
            // only "logo" (index 15) was missing, the mask is -0x8000000 plus 0x8000, which is
            // -0x7FF8000, and the defaults path runs instead.
            return Features(
                siteLink,
                contactSkype,
                dedicatedUrl,
                socialLinks,
                branding,
                description,
                label,
                noCompetitorsAds,
                cashback,
                contactEmail,
                cover,
                badge,
                photoGallery,
                personalManager,
                companyName,
                logo,
                extendedInfoInAd,
                location,
                workTime,
                contactPhones,
                statistics,
                discount,
                limits,
                walletCashback,
                dynamicFreeAdsLimit,
                dynamicWalletBalance,
                greetingMessage
            )
        }

        // The synthetic defaults constructor fills in properties whose bit is still set
        val constructor = cachedConstructor
            ?: Features::class.java.getDeclaredConstructor(
                SiteLink::class.java,
                ContactSkype::class.java,
                DedicatedUrl::class.java,
                SocialLinks::class.java,
                Branding::class.java,
                Description::class.java,
                Label::class.java,
                NoCompetitorsAds::class.java,
                Cashback::class.java,
                ContactEmail::class.java,
                Cover::class.java,
                Badge::class.java,
                FeatureStub::class.java,
                PersonalManager::class.java,
                CompanyName::class.java,
                Logo::class.java,
                ExtendedInfoInAd::class.java,
                Location::class.java,
                WorkTime::class.java,
                ContactPhones::class.java,
                FeatureStub::class.java,
                Discount::class.java,
                Limits::class.java,
                WalletCashback::class.java,
                DynamicFreeAdsLimit::class.java,
                DynamicWalletBalance::class.java,
                GreetingMessage::class.java,
                Int::class.javaPrimitiveType!!,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }

        // Arguments follow the property order, then the mask and null for the marker parameter;
        // that parameter list must match the getDeclaredConstructor lookup exactly. If Features
        // had no such constructor, the lookup would throw NoSuchMethodException the first time an
        // object arrives with a key missing. Reflection wraps any exception thrown inside the
        // constructor in InvocationTargetException.
        return constructor.newInstance(
            siteLink, contactSkype, dedicatedUrl, socialLinks, branding,
            description, label, noCompetitorsAds, cashback, contactEmail,
            cover, badge, photoGallery, personalManager, companyName,
            logo, extendedInfoInAd, location, workTime, contactPhones,
            statistics, discount, limits, walletCashback, dynamicFreeAdsLimit,
            dynamicWalletBalance, greetingMessage, mask, null
        )
    }

    /**
     * Each name is followed by its delegate writing the value, in the same order as the options
     * list, so a written object reads back through the same indices.
     */
    override fun toJson(writer: JsonWriter, value: Features?) {
        // This adapter rejects null directly. Nullable Features values must go through a
        // nullSafe() wrapper.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("site_link"); siteLinkAdapter.toJson(writer, value.siteLink)
        writer.name("contact_skype"); contactSkypeAdapter.toJson(writer, value.contactSkype)
        writer.name("dedicated_url"); dedicatedUrlAdapter.toJson(writer, value.dedicatedUrl)
        writer.name("social_links"); socialLinksAdapter.toJson(writer, value.socialLinks)
        writer.name("branding"); brandingAdapter.toJson(writer, value.branding)
        writer.name("description"); descriptionAdapter.toJson(writer, value.description)
        writer.name("label"); labelAdapter.toJson(writer, value.label)
        writer.name("no_competitors_ads"); noCompetitorsAdsAdapter.toJson(writer, value.noCompetitorsAds)
        writer.name("cashback"); cashbackAdapter.toJson(writer, value.cashback)
        writer.name("contact_email"); contactEmailAdapter.toJson(writer, value.contactEmail)
        writer.name("cover"); coverAdapter.toJson(writer, value.cover)
        writer.name("badge"); badgeAdapter.toJson(writer, value.badge)
        writer.name("photo_gallery"); photoGalleryAdapter.toJson(writer, value.photoGallery)
        writer.name("personal_manager"); personalManagerAdapter.toJson(writer, value.personalManager)
        writer.name("company_name"); companyNameAdapter.toJson(writer, value.companyName)
        writer.name("logo"); logoAdapter.toJson(writer, value.logo)
        writer.name("extended_info_in_ad"); extendedInfoInAdAdapter.toJson(writer, value.extendedInfoInAd)
        writer.name("location"); locationAdapter.toJson(writer, value.location)
        writer.name("work_time"); workTimeAdapter.toJson(writer, value.workTime)
        writer.name("contact_phones"); contactPhonesAdapter.toJson(writer, value.contactPhones)
        // statistics is written with photoGalleryAdapter, matching how it is read.
        writer.name("statistics"); photoGalleryAdapter.toJson(writer, value.statistics)
        // These two key names must stay equal to their entries in the options list. Otherwise a
        // written object would not read back into discount and limits.
        writer.name("ppv_discount"); discountAdapter.toJson(writer, value.discount)
        writer.name("free_ads_limit"); limitsAdapter.toJson(writer, value.limits)
        writer.name("wallet_cashback"); walletCashbackAdapter.toJson(writer, value.walletCashback)
        writer.name("dynamic_free_ads_limit"); dynamicFreeAdsLimitAdapter.toJson(writer, value.dynamicFreeAdsLimit)
        writer.name("dynamic_wallet_balance"); dynamicWalletBalanceAdapter.toJson(writer, value.dynamicWalletBalance)
        writer.name("greeting_message"); greetingMessageAdapter.toJson(writer, value.greetingMessage)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapter and its target type, with no per-instance data.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Features)"
    }
}
