/*
 * Maps NoCompetitorsAds to and from a JSON object with no keys. Any keys in the input are skipped,
 * and the output is always an empty object.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NoCompetitorsAdsJsonAdapter(moshi: Moshi) : JsonAdapter<NoCompetitorsAds>() {
    /**
     * With an empty option list, selectName can only return -1, so every name falls into the skip
     * branch.
     */
    private val options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): NoCompetitorsAds {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NoCompetitorsAds(
        )
    }

    override fun toJson(writer: JsonWriter, value_: NoCompetitorsAds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Only the braces are written, producing {}.
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NoCompetitorsAds)"
}
