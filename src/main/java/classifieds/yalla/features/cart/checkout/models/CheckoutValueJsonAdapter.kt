/*
 * Converts CheckoutValue to and from JSON one key at a time. fromJson matches each key through
 * options and reads it with the adapter for its type. It records each optional key it sees in a
 * bit mask. If all four appeared, it calls the plain constructor; otherwise it calls the Kotlin
 * default-arguments constructor, found by reflection and cached. toJson writes all five keys in a
 * fixed order.
 */
package classifieds.yalla.features.cart.checkout.models

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class CheckoutValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckoutValue>() {
    /**
     * selectName returns a key's position in this list, so the when branches depend on this order:
     * id 0, values 1, value 2, from 3, to 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "values", "value", "from",
            "to")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    /**
     * List items use the boxed Long class because elements are objects on the JVM.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "values")

    /**
     * Shared by value, from and to.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<CheckoutValue>? = null

    /**
     * 35 is the exact length of GeneratedJsonAdapter(CheckoutValue): 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CheckoutValue").append(')')
    }

    override fun fromJson(reader: JsonReader): CheckoutValue {
        var id: Long? = null
        var values: List<Long>? = null
        var value: String? = null
        var from: String? = null
        var to: String? = null
        // A cleared bit marks an optional property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra keys never
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id",
                        reader)
                1 -> {
                    values = nullableListOfLongAdapter.fromJson(reader)
                    // An explicit null also clears the bit; it gives the same null as the default
                    // would.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    from = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    to = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Example: when all four optional keys are present, bits 1 to 4 are cleared from -1,
        // leaving 0xffffffe1. Bit 0 for id is never cleared because id has no default.
        if (mask0 == 0xffffffe1.toInt()) {
            return CheckoutValue(
                    id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                    values = values,
                    value = value,
                    from = from,
                    to = to
            )
        }
        // Some properties are missing: use the synthetic constructor that fills in defaults
        val localConstructor = constructorRef ?:
                CheckoutValue::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                List::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
            // The synthetic constructor takes the five properties, then the mask and a marker, and
            // uses the declared default for each parameter whose bit is still set.
            constructorRef = it
        }
        return localConstructor.newInstance(
                id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                values,
                value,
                from,
                to,
                mask0,
                null
        )
    }

    /**
     * Every key is written even when its value is null; the writer's serializeNulls setting
     * decides whether null pairs appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: CheckoutValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("values")
        nullableListOfLongAdapter.toJson(writer, value_.values)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("from")
        nullableStringAdapter.toJson(writer, value_.from)
        writer.name("to")
        nullableStringAdapter.toJson(writer, value_.to)
        writer.endObject()
    }
}
