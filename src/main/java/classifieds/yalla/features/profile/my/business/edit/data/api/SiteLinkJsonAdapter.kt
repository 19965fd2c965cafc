/*
 * Reads a JSON object whose model key holds a site link model, delegating the nested object to the
 * adapter Moshi supplies for SiteLinkModel. fromJson skips unknown keys and fails when model is
 * null or missing. toJson writes the single key back.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class SiteLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SiteLink>() {

    private val options: JsonReader.Options = JsonReader.Options.of("model")

    private val modelAdapter: JsonAdapter<SiteLinkModel> = moshi.adapter(
        SiteLinkModel::class.java, emptySet(),
        "model"
    )

    override fun fromJson(reader: JsonReader): SiteLink {
        var model: SiteLinkModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull at once. A missing key instead leaves
                // model null until the check after the loop.
                0 -> model = modelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "model", "model", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If the key appears more than once, the last value read wins, since each match overwrites
        // model.
        return SiteLink(
            model = model ?: throw JsonExceptions.missingProperty("model", "model", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SiteLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("model")
        modelAdapter.toJson(writer, value_.model)
        writer.endObject()
    }

    /**
     * 30 is the length of the result: 21 for the prefix, 8 for the name and 1 for the bracket.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("SiteLink").append(')')
    }
}
