/*
 * Converts the data envelope to and from ParseLinkResponse. The ParsedLink inside is passed
 * through a delegate adapter from the given Moshi instance.
 */
package classifieds.yalla.model3.links

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class ParseLinkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ParseLinkResponse>() {

    /**
     * Index 0 of this list is the data branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val parsedLinkAdapter: JsonAdapter<ParsedLink> = moshi.adapter(ParsedLink::class.java, emptySet(),
            "data")

    override fun toString(): String = "GeneratedJsonAdapter(ParseLinkResponse)"

    override fun fromJson(reader: JsonReader): ParseLinkResponse {
        reader.beginObject()
        var data_: ParsedLink? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null under data fails here, while any other key is skipped.
                0 -> data_ = parsedLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
            }
        }
        reader.endObject()
        // If the object has no data key at all, missingProperty is thrown only now, after
        // endObject.
        return ParseLinkResponse(
                data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ParseLinkResponse?) {
        // A null response is refused; wrap the adapter with nullSafe() when null must be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        parsedLinkAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
