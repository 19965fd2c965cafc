/*
 * Moshi adapter that reads and writes ApiError by field name. fromJson records in a bit mask which
 * of the fields with defaults actually appeared. When both code and status are present, it calls
 * the normal constructor. Otherwise it calls Kotlin's default-arguments constructor through
 * reflection, so each omitted field gets its declared default. toJson always writes all three
 * fields in the order code, message, status.
 */
package classifieds.yalla.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

class ApiErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "status")

    /**
     * A single Int adapter serves both code and status.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * The reflective constructor lookup is cached. A race between threads only repeats the lookup
     * and stores an equivalent value.
     */
    @Volatile
    private var constructorCache: Constructor<ApiError>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ApiError)"

    override fun fromJson(reader: JsonReader): ApiError {
        var code: Int? = 0
        var message: String? = null
        var status: Int? = 0
        // All bits start set. Reading code clears bit 0 and reading status clears bit 2. Bit 1
        // belongs to message, which has no default, so it is never cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, because code is a non-null Int.
                    code = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("code", "code", reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    message = stringAdapter.fromJson(reader)
                }

                2 -> {
                    status = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("status", "status", reader)
                    mask = mask and 0x4.inv()
                }

                -1 -> {
                    // Keys not listed in options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFA is -1 with bits 0 and 2 cleared, meaning both code and status were read. If
        // only code was read, mask is 0xFFFFFFFE, so the reflective path runs and status falls
        // back to 0.
        return if (mask == 0xFFFFFFFA.toInt()) {
            ApiError(
                code!!,
                message,
                status!!
            )
        } else {
            // The defaults constructor takes the three values, then the mask marking which
            // parameters to default, then a marker argument.
            val localConstructor: Constructor<ApiError> = constructorCache
                ?: ApiError::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorCache = it }
            localConstructor.newInstance(
                code,
                message,
                status,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiError?) {
        if (value_ == null) {
            // A null value is rejected. Nullable writes have to go through a nullSafe wrapper.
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
}
