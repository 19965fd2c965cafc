/*
 * Reads and writes FeaturesUpdateRequest as JSON through Moshi, handing each nested part to an
 * adapter that Moshi resolves for that part's class. fromJson matches each key against a fixed
 * name list and parses its value with the matching delegate. It records in a bitmask which of the
 * thirteen defaulted properties were present, then calls the ordinary constructor when all were,
 * or else the Kotlin defaults constructor found by reflection and cached in constructorRef. toJson
 * writes all fourteen keys in that same fixed order. The name list, the branch numbers in fromJson
 * and the mask bit positions must stay aligned.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import classifieds.yalla.features.profile.my.business.edit.data.api.GreetingMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class FeaturesUpdateRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FeaturesUpdateRequest>() {

    /**
     * selectName returns a key's position in this list, so index 0 is site_link and index 13 is
     * greeting_message. The when branches and the mask bits rely on exactly this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "site_link",
            "contact_skype", "dedicated_url", "social_links",
            "branding", "description", "contact_email",
            "cover", "company_name", "logo",
            "location", "work_time", "contact_phones",
            "greeting_message")

    /**
     * The third argument is the field name Moshi uses when it reports errors from this adapter.
     */
    private val siteLinkRequestAdapter: JsonAdapter<SiteLinkRequest?> =
            moshi.adapter(SiteLinkRequest::class.java, emptySet(), "siteLinkRequest")

    /**
     * One adapter serves every ValueModelRequest property (contact_skype, description,
     * contact_email and company_name), so its error name reads contactSkype for all four.
     */
    private val valueModelRequestAdapter: JsonAdapter<ValueModelRequest?> =
            moshi.adapter(ValueModelRequest::class.java, emptySet(), "contactSkype")

    private val dedicatedUrlRequestAdapter: JsonAdapter<DedicatedUrlRequest?> =
            moshi.adapter(DedicatedUrlRequest::class.java, emptySet(), "dedicatedUrlRequest")

    private val socialLinksRequestAdapter: JsonAdapter<SocialLinksRequest?> =
            moshi.adapter(SocialLinksRequest::class.java, emptySet(), "socialLinksRequest")

    /**
     * Shared in the same way by branding, cover and logo, all of type ImageModelRequest.
     */
    private val imageModelRequestAdapter: JsonAdapter<ImageModelRequest?> =
            moshi.adapter(ImageModelRequest::class.java, emptySet(), "branding")

    private val locationRequestAdapter: JsonAdapter<LocationRequest?> =
            moshi.adapter(LocationRequest::class.java, emptySet(), "locationRequest")

    private val workTimeRequestAdapter: JsonAdapter<WorkTimeRequest?> =
            moshi.adapter(WorkTimeRequest::class.java, emptySet(), "workTimeRequest")

    private val contactPhonesRequestAdapter: JsonAdapter<ContactPhonesRequest?> =
            moshi.adapter(ContactPhonesRequest::class.java, emptySet(), "contactPhonesRequest")

    private val greetingMessageAdapter: JsonAdapter<GreetingMessage?> =
            moshi.adapter(GreetingMessage::class.java, emptySet(), "greetingMessage")

    @Volatile
    private var constructorRef: Constructor<FeaturesUpdateRequest>? = null

    override fun fromJson(reader: JsonReader): FeaturesUpdateRequest? {
        // Starts with all 32 bits set. Bit n, for options index n from 0 to 12, is cleared when
        // that key is read. A bit still set later tells the defaults constructor to use that
        // parameter's default.
        var maskBits = -1
        var siteLinkRequest: SiteLinkRequest? = null
        var contactSkype: ValueModelRequest? = null
        var contactDedicatedUrl: DedicatedUrlRequest? = null
        var socialLinks: SocialLinksRequest? = null
        var branding: ImageModelRequest? = null
        var description: ValueModelRequest? = null
        var contactEmail: ValueModelRequest? = null
        var cover: ImageModelRequest? = null
        var companyName: ValueModelRequest? = null
        var logo: ImageModelRequest? = null
        var location: LocationRequest? = null
        var workTime: WorkTimeRequest? = null
        var contactPhones: ContactPhonesRequest? = null
        var greetingMessage: GreetingMessage? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // site_link
                    siteLinkRequest = siteLinkRequestAdapter.fromJson(reader)
                    // The bit is cleared once the value is read, whatever it parsed to. A repeated
                    // key overwrites the earlier value and leaves the bit cleared.
                    maskBits = maskBits and (0x00000001).inv()
                }
                1 -> {
                    // contact_skype
                    contactSkype = valueModelRequestAdapter.fromJson(reader)
                    maskBits = maskBits and (0x00000002).inv()
                }
                2 -> {
                    // dedicated_url
                    contactDedicatedUrl = dedicatedUrlRequestAdapter.fromJson(reader)
                    maskBits = maskBits and (0x00000004).inv()
                }
                3 -> {
                    // social_links
                    socialLinks = socialLinksRequestAdapter.fromJson(reader)
                    maskBits = maskBits and (0x00000008).inv()
                }
                4 -> {
                    // branding
                    branding = imageModelRequestAdapter.fromJson(reader)
                    maskBits = maskBits and (0x00000010).inv()
                }
                5 -> {
                    // description
                    description = valueModelRequestAdapter.fromJson(reader)
                    maskBits = maskBits and (0x00000020).inv()
                }
                6 -> {
                    // contact_email
                    contactEmail = valueModelRequestAdapter.fromJson(reader)
                    maskBits = maskBits and (0x00000040).inv()
                }
                7 -> {
                    // cover
                    cover = imageModelRequestAdapter.fromJson(reader)
                    maskBits = maskBits and (0x00000080).inv()
                }
                8 -> {
                    // company_name
                    companyName = valueModelRequestAdapter.fromJson(reader)
                    maskBits = maskBits and (0x00000100).inv()
                }
                9 -> {
                    // logo
                    logo = imageModelRequestAdapter.fromJson(reader)
                    maskBits = maskBits and (0x00000200).inv()
                }
                10 -> {
                    // location
                    location = locationRequestAdapter.fromJson(reader)
                    maskBits = maskBits and (0x00000400).inv()
                }
                11 -> {
                    // work_time
                    workTime = workTimeRequestAdapter.fromJson(reader)
                    maskBits = maskBits and (0x00000800).inv()
                }
                12 -> {
                    // contact_phones
                    contactPhones = contactPhonesRequestAdapter.fromJson(reader)
                    maskBits = maskBits and (0x00001000).inv()
                }
                // No mask bit here, because greetingMessage has no default in the constructor. An
                // absent key simply leaves it null, and either constructor receives that null.
                13 -> {
                    // greeting_message
                    greetingMessage = greetingMessageAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unrecognized key and its whole value, including any nested object or
                    // array, are passed over, so reading continues at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 12 from -1 leaves 0xffffe000, so this holds only when all
        // thirteen defaulted keys appeared. For example, if only site_link and logo arrive, bits 0
        // and 9 are cleared, the mask is 0xfffffdfe, and the else branch runs. Since every default
        // is null, both paths yield the same property values.
        if (maskBits == 0xffffe000.toInt()) {
            // All parameters with defaults are provided, it is safe to call the real constructor
            var sitelink = siteLinkRequest
            return FeaturesUpdateRequest(
                    siteLinkRequest = sitelink,
                    contactSkype = contactSkype,
                    dedicatedUrlRequest = contactDedicatedUrl,
                    socialLinksRequest = socialLinks,
                    branding = branding,
                    description = description,
                    contactEmail = contactEmail,
                    cover = cover,
                    companyName = companyName,
                    logo = logo,
                    locationRequest = location,
                    workTimeRequest = workTime,
                    contactPhonesRequest = contactPhones,
                    greetingMessage = greetingMessage
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily looked up)
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter types are the fourteen properties in declaration order, followed
                // by the int mask and the marker. Adding, removing or reordering a property
                // without updating this list makes the lookup throw NoSuchMethodException at
                // runtime.
                localConstructor = FeaturesUpdateRequest::class.java.getDeclaredConstructor(
                        SiteLinkRequest::class.java,
                        ValueModelRequest::class.java,
                        DedicatedUrlRequest::class.java,
                        SocialLinksRequest::class.java,
                        ImageModelRequest::class.java,
                        ValueModelRequest::class.java,
                        ValueModelRequest::class.java,
                        ImageModelRequest::class.java,
                        ValueModelRequest::class.java,
                        ImageModelRequest::class.java,
                        LocationRequest::class.java,
                        WorkTimeRequest::class.java,
                        ContactPhonesRequest::class.java,
                        GreetingMessage::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java)
                this.constructorRef = localConstructor
            }
            val sitelink = siteLinkRequest
            // The mask fills the int slot and null fills the marker slot. The constructor applies
            // the default for every parameter whose bit is still set.
            return localConstructor.newInstance(
                    sitelink,
                    contactSkype,
                    contactDedicatedUrl,
                    socialLinks,
                    branding,
                    description,
                    contactEmail,
                    cover,
                    companyName,
                    logo,
                    location,
                    workTime,
                    contactPhones,
                    greetingMessage,
                    maskBits,
                    null
            )
        }
    }

    /**
     * Writes every key in the same order as options, passing null parts to their delegates too.
     * How a null part appears in the output is left to that delegate and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: FeaturesUpdateRequest?) {
        // Only a null request is rejected here; the properties inside a request may each be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("site_link")
        siteLinkRequestAdapter.toJson(writer, value_.siteLinkRequest)
        writer.name("contact_skype")
        valueModelRequestAdapter.toJson(writer, value_.contactSkype)
        writer.name("dedicated_url")
        dedicatedUrlRequestAdapter.toJson(writer, value_.dedicatedUrlRequest)
        writer.name("social_links")
        socialLinksRequestAdapter.toJson(writer, value_.socialLinksRequest)
        writer.name("branding")
        imageModelRequestAdapter.toJson(writer, value_.branding)
        writer.name("description")
        valueModelRequestAdapter.toJson(writer, value_.description)
        writer.name("contact_email")
        valueModelRequestAdapter.toJson(writer, value_.contactEmail)
        writer.name("cover")
        imageModelRequestAdapter.toJson(writer, value_.cover)
        writer.name("company_name")
        valueModelRequestAdapter.toJson(writer, value_.companyName)
        writer.name("logo")
        imageModelRequestAdapter.toJson(writer, value_.logo)
        writer.name("location")
        locationRequestAdapter.toJson(writer, value_.locationRequest)
        writer.name("work_time")
        workTimeRequestAdapter.toJson(writer, value_.workTimeRequest)
        writer.name("contact_phones")
        contactPhonesRequestAdapter.toJson(writer, value_.contactPhonesRequest)
        writer.name("greeting_message")
        greetingMessageAdapter.toJson(writer, value_.greetingMessage)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the exact length of the result: 21 characters for the prefix with its opening
        // parenthesis, 21 for the class name and 1 for the closing parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("FeaturesUpdateRequest").append(')')
        }
    }
}
