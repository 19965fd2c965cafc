/*
 * Converts between JSON objects and AdPageCartLimitsBlockResponse using Moshi's streaming reader
 * and writer. fromJson matches keys against options and reads each matching value with the shared
 * nullable string adapter. It records in a bit mask which keys appeared, and that mask chooses
 * between the plain constructor and a cached reflective defaults constructor. toJson writes the
 * three fields back under the same key names.
 */
package classifieds.yalla.features.ad.page.buyer.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AdPageCartLimitsBlockResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdPageCartLimitsBlockResponse>() {
    /**
     * The key order here fixes the indices selectName returns: 0 is text, 1 is button_action and 2
     * is limit_type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "button_action",
        "limit_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "text")

    /**
     * Filled on the first object that is missing a key, then reused; volatile so that a reference
     * stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<AdPageCartLimitsBlockResponse>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("AdPageCartLimitsBlockResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AdPageCartLimitsBlockResponse {
        var text: String? = null
        var buttonAction: String? = null
        var limitType: String? = null
        // Starts with every bit set. Bits 0, 1 and 2 are cleared when text, button_action and
        // limit_type are read, so a bit still set marks a parameter left to its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // text
                    text = nullableStringAdapter.fromJson(reader)
                    // A key present with a JSON null still clears its bit, and a repeated key
                    // overwrites the earlier value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // button_action
                    buttonAction = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // limit_type
                    limitType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the next loop step would
                    // read the value as a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has the three low bits clear, which happens only when all three keys were
        // present.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AdPageCartLimitsBlockResponse(
                text = text,
                buttonAction = buttonAction,
                limitType = limitType
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AdPageCartLimitsBlockResponse> =
                this.constructorRef ?: AdPageCartLimitsBlockResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Example: if only text is present the mask is 0xfffffffe, so bits 1 and 2 make the
            // defaults constructor use the declared null defaults for buttonAction and limitType.
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                text,
                buttonAction,
                limitType,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every key in a fixed order and hands null fields to the nullable adapter rather than
     * skipping them here.
     */
    override fun toJson(writer: JsonWriter, value_: AdPageCartLimitsBlockResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)

        writer.name("button_action")
        nullableStringAdapter.toJson(writer, value_.buttonAction)

        writer.name("limit_type")
        nullableStringAdapter.toJson(writer, value_.limitType)

        writer.endObject()
    }
}
