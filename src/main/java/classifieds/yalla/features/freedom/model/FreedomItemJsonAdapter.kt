/*
 * Converts between JSON objects and FreedomItem values with Moshi, reading snake_case keys into
 * camelCase constructor arguments and writing them back out. Each delegate adapter is built once
 * from the Moshi instance, and the String, Long and Int ones are each shared by several fields.
 * fromJson gathers each value into a local, then checks the required ones and builds the item in
 * one constructor call. toJson writes the keys back in a fixed order.
 */
package classifieds.yalla.features.freedom.model

import classifieds.yalla.model3.ad.AdParam
import classifieds.yalla.model3.ad.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class FreedomItemJsonAdapter(moshi: Moshi) : JsonAdapter<FreedomItem>() {
    /**
     * selectName returns a position in this list, so the order here must match the numbered
     * branches in fromJson; for example "price_to" is position 11 and lands in priceTo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "friendly_id", "ad_id",
            "title", "description", "group_id", "preselected_group_id", "status_id",
            "is_processing", "price", "price_from", "price_to", "currency", "params",
            "images", "organization")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Built from the boxed Long type and typed as nullable; both friendly_id and ad_id are read
     * through it without a null check.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "friendlyId")

    private val stringAdapter2: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "groupId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isProcessing")

    private val paramListAdapter: JsonAdapter<List<AdParam>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            AdParam::class.java), emptySet(), "params")

    private val imageListAdapter: JsonAdapter<List<Image>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Image::class.java), emptySet(), "images")

    private val organizationAdapter: JsonAdapter<Organization> = moshi.adapter(Organization::class.java,
            emptySet(), "organization")

    /**
     * A repeated key overwrites the earlier value, since each branch just reassigns its local.
     * Required keys fail in two ways: an explicit null that the delegate returns as null throws
     * unexpectedNull as soon as it is read, while an absent key throws missingProperty only after
     * the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): FreedomItem {
        var id: String? = null
        var friendlyId: Long? = null
        var adId: Long? = null
        var title: String? = null
        var description: String? = null
        var groupId: Int? = null
        var preselectedGroupId: Int? = null
        var statusId: Int? = null
        var isProcessing: Boolean? = null
        var price: Int? = null
        var priceFrom: Int? = null
        var priceTo: Int? = null
        var currency: String? = null
        var params: List<AdParam>? = null
        var images: List<Image>? = null
        var organization: Organization? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id is the only string key that rejects null; title, description and currency
                // keep whatever stringAdapter2 returns.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> friendlyId = longAdapter.fromJson(reader)
                2 -> adId = longAdapter.fromJson(reader)
                3 -> title = stringAdapter2.fromJson(reader)
                4 -> description = stringAdapter2.fromJson(reader)
                5 -> groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
                        "group_id", reader)
                6 -> preselectedGroupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preselectedGroupId",
                        "preselected_group_id", reader)
                7 -> statusId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusId",
                        "status_id", reader)
                8 -> isProcessing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isProcessing",
                        "is_processing", reader)
                9 -> price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                        "price", reader)
                10 -> priceFrom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceFrom",
                        "price_from", reader)
                11 -> priceTo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceTo",
                        "price_to", reader)
                12 -> currency = stringAdapter2.fromJson(reader)
                // Unlike images below, params has no null check, so it stays null both when the
                // value is null and when the key is absent.
                13 -> params = paramListAdapter.fromJson(reader)
                14 -> images = imageListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
                        "images", reader)
                15 -> organization = organizationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys, such as "foo" in {"id":"a","foo":1}, get -1. Both the name and
                    // the value must be skipped so that the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, which leaves the reader positioned after this object for any
        // enclosing array or object.
        reader.endObject()
        // Named arguments are evaluated in the order written, so if both id and group_id are
        // missing, the error names id. Only the nine checked fields are required. The seven after
        // images pass through as they were read and are null when absent.
        return FreedomItem(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                groupId = groupId ?: throw Util.missingProperty("groupId", "group_id", reader),
                preselectedGroupId = preselectedGroupId ?: throw Util.missingProperty("preselectedGroupId", "preselected_group_id", reader),
                statusId = statusId ?: throw Util.missingProperty("statusId", "status_id", reader),
                isProcessing = isProcessing ?: throw Util.missingProperty("isProcessing", "is_processing", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                priceFrom = priceFrom ?: throw Util.missingProperty("priceFrom", "price_from", reader),
                priceTo = priceTo ?: throw Util.missingProperty("priceTo", "price_to", reader),
                images = images ?: throw Util.missingProperty("images", "images", reader),
                friendlyId = friendlyId,
                adId = adId,
                title = title,
                description = description,
                currency = currency,
                params = params,
                organization = organization
        )
    }

    /**
     * Writes a name for each of the 16 keys, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: FreedomItem?) {
        // A null item cannot be written here. Callers with nullable values need the nullSafe()
        // wrapper that the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("friendly_id")
        longAdapter.toJson(writer, value_.friendlyId)
        writer.name("ad_id")
        longAdapter.toJson(writer, value_.adId)
        writer.name("title")
        stringAdapter2.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter2.toJson(writer, value_.description)
        writer.name("group_id")
        intAdapter.toJson(writer, value_.groupId)
        writer.name("preselected_group_id")
        intAdapter.toJson(writer, value_.preselectedGroupId)
        writer.name("status_id")
        intAdapter.toJson(writer, value_.statusId)
        writer.name("is_processing")
        booleanAdapter.toJson(writer, value_.isProcessing)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("price_from")
        intAdapter.toJson(writer, value_.priceFrom)
        writer.name("price_to")
        intAdapter.toJson(writer, value_.priceTo)
        writer.name("currency")
        stringAdapter2.toJson(writer, value_.currency)
        writer.name("params")
        paramListAdapter.toJson(writer, value_.params)
        writer.name("images")
        imageListAdapter.toJson(writer, value_.images)
        writer.name("organization")
        organizationAdapter.toJson(writer, value_.organization)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        // The capacity 33 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 11 for "FreedomItem" and one for ")".
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter(").append("FreedomItem").append(')')
        return sb.toString()
    }
}
