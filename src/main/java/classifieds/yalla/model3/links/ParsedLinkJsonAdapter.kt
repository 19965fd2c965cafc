/*
 * Converts JSON objects with type, title and payload keys to and from ParsedLink. fromJson
 * collects the values in any order and skips unknown keys. After the object closes, it requires
 * type and payload and lets title be null or absent. toJson always writes the three keys in the
 * same order.
 */
package classifieds.yalla.model3.links

import classifieds.yalla.deeplink.data.model.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class ParsedLinkJsonAdapter(moshi: Moshi) : JsonAdapter<ParsedLink>() {

    /**
     * The index that selectName returns follows this order: 0 is type, 1 is title and 2 is
     * payload.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "payload")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Typed as nullable because title may be JSON null or missing; its result is stored without a
     * check.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val payloadAdapter: JsonAdapter<Payload> = moshi.adapter(Payload::class.java, emptySet(), "payload")

    override fun toString(): String = "GeneratedJsonAdapter(ParsedLink)"

    override fun fromJson(reader: JsonReader): ParsedLink {
        reader.beginObject()
        var type: String? = null
        var title: String? = null
        var payload: Payload? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for type throws right away, while a missing type is reported after
                // the loop.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                // A repeated key overwrites the earlier value, so the last title wins.
                1 -> title = titleAdapter.fromJson(reader)
                2 -> payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
                        "payload", reader)
            }
        }
        reader.endObject()
        // Construction fails with missingProperty if type or payload never appeared, for example
        // in an object holding only a title.
        return ParsedLink(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                title = title,
                payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ParsedLink?) {
        // Only a non-null ParsedLink can be written; use nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
