/*
 * Converts SiteLinkModel to and from a JSON object with one key, url, using the String adapter
 * Moshi supplies. fromJson skips unknown keys and throws if url is JSON null or absent. toJson
 * writes the url back under the same key.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class SiteLinkModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SiteLinkModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "url"
    )

    override fun fromJson(reader: JsonReader): SiteLinkModel {
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, naming both the property and the JSON key. A
                // non-string value fails inside urlAdapter.
                0 -> url = urlAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "url", "url", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If the object ends without a url key, missingProperty reports the reader's path, so the
        // error points at the enclosing object.
        return SiteLinkModel(
            url = url ?: throw JsonExceptions.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SiteLinkModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * 35 is the length of the result: 21 for the prefix, 13 for the name and 1 for the bracket.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SiteLinkModel").append(')')
    }
}
