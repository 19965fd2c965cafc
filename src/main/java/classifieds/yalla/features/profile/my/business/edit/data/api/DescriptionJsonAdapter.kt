/*
 * Converts Description to and from a JSON object whose only known key, "model", is delegated to a
 * ValueModel adapter taken from the Moshi instance. fromJson skips other names with their values,
 * takes the last "model" if it repeats, and throws for a null or missing one. toJson writes just
 * that key.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DescriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Description>() {
    private val options: JsonReader.Options = JsonReader.Options.of("model")

    private val valueModelAdapter: JsonAdapter<ValueModel> = moshi.adapter(ValueModel::class.java,
            emptySet(), "model")

    override fun fromJson(reader: JsonReader): Description {
        var model: ValueModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    model = valueModelAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("model", "model", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Description(
                model = model ?: throw JsonExceptions.missingProperty("model", "model", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Description?) {
        // Writing a null Description throws here. Wrap the adapter with nullSafe() to emit JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("model")
        valueModelAdapter.toJson(writer, value.model)
        writer.endObject()
    }

    /**
     * 33 is the exact length: 21 for "GeneratedJsonAdapter(", 11 for "Description" and 1 for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Description").append(')')
    }
}
