/*
 * Converts AdCampaign to and from a JSON object with four required keys. fromJson reads the keys
 * in any order and stores each one in a nullable local as it appears. After endObject it builds
 * the object and fails if any key was missing. toJson writes all four keys in the order id, type,
 * status, params.
 */
package classifieds.yalla.model3.ad.ppv

import com.squareup.moshi.internal.Util as JsonExceptions

class AdCampaignJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<AdCampaign>() {

    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(
            "id",
            "type",
            "status",
            "params")

    private val idAdapter: com.squareup.moshi.JsonAdapter<Long> = moshi.adapter(Long::class.java, setOf(),
            "id")

    /**
     * Both the type and status fields use this adapter.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
            moshi.adapter(String::class.java, setOf(), "type")

    private val paramsAdapter: com.squareup.moshi.JsonAdapter<List<AdCampaignParam>> =
            moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
            AdCampaignParam::class.java), setOf(), "params")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): AdCampaign {
        var id: Long? = null
        var type: String? = null
        var status: String? = null
        var params: List<AdCampaignParam>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Every field is required: a JSON null throws here at once, which gives a
                // different error from a key that never appears.
                0 -> id = idAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("type", "type", reader)
                2 -> status = stringAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("status", "status",
                        reader)
                3 -> params = paramsAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("params", "params", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()

                    // An unmatched name comes back as -1 and is still unread, so the name and its
                    // value are both skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With duplicate keys the last value wins; for example, an object without params stops
        // here with a missing-property error for params.
        return AdCampaign(
                id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                type = type ?: throw JsonExceptions.missingProperty("type", "type",
                        reader),
                status = status ?: throw JsonExceptions.missingProperty("status",
                        "status", reader),
                params = params ?: throw JsonExceptions.missingProperty("params",
                        "params", reader)
        )
    }

    /**
     * A null value is rejected instead of being written as JSON null; wrap the adapter with
     * nullSafe to allow it.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: AdCampaign?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("params")
        paramsAdapter.toJson(writer, value_.params)
        writer.endObject()
    }

    override fun toString(): String {
        // 32 is the exact length of the result: 21 for the prefix, 10 for the class name and 1 for
        // the closing parenthesis.
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("AdCampaign").append(')')
        }
    }
}
