/*
 * Converts BlockUserRequest to and from JSON with Moshi. fromJson reads the three known keys
 * through per-field adapters, skips any other key and clears a bit in mask for each key it reads,
 * while toJson writes all three names in a fixed order. If every key was read, the primary
 * constructor is called directly. Otherwise the Kotlin defaults constructor is looked up by
 * reflection, cached in constructorRef and given the mask, so that absent fields take their
 * declared defaults.
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.internal.Util as JsonExceptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

class BlockUserRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BlockUserRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "userIds", "ref")

    private val userIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "userId")

    private val userIdsAdapter: JsonAdapter<List<Long>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "userIds")

    private val refAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ref")

    /**
     * Volatile so that a cached constructor is visible across threads; first calls that race may
     * each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BlockUserRequest>? = null
    override fun fromJson(reader: JsonReader): BlockUserRequest {
        var userId: Long? = null
        var userIds: List<Long>? = null
        var ref: String? = null
        // All bits start set, and a bit still set at the end tells the defaults constructor to use
        // that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = userIdAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    userIds = userIdsAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    ref = refAdapter.fromJson(reader)
                    // An explicit null for ref fails here instead of falling back to "BlockUser".
                    if (ref == null) {
                        throw JsonExceptions.unexpectedNull("ref", "ref", reader)
                    }
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared. For example, JSON with only userId leaves mask at -2,
        // so ref comes from its default through the reflective path.
        if (mask == -8) {
            return BlockUserRequest(userId, userIds, ref as String)
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = BlockUserRequest::class.java.getDeclaredConstructor(Long::class.javaObjectType, List::class.java, String::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The final null fills the constructor's marker parameter.
            return localConstructor.newInstance(userId, userIds, ref, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BlockUserRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        userIdAdapter.toJson(writer, value.userId)
        writer.name("userIds")
        userIdsAdapter.toJson(writer, value.userIds)
        writer.name("ref")
        refAdapter.toJson(writer, value.ref)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("BlockUserRequest")
            append(')')
        }
    }
}
