/*
 * Converts BusinessFeatures to and from a JSON object with eight optional keys, one per feature,
 * and each key has its own Moshi adapter built in the constructor. fromJson walks the object once
 * and sends each known key, by its position in the options table, to the matching adapter. It
 * skips unknown keys. No key is required, so an empty object yields an instance with all eight
 * features null. toJson writes all eight keys in one fixed order and passes null features straight
 * to their adapters.
 */
package classifieds.yalla.model3.profile.business.features

import classifieds.yalla.model3.profile.business.features.dedicatedurl.DedicatedUrlFeature
import classifieds.yalla.model3.profile.business.features.email.ContactEmailFeature
import classifieds.yalla.model3.profile.business.features.location.LocationFeature
import classifieds.yalla.model3.profile.business.features.phones.ContactPhoneFeature
import classifieds.yalla.model3.profile.business.features.sitelink.SiteLinkFeature
import classifieds.yalla.model3.profile.business.features.skype.ContactSkypeFeature
import classifieds.yalla.model3.profile.business.features.sociallinks.SocialLinkFeature
import classifieds.yalla.model3.profile.business.features.worktime.WorkTimeFeature
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BusinessFeaturesJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessFeatures>() {
    /**
     * selectName returns 0 for "contact_email" through 7 for "work_time", and the when branches in
     * fromJson rely on exactly this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contact_email", "contact_skype", "contact_phones",
            "dedicated_url", "location", "site_link", "social_links", "work_time")
    /**
     * The third argument to each moshi.adapter call names the Kotlin property, not the JSON key.
     */
    private val contactEmailAdapter: JsonAdapter<ContactEmailFeature> =
            moshi.adapter(ContactEmailFeature::class.java, emptySet(), "contactEmailFeature")
    private val contactSkypeAdapter: JsonAdapter<ContactSkypeFeature> =
            moshi.adapter(ContactSkypeFeature::class.java, emptySet(), "contactSkypeFeature")
    private val contactPhoneAdapter: JsonAdapter<ContactPhoneFeature> =
            moshi.adapter(ContactPhoneFeature::class.java, emptySet(), "contactPhoneFeature")
    private val dedicatedUrlAdapter: JsonAdapter<DedicatedUrlFeature> =
            moshi.adapter(DedicatedUrlFeature::class.java, emptySet(), "dedicatedUrlFeature")
    private val locationAdapter: JsonAdapter<LocationFeature> =
            moshi.adapter(LocationFeature::class.java, emptySet(), "locationFeature")
    private val siteLinkAdapter: JsonAdapter<SiteLinkFeature> =
            moshi.adapter(SiteLinkFeature::class.java, emptySet(), "siteLinkFeature")
    private val socialLinksAdapter: JsonAdapter<SocialLinkFeature> =
            moshi.adapter(SocialLinkFeature::class.java, emptySet(), "socialLinksFeature")
    private val workTimeAdapter: JsonAdapter<WorkTimeFeature> =
            moshi.adapter(WorkTimeFeature::class.java, emptySet(), "workTimeFeature")


    override fun fromJson(reader: JsonReader): BusinessFeatures {
        // All eight locals start null and stay null unless their key appears, and that is how an
        // absent feature becomes a null property.
        var contactEmail: ContactEmailFeature? = null
        var contactSkype: ContactSkypeFeature? = null
        var contactPhone: ContactPhoneFeature? = null
        var dedicatedUrl: DedicatedUrlFeature? = null
        var location: LocationFeature? = null
        var siteLink: SiteLinkFeature? = null
        var socialLinks: SocialLinkFeature? = null
        var workTime: WorkTimeFeature? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Results are stored without null checks, so a null returned for an explicit JSON
                // null is kept just like a missing key; a repeated key keeps only its last value.
                0 -> contactEmail = contactEmailAdapter.fromJson(reader)
                1 -> contactSkype = contactSkypeAdapter.fromJson(reader)
                2 -> contactPhone = contactPhoneAdapter.fromJson(reader)
                3 -> dedicatedUrl = dedicatedUrlAdapter.fromJson(reader)
                4 -> location = locationAdapter.fromJson(reader)
                5 -> siteLink = siteLinkAdapter.fromJson(reader)
                6 -> socialLinks = socialLinksAdapter.fromJson(reader)
                7 -> workTime = workTimeAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name is skipped and then its value, so the loop resumes at the
                    // next key and unknown keys are ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is left after this object for whatever called
        // this adapter.
        reader.endObject()
        return BusinessFeatures(
                contactEmailFeature = contactEmail,
                contactSkypeFeature = contactSkype,
                contactPhoneFeature = contactPhone,
                dedicatedUrlFeature = dedicatedUrl,
                locationFeature = location,
                siteLinkFeature = siteLink,
                socialLinksFeature = socialLinks,
                workTimeFeature = workTime
        )
    }

    override fun toJson(writer: JsonWriter, value_: BusinessFeatures?) {
        // A null top-level value is rejected here; an adapter wrapped with nullSafe() deals with
        // null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys follow the order of the options table whichever features are set, and every key is
        // written even when its feature is null.
        writer.name("contact_email")
        contactEmailAdapter.toJson(writer, value_.contactEmailFeature)
        writer.name("contact_skype")
        contactSkypeAdapter.toJson(writer, value_.contactSkypeFeature)
        writer.name("contact_phones")
        contactPhoneAdapter.toJson(writer, value_.contactPhoneFeature)
        writer.name("dedicated_url")
        dedicatedUrlAdapter.toJson(writer, value_.dedicatedUrlFeature)
        writer.name("location")
        locationAdapter.toJson(writer, value_.locationFeature)
        writer.name("site_link")
        siteLinkAdapter.toJson(writer, value_.siteLinkFeature)
        writer.name("social_links")
        socialLinksAdapter.toJson(writer, value_.socialLinksFeature)
        writer.name("work_time")
        workTimeAdapter.toJson(writer, value_.workTimeFeature)
        writer.endObject()
    }

    /**
     * Capacity 38 equals the length of "GeneratedJsonAdapter(BusinessFeatures)", which is 21 + 16
     * + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("BusinessFeatures").append(')')
    }

}
