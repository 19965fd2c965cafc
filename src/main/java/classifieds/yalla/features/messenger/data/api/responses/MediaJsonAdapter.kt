/*
 * Reads and writes Media objects for Moshi, field by field, through one String and one Int
 * delegate adapter. While reading, mask0 records which of the three defaulted fields (ref, size,
 * name) were present. If all three were present, the primary constructor is called directly.
 * Otherwise Kotlin's synthetic default-arguments constructor is looked up once by reflection,
 * cached, and given the mask so it fills in the absent ones. Writing always emits all eight keys,
 * so defaulted values appear in the output.
 */
package classifieds.yalla.features.messenger.data.api.responses

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MediaJsonAdapter(moshi: Moshi) : JsonAdapter<Media>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ref", "thumbnail", "origin",
            "height", "width", "type", "size", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "ref")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "height")

    /**
     * The lookup normally runs once per adapter; if two threads race, both look it up, and
     * volatile makes the stored reference visible across threads.
     */
    @Volatile
    private var cachedConstructor: Constructor<Media>? = null

    override fun fromJson(reader: JsonReader): Media {
        var ref: String? = null
        var thumbnail: String? = null
        var origin: String? = null
        var height: Int? = null
        var width: Int? = null
        var type: Int? = null
        // Starts at 0 instead of null so that a primitive int can still be handed to the
        // reflective constructor when the key is absent; with bit 6 left set, Media's default of 1
        // is used.
        var size: Int? = 0
        var name: String? = null
        reader.beginObject()
        // All bits set means every default is still pending; reading ref, size or name clears bit
        // 0, 6 or 7, matching that parameter's position.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ref = stringAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull("ref", "ref", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> thumbnail = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("thumbnail",
                        "thumbnail", reader)
                2 -> origin = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("origin", "origin",
                        reader)
                3 -> height = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("height", "height",
                        reader)
                4 -> width = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("width", "width", reader)
                5 -> type = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type", reader)
                6 -> {
                    size = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("size", "size", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Keys outside the options table are skipped together with their values, so
                    // extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff3e is -1 with bits 0, 6 and 7 cleared (0x01 + 0x40 + 0x80 = 0xc1 taken from the
        // low byte 0xff), meaning all three defaulted keys were read, so ref, size and name cannot
        // be null here. For example, JSON carrying ref but neither size nor name leaves mask0 at
        // 0xfffffffe and falls through to the else branch.
        if (mask0 == 0xffffff3e.toInt()) {
            return Media(
                    ref = ref!!,
                    thumbnail = thumbnail ?: throw JsonExceptions.missingProperty("thumbnail", "thumbnail", reader),
                    origin = origin ?: throw JsonExceptions.missingProperty("origin", "origin", reader),
                    height = height ?: throw JsonExceptions.missingProperty("height", "height", reader),
                    width = width ?: throw JsonExceptions.missingProperty("width", "width", reader),
                    type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
                    size = size!!,
                    name = name!!
            )
        } else {
            // The parameter list mirrors the eight properties, followed by the int mask and the
            // marker type, which is the shape Kotlin gives its default-arguments constructor.
            val localConstructor = cachedConstructor ?: Media::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            // ref is passed as null when its key was absent; because bit 0 is still set, the
            // constructor substitutes "MediaEntity". The final null fills the marker parameter.
            return localConstructor.newInstance(
                    ref,//  0
                    thumbnail ?: throw JsonExceptions.missingProperty("thumbnail", "thumbnail", reader),//  1
                    origin ?: throw JsonExceptions.missingProperty("origin", "origin", reader),//  2
                    height ?: throw JsonExceptions.missingProperty("height", "height", reader),//  3
                    width ?: throw JsonExceptions.missingProperty("width", "width", reader),//4
                    type ?: throw JsonExceptions.missingProperty("type", "type", reader),//  5
                    size,//  6
                    name,//  7
                    mask0,//8
                    null//9
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Media?) {
        // A null value is refused rather than written as JSON null; wrapping the adapter with
        // nullSafe() is what handles nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ref")
        stringAdapter.toJson(writer, value_.ref)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.name("origin")
        stringAdapter.toJson(writer, value_.origin)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("size")
        intAdapter.toJson(writer, value_.size)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Media").append(')')
    }
}
