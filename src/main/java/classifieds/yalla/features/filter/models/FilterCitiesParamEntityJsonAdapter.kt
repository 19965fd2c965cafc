/*
 * Converts FilterCitiesParamEntity to and from a JSON object whose only key is "values", handing
 * the array itself to a list adapter that Moshi supplies for FilterCityParamValue. fromJson scans
 * keys in any order, keeps the last "values" seen and ignores other keys. It throws if "values" is
 * null or absent. toJson writes exactly that one key.
 */
package classifieds.yalla.features.filter.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FilterCitiesParamEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<FilterCitiesParamEntity>() {
    /**
     * selectName returns 0 for "values" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("values")

    /**
     * Resolved once in the constructor and reused for every call, so each list element is parsed
     * by whatever adapter Moshi holds for FilterCityParamValue.
     */
    private val valuesAdapter: JsonAdapter<List<FilterCityParamValue>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FilterCityParamValue::class.java),
            emptySet(), "values")

    override fun fromJson(reader: JsonReader): FilterCitiesParamEntity {
        var values: List<FilterCityParamValue>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here, while a missing key fails only after the
                    // whole object has been read.
                    values = valuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values",
                        "values", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned for the next
                    // key, so unknown fields such as {"values":[],"x":{}} are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When the object has no "values" key at all, parsing ends in this missing-property error.
        return FilterCitiesParamEntity(
            values = values ?: throw Util.missingProperty("values", "values", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FilterCitiesParamEntity?) {
        // This adapter does not accept null, so callers needing nullable output must wrap it as
        // the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("values")
        valuesAdapter.toJson(writer, value_.values)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("FilterCitiesParamEntity").append(')')
    }
}
