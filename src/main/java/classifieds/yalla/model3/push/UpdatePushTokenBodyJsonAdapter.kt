/*
 * Converts UpdatePushTokenBody to and from a JSON object keyed token, platform, provider and
 * app_version. Reading walks the object once, matches each key against a fixed options table and
 * keeps the values in locals until the object closes, so the body is built in one step at the end.
 * Writing emits all four keys in a fixed order.
 */
package classifieds.yalla.model3.push

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.version.baseVersion

class UpdatePushTokenBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatePushTokenBody>() {

    /**
     * selectName returns the position of a key in this list, so the order here must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "platform", "provider", "app_version")

    /**
     * This one adapter serves all three string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "newToken")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "platform")

    override fun fromJson(reader: JsonReader): UpdatePushTokenBody {
        var newToken: String? = null
        var platform: Int? = null
        var provider: String? = null
        var appVersion: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> newToken = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("newToken", "token", reader)
                1 -> platform = intAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("platform", "platform", reader)
                2 -> provider = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("provider", "provider", reader)
                3 -> appVersion = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("appVersion", "app_version", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key takes the same default as the constructor, but a key present with JSON
        // null has already thrown above; only token has no default, so its absence throws.
        return UpdatePushTokenBody(
            newToken = newToken ?: throw JsonExceptions.missingProperty("newToken", "token", reader),
            platform = platform ?: 1,
            provider = provider ?: "firebase",
            appVersion = appVersion ?: baseVersion()
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdatePushTokenBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.newToken)
        writer.name("platform")
        intAdapter.toJson(writer, value.platform)
        writer.name("provider")
        stringAdapter.toJson(writer, value.provider)
        writer.name("app_version")
        stringAdapter.toJson(writer, value.appVersion)
        writer.endObject()
    }

    /**
     * The capacity of 41 is exactly the length of GeneratedJsonAdapter(UpdatePushTokenBody).
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("UpdatePushTokenBody").append(')')
    }
}
