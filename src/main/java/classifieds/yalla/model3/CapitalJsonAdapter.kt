/*
 * Maps Capital to and from a JSON object with "lng" and "lat" keys. A single nullable Double
 * adapter handles both coordinates.
 */
package classifieds.yalla.model3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CapitalJsonAdapter(moshi: Moshi) : JsonAdapter<Capital>() {

    /**
     * Index 0 is "lng" and index 1 is "lat", which must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "lng", "lat"
    )

    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "lng")

    override fun fromJson(reader: JsonReader): Capital {
        var lng: Double? = null
        var lat: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped. A missing coordinate stays null, and a repeated key keeps
            // its last value.
            when (reader.selectName(options)) {
                0 -> lng = doubleAdapter.fromJson(reader)
                1 -> lat = doubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Capital(
            lng = lng,
            lat = lat
        )
    }

    override fun toJson(writer: JsonWriter, value: Capital?) {
        // Only a null Capital is rejected. Null coordinates are passed to doubleAdapter, and both
        // keys are always written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lng")
        doubleAdapter.toJson(writer, value.lng)
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Capital)"
    }
}
