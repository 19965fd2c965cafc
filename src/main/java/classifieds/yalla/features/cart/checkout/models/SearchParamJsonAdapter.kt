/*
 * Reads and writes SearchParam as a JSON object with the keys id, description and title. fromJson
 * matches keys through options, reads id with a long adapter and reads both strings with one
 * shared string adapter. It ignores unknown keys and builds the object after endObject. A null
 * value or a missing key for any of the three fails the read. toJson writes the three keys in
 * declaration order.
 */
package classifieds.yalla.features.cart.checkout.models

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SearchParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchParam>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "description", "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    /**
     * One non-null string adapter serves both description and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "description")

    /**
     * 33 is the exact length of GeneratedJsonAdapter(SearchParam).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SearchParam").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchParam {
        var id: Long? = null
        var description: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id",
                        reader)
                1 -> description = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("description",
                        "description", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("title",
                        "title", reader)
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several keys are missing, the error names id
        // first, then description, then title.
        return SearchParam(
                id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                description = description ?: throw JsonExceptions.missingProperty("description", "description", reader),
                title = title ?: throw JsonExceptions.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchParam?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and no value can be null because every
        // property is non-null.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
