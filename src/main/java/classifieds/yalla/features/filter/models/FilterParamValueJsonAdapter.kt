/*
 * Reads and writes FilterParamValue as a JSON object for Moshi. fromJson matches each key against
 * options by index and hands the field to a per-type adapter built once from the Moshi instance.
 * It also tracks in a bit mask which parameters that have defaults were actually read. toJson
 * writes all five keys in a fixed order and emits null for absent optional fields.
 */
package classifieds.yalla.features.filter.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterParamValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterParamValue>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "name",
            "selected", "image")

    private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "value")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "selected")

    @Volatile
    private var constructorRef: Constructor<FilterParamValue>? = null

    override fun fromJson(reader: JsonReader): FilterParamValue {
        var selected0: Boolean? = false
        reader.beginObject()
        // A set bit means the matching constructor parameter was not read and should take its
        // Kotlin default. Only bit 3, selected, has a default.
        var mask0 = -1
        var id0: Long? = null
        var value__0: String? = null
        var name0: String? = null
        var imageUrl0: String? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, which is
            // then skipped together with its value.
            when (reader.selectName(options)) {
                0 -> id0 = nullableLongAdapter.fromJson(reader)
                1 -> {
                    value__0 = stringAdapter.fromJson(reader)
                    if (value__0 == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                2 -> name0 = nullableStringAdapter.fromJson(reader)
                3 -> {
                    selected0 = booleanAdapter.fromJson(reader)
                    if (selected0 == null) {
                        throw Util.unexpectedNull("selected", "selected", reader)
                    }
                    // Clears bit 3. -1 and not 8 gives 0xfffffff7, which records that selected
                    // came from the JSON.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> imageUrl0 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The mask starts at -1 and only bit 3 is ever cleared, so this value means every
        // defaulted parameter was supplied and the primary constructor can be called directly.
        if (mask0 == 0xfffffff7.toInt()) {
            if (value__0 == null) {
                throw Util.missingProperty("value__", "value", reader)
            }
            return FilterParamValue(
                id = id0,
                value = value__0,
                name = name0,
                selected = selected0!!,
                imageUrl = imageUrl0
            )
        } else {
            // When selected was absent, the mask stays -1 and the reflective constructor is used.
            // It takes a trailing mask and marker so the class applies its default of false. The
            // constructor is looked up once and kept in the volatile field, and concurrent first
            // calls may each look it up.
            @Suppress("LocalVariableName") val localConstructorRef = constructorRef ?:
                FilterParamValue::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it }
            // A missing value key fails on both paths because value is non-null and has no
            // default.
            if (value__0 == null) {
                throw Util.missingProperty("value__", "value", reader)
            }
            return localConstructorRef.newInstance(id0, value__0, name0, selected0, imageUrl0, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: FilterParamValue?) {
        if (value_ == null) {
            // Null is rejected rather than written. To emit JSON null, wrap the adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"FilterParamValue"})"
    }
}
