/*
 * Moshi adapter that reads and writes UserComplaintBody by hand. fromJson matches each key by its
 * position in the options list, keeps each value in a nullable local and records in a bitmask
 * whether platform was seen. It then calls the primary constructor directly, or, when platform was
 * absent, a reflective default-arguments constructor cached in constructorRef. toJson writes all
 * four keys in a fixed order.
 */
package classifieds.yalla.features.complaint.user

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class UserComplaintBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserComplaintBody>() {

    /**
     * The order matters: selectName returns the index of the matched name, so indexes 0 to 3 map
     * to the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("platform", "user_description",
        "to_user_id", "complaint_reason")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "platform")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
        emptySet(), "opponentId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "reason")

    // Cached synthetic constructor used when default values must be applied
    @Volatile
    private var constructorRef: Constructor<UserComplaintBody>? = null

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("UserComplaintBody").append(')')
        }

    /**
     * Duplicate keys overwrite earlier values, so the last one wins. A JSON null for a known key
     * throws at once, while a missing key throws only after the object has ended.
     */
    override fun fromJson(reader: JsonReader): UserComplaintBody {
        var platform: String? = null
        var description: String? = null
        var opponentId: Long? = null
        var reason: Int? = null
        // Bit 0 is cleared once "platform" has been read
        var `mask0`: Int = -1
        // beginObject throws if the next token is not an object.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // platform
                    platform = stringAdapter.fromJson(reader) ?:
                               throw Util.unexpectedNull("platform", "platform", reader)
                    // Clears bit 0, so -1 (all ones) becomes 0xfffffffe, which is the value tested
                    // after endObject.
                    `mask0` = `mask0` and 0xfffffffe.toInt()
                }

                1 -> {
                    // description
                    description = stringAdapter.fromJson(reader) ?:
                                  throw Util.unexpectedNull("description", "user_description", reader)
                }

                2 -> {
                    // opponentId
                    opponentId = longAdapter.fromJson(reader) ?:
                                 throw Util.unexpectedNull("opponentId", "to_user_id", reader)
                }

                3 -> {
                    // reason
                    reason = intAdapter.fromJson(reader) ?:
                             throw Util.unexpectedNull("reason", "complaint_reason", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is equal only if platform was read. Otherwise mask0 stays -1 and the default branch
        // runs.
        if (`mask0` == 0xfffffffe.toInt()) {
            return UserComplaintBody(
                platform = platform as String,
                description = description ?:
                               throw Util.missingProperty("description", "user_description", reader),
                opponentId = opponentId ?:
                             throw Util.missingProperty("opponentId", "to_user_id", reader),
                reason = reason ?:
                         throw Util.missingProperty("reason", "complaint_reason", reader)
            )
        } else {
            // Missing "platform" is filled in by the default-arguments constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef: Constructor<UserComplaintBody> = this.constructorRef ?:
                UserComplaintBody::class.java.getDeclaredConstructor(String::class.java,
                           String::class.java, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the synthetic constructor: the four properties, then the mask,
            // then null for the marker slot. Bit 0 set in the mask makes the constructor replace
            // the still-null platform with its default.
            return localConstructorRef.newInstance(
                platform,
                description ?:
                                   throw Util.missingProperty("description", "user_description", reader),
                opponentId ?:
                                 throw Util.missingProperty("opponentId", "to_user_id", reader),
                reason ?:
                                 throw Util.missingProperty("reason", "complaint_reason", reader),
                `mask0`,
                null
            )
        }
    }

    /**
     * Writes every property, including platform even when it holds the default. A null body is
     * rejected instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: UserComplaintBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("user_description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("to_user_id")
        longAdapter.toJson(writer, value_.opponentId)
        writer.name("complaint_reason")
        intAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }
}
