/*
 * Converts ApiError to and from JSON with Moshi, reading the three known keys in any order and
 * skipping all others. fromJson records in a bitmask which defaulted parameters were present. If
 * both were present it calls the constructor directly; otherwise it uses the default-argument
 * constructor through reflection, which is cached after the first lookup.
 */
package classifieds.yalla.model3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code", "message", "status")

    /**
     * Volatile, so a constructor found on one thread is visible to other threads; if two threads
     * race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorCache: Constructor<ApiError>? = null

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "message")

    override fun fromJson(reader: JsonReader): ApiError {
        reader.beginObject()
        var code: Int? = 0
        var message: String? = null
        var status: Int? = 0
        // A cleared bit marks a parameter read from JSON; set bits fall back to the constructor defaults
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for code throws here instead of falling back to the
                    // default.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                    mask = mask and 1.inv()
                }
                // message is nullable and has no default, so it has no mask bit to clear.
                1 -> message = stringAdapter.fromJson(reader)
                2 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffa has only bits 0 and 2 cleared, so it means code and status both came from
        // JSON. Example: a body with only code leaves mask as -1 and ~1, which is 0xfffffffe, so
        // the reflective path runs and status gets its default 0.
        return if (mask == 0xfffffffa.toInt()) {
            ApiError(
                code = code!!,
                message = message,
                status = status!!
            )
        } else {
            // The extra int parameter receives the mask, and the trailing marker type separates
            // this constructor from the primary one; the marker argument is passed as null.
            val localConstructor: Constructor<ApiError> = this.constructorCache ?:
            ApiError::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            localConstructor.newInstance(
                code,
                message,
                status,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("ApiError").append(')')
        }
    }
}
