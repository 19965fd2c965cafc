/*
 * Converts RateUsFeedbackBody to and from a JSON object with eight keys. Reading matches each key
 * against options, stores its value in a local nullable variable and skips unknown keys. Once the
 * object ends, the four non-null properties are checked and the object is built. Writing emits all
 * eight keys in declaration order. The String adapters are split by nullability: one is shared by
 * platform, text and country_code, and the other by email, mobile and username.
 */
package classifieds.yalla.model3.rateus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class RateUsFeedbackBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RateUsFeedbackBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("platform", "rate", "text",
            "email", "mobile", "country_code", "user_id", "username")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "platform")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rate")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * javaObjectType requests the adapter for the boxed java.lang.Long, which can carry a null
     * user_id, whereas the NPSBody adapter uses the primitive type.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "userId")

    override fun fromJson(reader: JsonReader): RateUsFeedbackBody {
        var platform: String? = null
        var rate: Int? = null
        var text: String? = null
        var email: String? = null
        var mobile: String? = null
        var countryCode: String? = null
        var userId: Long? = null
        var username: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Indexes follow the order in options. The keys at 0 (platform), 1 (rate), 2
                // (text) and 5 (country_code) use the non-null adapters, and an explicit JSON null
                // for any of them throws unexpectedNull naming both the Kotlin name and the JSON
                // key.
                0 -> platform = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("platform",
                        "platform", reader)
                1 -> rate = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("rate", "rate", reader)
                2 -> text = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("text", "text", reader)
                3 -> email = nullableStringAdapter.fromJson(reader)
                4 -> mobile = nullableStringAdapter.fromJson(reader)
                5 -> countryCode = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("countryCode",
                        "country_code", reader)
                // An explicit null and an absent key both leave userId null, so for optional
                // fields the two cases cannot be told apart after parsing.
                6 -> userId = nullableLongAdapter.fromJson(reader)
                7 -> username = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only platform, rate and text throws missingProperty for
        // countryCode and country_code. Adding country_code gives a body whose email, mobile,
        // userId and username are all null.
        return RateUsFeedbackBody(
                platform = platform ?: throw JsonErrors.missingProperty("platform", "platform", reader),
                rate = rate ?: throw JsonErrors.missingProperty("rate", "rate", reader),
                text = text ?: throw JsonErrors.missingProperty("text", "text", reader),
                email = email,
                mobile = mobile,
                countryCode = countryCode ?: throw JsonErrors.missingProperty("countryCode", "country_code", reader),
                userId = userId,
                username = username
        )
    }

    override fun toJson(writer: JsonWriter, value_: RateUsFeedbackBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("rate")
        intAdapter.toJson(writer, value_.rate)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("mobile")
        nullableStringAdapter.toJson(writer, value_.mobile)
        writer.name("country_code")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("user_id")
        // Null optional values are passed to the nullable adapters, and whether the key then
        // appears in the output depends on the writer's serializeNulls setting.
        nullableLongAdapter.toJson(writer, value_.userId)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.endObject()
    }

    /**
     * The capacity 40 matches the length of GeneratedJsonAdapter(RateUsFeedbackBody).
     */
    override fun toString() = buildString(40) {
        append("GeneratedJsonAdapter(").append("RateUsFeedbackBody").append(')')
    }
}
