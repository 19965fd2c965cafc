/*
 * Reads and writes PostingAd as JSON through Moshi, mapping snake_case keys such as is_negotiable
 * and category_id onto the model's properties. Each field goes to a delegate adapter taken from
 * the Moshi instance at construction, so nested types like AdParam, AdImageDTO and AdCampaign use
 * whatever adapters that Moshi provides. fromJson gathers values into locals and tracks five keys
 * in a bit mask. It then calls the PostingAd constructor directly, or, if any of those five keys
 * was absent, a cached reflective constructor that lets PostingAd supply its own defaults. toJson
 * writes every key in the same order as the read options.
 */
package classifieds.yalla.features.ad.postingv2.params.models

import com.squareup.moshi.internal.Util as JsonExceptions
import classifieds.yalla.ads.data.model.AdImageDTO
import classifieds.yalla.model3.ad.AdParam
import classifieds.yalla.model3.ad.ppv.AdCampaign
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PostingAdJsonAdapter(moshi: Moshi) : JsonAdapter<PostingAd>() {

    /**
     * Key order here defines the indices selectName returns in fromJson, so case 0 is id and case
     * 24 is image_order; inserting or reordering a key means renumbering the cases. Some JSON
     * names differ from the property names, e.g. hide_phone for isHidePhone and campaign for
     * campaigns.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "params",
            "images", "is_negotiable", "lat", "lng", "email", "username", "mobile",
            "description", "title", "category_id", "price", "old_price", "currency",
            "symbol", "url", "is_hide_house_number", "hide_phone", "is_private_ad",
            "city_id", "city", "available_campaign_types", "campaign", "image_order")

    /**
     * One instance serves id, category_id and city_id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    private val listOfAdParamAdapter: JsonAdapter<List<AdParam>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            AdParam::class.java), emptySet(), "params")

    private val listOfAdImageDTOAdapter: JsonAdapter<List<AdImageDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            AdImageDTO::class.java), emptySet(), "images")

    /**
     * Serves both is_negotiable and hide_phone.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isNegotiable")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "lat")

    /**
     * Serves every nullable string key, from email through url plus city.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "email")

    /**
     * Used for is_hide_house_number and is_private_ad, where fromJson treats a null result as an
     * error instead of storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isHideHouseNumber")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "availableCampaignTypes")

    private val nullableListOfAdCampaignAdapter: JsonAdapter<List<AdCampaign>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        AdCampaign::class.java), emptySet(), "campaigns")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Int::class.javaObjectType), emptySet(), "imageOrder")

    /**
     * Volatile so a constructor cached by one thread is visible to others; caching avoids
     * repeating the reflective lookup on later calls.
     */
    @Volatile
    private var constructorRef: Constructor<PostingAd>? = null

    override fun fromJson(reader: JsonReader): PostingAd {
        var id: Long? = null
        var params: List<AdParam>? = null
        var images: List<AdImageDTO>? = null
        var isNegotiable: Boolean? = null
        var lat: Double? = null
        var lng: Double? = null
        var email: String? = null
        var username: String? = null
        var mobile: String? = null
        var description: String? = null
        var title: String? = null
        var categoryId: Long? = null
        var price: String? = null
        var oldPrice: String? = null
        var currency: String? = null
        var symbol: String? = null
        var url: String? = null
        // Starts at false instead of null so both constructor paths receive a Boolean; when the
        // key is absent its mask bit stays set and PostingAd's default replaces this placeholder.
        var isHideHouseNumber: Boolean? = false
        var isHidePhone: Boolean? = null
        var isPrivateAd: Boolean? = false
        var cityId: Long? = null
        var city: String? = null
        var availableCampaignTypes: List<String>? = null
        var campaigns: List<AdCampaign>? = null
        var imageOrder: List<Int>? = null
        // Bits 17 to 21 stand for isHideHouseNumber, isHidePhone, isPrivateAd, cityId and city, in
        // constructor order; a set bit means the key was not seen, and -1 starts with every bit
        // set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not listed.
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                // An explicit JSON null throws here at once; a missing params key is only caught
                // after endObject, through missingProperty.
                1 -> params = listOfAdParamAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("params", "params", reader)
                2 -> images = listOfAdImageDTOAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("images", "images", reader)
                3 -> isNegotiable = nullableBooleanAdapter.fromJson(reader)
                4 -> lat = nullableDoubleAdapter.fromJson(reader)
                5 -> lng = nullableDoubleAdapter.fromJson(reader)
                6 -> email = nullableStringAdapter.fromJson(reader)
                7 -> username = nullableStringAdapter.fromJson(reader)
                8 -> mobile = nullableStringAdapter.fromJson(reader)
                9 -> description = nullableStringAdapter.fromJson(reader)
                10 -> title = nullableStringAdapter.fromJson(reader)
                11 -> categoryId = nullableLongAdapter.fromJson(reader)
                12 -> price = nullableStringAdapter.fromJson(reader)
                13 -> oldPrice = nullableStringAdapter.fromJson(reader)
                14 -> currency = nullableStringAdapter.fromJson(reader)
                15 -> symbol = nullableStringAdapter.fromJson(reader)
                16 -> url = nullableStringAdapter.fromJson(reader)
                17 -> {
                    isHideHouseNumber = booleanAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("isHideHouseNumber",
                                    "is_hide_house_number", reader)
                    // -131073 is the inverse of 1 shl 17, so this clears bit 17 only; the cases
                    // below clear bits 18 to 21 the same way.
                    mask0 = mask0 and -131073
                }
                18 -> {
                    // Unlike is_hide_house_number, an explicit null is accepted and still clears
                    // the bit, so it overrides PostingAd's default with null.
                    isHidePhone = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -262145
                }
                19 -> {
                    isPrivateAd = booleanAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("isPrivateAd", "is_private_ad",
                                    reader)
                    mask0 = mask0 and -524289
                }
                20 -> {
                    cityId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and -1048577
                }
                21 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -2097153
                }
                // Keys 22 to 24, like id through url, have no mask bit, so when absent they are
                // passed as null and no constructor default applies.
                22 -> availableCampaignTypes = nullableListOfStringAdapter.fromJson(reader)
                23 -> campaigns = nullableListOfAdCampaignAdapter.fromJson(reader)
                24 -> imageOrder = nullableListOfIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4063233 is -1 with bits 17 to 21 cleared (131072+262144+524288+1048576+2097152 =
        // 4063232), which holds only when all five defaulted keys appeared.
        if (mask0 == -4063233) {
            return PostingAd(
                id = id, params = params ?: throw JsonExceptions.missingProperty("params", "params", reader),
                images = images ?: throw JsonExceptions.missingProperty("images", "images", reader),
                isNegotiable = isNegotiable,
                lat = lat, lng = lng, email = email, username = username, mobile = mobile,
                description = description, title = title, categoryId = categoryId,
                price = price, oldPrice = oldPrice, currency = currency, symbol = symbol, url = url,
                isHideHouseNumber = isHideHouseNumber!!, isHidePhone = isHidePhone,
                isPrivateAd = isPrivateAd!!, cityId = cityId, city = city,
                availableCampaignTypes = availableCampaignTypes, campaigns = campaigns,
                imageOrder = imageOrder
            )
        } else {
            // Example: {"params":[],"images":[],"hide_phone":true} leaves mask0 = -1 and -262145 =
            // -262145, so this branch runs, isHidePhone is passed as true, and bits 17, 19, 20 and
            // 21 make the other four take PostingAd's defaults.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The types mirror PostingAd's primary constructor, then the Int mask and the
                // marker type of Kotlin's default-argument constructor; if PostingAd's parameters
                // change, this list must follow or the lookup throws NoSuchMethodException.
                localConstructor = PostingAd::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    List::class.java, List::class.java, Boolean::class.javaObjectType,
                        Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Long::class.javaObjectType, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, Boolean::class.java,
                        Boolean::class.javaObjectType, Boolean::class.java, Long::class.javaObjectType,
                        String::class.java, List::class.java, List::class.java, List::class.java, Int::class.java,
                        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // mask0 fills the mask slot and null the marker slot; params and images have no mask
            // bit, so a missing one still throws.
            return localConstructor.newInstance(id,
                    params ?: throw JsonExceptions.missingProperty("params", "params", reader),
                    images ?: throw JsonExceptions.missingProperty("images", "images", reader),
                    isNegotiable, lat, lng, email, username, mobile, description, title,
                    categoryId, price, oldPrice, currency, symbol, url, isHideHouseNumber,
                    isHidePhone, isPrivateAd, cityId, city, availableCampaignTypes, campaigns,
                imageOrder, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PostingAd?) {
        // Null is rejected; wrapping this adapter with nullSafe() is how a null PostingAd gets
        // written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in option order; whether a key holding null appears depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)
        writer.name("params")
        listOfAdParamAdapter.toJson(writer, value.params)
        writer.name("images")
        listOfAdImageDTOAdapter.toJson(writer, value.images)
        writer.name("is_negotiable")
        nullableBooleanAdapter.toJson(writer, value.isNegotiable)
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        nullableDoubleAdapter.toJson(writer, value.lng)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value.username)
        writer.name("mobile")
        nullableStringAdapter.toJson(writer, value.mobile)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("category_id")
        nullableLongAdapter.toJson(writer, value.categoryId)
        writer.name("price")
        nullableStringAdapter.toJson(writer, value.price)
        writer.name("old_price")
        nullableStringAdapter.toJson(writer, value.oldPrice)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("symbol")
        nullableStringAdapter.toJson(writer, value.symbol)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("is_hide_house_number")
        booleanAdapter.toJson(writer, value.isHideHouseNumber)
        writer.name("hide_phone")
        nullableBooleanAdapter.toJson(writer, value.isHidePhone)
        writer.name("is_private_ad")
        booleanAdapter.toJson(writer, value.isPrivateAd)
        writer.name("city_id")
        nullableLongAdapter.toJson(writer, value.cityId)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("available_campaign_types")
        nullableListOfStringAdapter.toJson(writer, value.availableCampaignTypes)
        // Singular campaign matches the key fromJson reads for campaigns.
        writer.name("campaign")
        nullableListOfAdCampaignAdapter.toJson(writer, value.campaigns)
        writer.name("image_order")
        nullableListOfIntAdapter.toJson(writer, value.imageOrder)
        writer.endObject()
    }

        override fun toString(): String {
            // Capacity 31 is exactly the length of the result, GeneratedJsonAdapter(PostingAd).
            return StringBuilder(31).append("GeneratedJsonAdapter(").append("PostingAd")
                .append(')').toString()
        }
}
