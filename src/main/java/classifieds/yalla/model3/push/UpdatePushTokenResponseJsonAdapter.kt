/*
 * Converts UpdatePushTokenResponse to and from a JSON object with five keys. fromJson reads keys
 * in any order through a fixed options table and stores each in a local. It builds the object
 * after the JSON object closes, and throws when a required key is absent or null. toJson writes
 * the five keys back in table order.
 */
package classifieds.yalla.model3.push

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdatePushTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatePushTokenResponse>() {

    /**
     * selectName returns indexes 0 to 4 for these names in this order, so reordering them needs
     * matching changes in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("token", "platform", "id", "user_id", "provider")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "platform")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * The boxed Long type, unlike the primitive long above, lets a JSON null come back as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "userId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "provider")

    override fun fromJson(reader: JsonReader): UpdatePushTokenResponse {
        var token: String? = null
        var platform: Int? = null
        var id: Long? = null
        var userId: Long? = null
        var provider: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("token", "token", reader)
                1 -> platform = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("platform", "platform", reader)
                2 -> id = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                // There is no null check here: a JSON null and an absent user_id both leave userId
                // null, and the same holds for provider.
                3 -> userId = nullableLongAdapter.fromJson(reader)
                4 -> provider = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Unlike UpdatePushTokenBody, no field has a default, so input missing token, platform or
        // id throws instead of building a partial object.
        return UpdatePushTokenResponse(
                token = token ?: throw JsonExceptions.missingProperty("token", "token", reader),
                platform = platform ?: throw JsonExceptions.missingProperty("platform", "platform", reader),
                id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                userId = userId,
                provider = provider
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdatePushTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("platform")
        intAdapter.toJson(writer, value.platform)
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("user_id")
        // Whether null fields appear as JSON null or are dropped depends on the writer's
        // serializeNulls setting.
        nullableLongAdapter.toJson(writer, value.userId)
        writer.name("provider")
        nullableStringAdapter.toJson(writer, value.provider)
        writer.endObject()
    }

    /**
     * The capacity of 45 is exactly the length of GeneratedJsonAdapter(UpdatePushTokenResponse).
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("UpdatePushTokenResponse").append(')')
    }
}
