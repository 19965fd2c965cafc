/*
 * Reads and writes FilterParamValueDTO as a JSON object with Moshi, mapping the key "image" to
 * imageUrl and the other seven keys to fields of the same name. Adapters for boxed Long, String,
 * Boolean, boxed Int and boxed Double are taken once from the given Moshi, and the String and
 * Double adapters are shared by several fields. fromJson records in a bit mask whether "selected"
 * appeared, since it is the only field with a default, and then calls either the normal
 * constructor or a cached reflective constructor that supplies the default.
 */
package classifieds.yalla.filter.data.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

public class FilterParamValueDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterParamValueDTO>() {
    /**
     * The order of names here fixes the indexes that selectName returns, and the when branches
     * below rely on them: id is 0, selected is 3, lng is 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "name", "selected", "image", "count",
            "lat", "lng")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "value")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "selected")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "count")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "lat")

    /**
     * Holds the defaults-taking constructor after its first reflective lookup, so later reads skip
     * getDeclaredConstructor, and volatile makes a stored value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<FilterParamValueDTO>? = null

    public override fun fromJson(reader: JsonReader): FilterParamValueDTO {
        var selected: Boolean = false
        var id: Long? = null
        var value: String? = null
        var name: String? = null
        var imageUrl: String? = null
        var count: Int? = null
        var lat: Double? = null
        var lng: Double? = null
        // All bits start set. Bit 3 stands for the fourth constructor parameter, selected, and a
        // bit still set asks the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Nullable fields accept JSON null as null, and a repeated key keeps its last
                // value.
                0 -> id = longAdapter.fromJson(reader)
                1 -> value = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> {
                    // selected is non-null, so an explicit JSON null is an error here instead of
                    // falling back to false.
                    selected = booleanAdapter.fromJson(reader) ?: throw
                            JsonExceptions.unexpectedNull("selected", "selected", reader)
                    // Clear the default bit of "selected" once it was read
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> imageUrl = stringAdapter.fromJson(reader)
                5 -> count = intAdapter.fromJson(reader)
                6 -> lat = doubleAdapter.fromJson(reader)
                7 -> lng = doubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff7 only when selected was read, as in {"selected":true}. For {}
        // it stays -1, so the else branch lets the defaults constructor supply false.
        if (mask0 == 0xfffffff7.toInt()) {
            return FilterParamValueDTO(
                id = id,
                value = value,
                name = name,
                selected = selected,
                imageUrl = imageUrl,
                count = count,
                lat = lat,
                lng = lng
            )
        } else {
            // Missing values fall back to defaults through the synthetic defaults constructor
            val localConstructor: Constructor<FilterParamValueDTO> = this.constructorRef ?:
                    FilterParamValueDTO::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing mask and null marker are the extra arguments that this constructor
            // takes after the eight fields.
            return localConstructor.newInstance(
                id,
                value,
                name,
                selected,
                imageUrl,
                count,
                lat,
                lng,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all eight keys in a fixed order, with selected as a plain boolean and the remaining
     * fields through their nullable adapters.
     */
    public override fun toJson(writer: JsonWriter, value_: FilterParamValueDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.name("image")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.endObject()
    }

    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FilterParamValueDTO").append(')')
    }
}
