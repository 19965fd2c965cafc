/*
 * Converts FilterCitiesParamDTO to and from JSON with Moshi. The list under "values" is handed to
 * a FilterParamValueDTO list adapter, which is obtained once from the given Moshi instance.
 * Reading walks the object's names, keeps only "values" and skips the rest, while writing emits
 * exactly that one key.
 */
package classifieds.yalla.filter.data.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

public class FilterCitiesParamDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterCitiesParamDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("values")

    private val valuesAdapter: JsonAdapter<List<FilterParamValueDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            FilterParamValueDTO::class.java), emptySet(), "values")

    public override fun fromJson(reader: JsonReader): FilterCitiesParamDTO {
        var valuesValue__: List<FilterParamValueDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "values" and -1 for any other name, and a repeated "values"
            // key overwrites the earlier list.
            when (reader.selectName(options)) {
                0 -> valuesValue__ = valuesAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("values", "values", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "values", such as {}, fails here with a missing-property error,
        // whereas an explicit null has already failed in the loop above.
        return FilterCitiesParamDTO(
            valuesValue__ ?: throw JsonExceptions.missingProperty("values", "values", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FilterCitiesParamDTO?) {
        // A null input is refused rather than written as JSON null, and wrapping the adapter with
        // nullSafe() allows it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("values")
        valuesAdapter.toJson(writer, value_.values)
        writer.endObject()
    }

    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FilterCitiesParamDTO").append(')')
    }
}
