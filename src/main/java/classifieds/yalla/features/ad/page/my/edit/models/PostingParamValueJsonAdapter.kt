/*
 * Reads and writes PostingParamValue as a JSON object with keys "id", "value" and "selected".
 * fromJson fills locals by key index and clears bit 2 of mask0 when "selected" appears. A full
 * object uses the public constructor. A missing "selected" goes through a reflective constructor,
 * cached in constructorRef, that applies the default of false.
 */
package classifieds.yalla.features.ad.page.my.edit.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostingParamValueJsonAdapter(moshi: Moshi) : JsonAdapter<PostingParamValue>() {
    @Volatile
    private var constructorRef: Constructor<PostingParamValue>? = null

    /**
     * Index order must match the when branches in fromJson: 0 is id, 1 is value, 2 is selected.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "selected")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "value")
    /**
     * Primitive boolean adapter: a JSON null for "selected" is returned as null and rejected
     * rather than defaulted.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "selected")

    override fun toString(): String {
        return StringBuilder(39).append("GeneratedJsonAdapter(").append("PostingParamValue").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): PostingParamValue {
        var id: Long? = null
        var value__: String? = null
        // id and value__ have no fallback and must be present. An explicit null throws
        // unexpectedNull, and an absent key throws missingProperty on either construction path.
        var selected: Boolean? = false
        // Bit 2 is cleared once "selected" is read; a set bit tells the constructor to use the default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> value__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                2 -> {
                    selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected", reader)
                    // Bit 2 is selected's position among the three parameters, so the mask becomes
                    // -1 and 0xfffffffb, which is -5.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"id":1,"value":"x","selected":true}, mask0 is -5 and matches, so the direct
        // constructor is used. Without "selected", mask0 stays -1 and the reflective path runs.
        if (mask0 == 0xfffffffb.toInt()) {
            return PostingParamValue(id ?: throw Util.missingProperty("id", "id", reader),
                    value__ ?: throw Util.missingProperty("value__", "value", reader),
                    selected!!)
        } else {
            // Synthetic constructor that fills in defaults for the fields flagged in the mask
            val localConstructor: Constructor<PostingParamValue> = this.constructorRef
                    ?: PostingParamValue::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java,
                            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // selected is passed as its initial false, but because bit 2 is set the constructor
            // replaces it with the declared default.
            return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
                    value__ ?: throw Util.missingProperty("value__", "value", reader),
                    selected, mask0, null)
        }
    }

    /**
     * Always emits all three keys. selected is written as a plain boolean, so the output never
     * omits it.
     */
    override fun toJson(writer: JsonWriter, value_: PostingParamValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }
}
