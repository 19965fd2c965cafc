/*
 * Reads and writes IdsEntity as a JSON object with a single ids array of numbers. fromJson skips
 * every other key and requires ids to be present and non-null, while toJson refuses a null entity
 * and writes the one key.
 */
package classifieds.yalla.model3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

class IdsEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IdsEntity>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    /**
     * Long is requested as its boxed class because a generic List type argument cannot be the
     * primitive long.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "ids")

    override fun fromJson(reader: JsonReader): IdsEntity {
        var ids: List<Long>? = null

        reader.beginObject()
            while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted; if ids appears more than once, the last occurrence
                // wins.
                0 -> ids = listOfLongAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("ids",
              "ids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IdsEntity(
            ids = ids ?: throw JsonExceptions.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IdsEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        listOfLongAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IdsEntity)"
}
