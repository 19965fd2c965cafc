/*
 * Reads and writes a SiteLinkModel as a JSON object with one required string key, "url", using the
 * String adapter from the Moshi instance. Unknown keys are skipped on read. If "url" repeats, each
 * later value overwrites the earlier one, so the last one wins.
 */
package classifieds.yalla.model3.profile.business.features.sitelink

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class SiteLinkModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SiteLinkModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val urlAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): SiteLinkModel {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "url", as in {"url": null}, fails here instead of reaching
                    // the non-null constructor parameter.
                    url = urlAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("url", "url", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SiteLinkModel(url ?: throw JsonExceptions.missingProperty("url", "url", reader))
    }

    /**
     * Delegates to writeValue, which writes only the "url" key.
     */
    override fun toJson(writer: JsonWriter, value: SiteLinkModel?) = writeValue(writer, value)

    fun writeValue(writer: JsonWriter, value: SiteLinkModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SiteLinkModel)"
}
