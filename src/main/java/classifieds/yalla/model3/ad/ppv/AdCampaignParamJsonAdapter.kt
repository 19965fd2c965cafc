/*
 * Maps AdCampaignParam to and from a JSON object with two keys, using one String adapter for both.
 * Both keys are required, and a null or missing value raises an error that names the field.
 */
package classifieds.yalla.model3.ad.ppv

import com.squareup.moshi.internal.Util as JsonExceptions

class AdCampaignParamJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<AdCampaignParam>() {

    private val options: com.squareup.moshi.JsonReader.Options =
            com.squareup.moshi.JsonReader.Options.of("key", "value")

    /**
     * This adapter is used for the value field as well as the key field.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
            moshi.adapter(String::class.java, setOf(), "key")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): AdCampaignParam {
        var key: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("key", "key", reader)
                1 -> value_ = stringAdapter.fromJson(reader) ?: throw
                        // The error names the property "value__" and the JSON key "value".
                        JsonExceptions.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()

                    // Other names are skipped together with their values, so extra keys in the
                    // payload are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdCampaignParam(
                key = key ?: throw JsonExceptions.missingProperty("key", "key",
                        reader),
                value = value_ ?: throw JsonExceptions.missingProperty("value__",
                        "value", reader)
        )
    }

    /**
     * Writes key before value; a null object throws instead of producing JSON null.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: AdCampaignParam?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 equals the length of the result: 21 for the prefix, 15 for the class name and 1 for
        // the closing parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("AdCampaignParam").append(')')
        }
    }
}
