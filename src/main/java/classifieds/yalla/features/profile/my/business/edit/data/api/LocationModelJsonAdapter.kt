/*
 * Reads and writes LocationModel as a JSON object with one key, "locations", whose array is
 * handled by a Moshi adapter for a list of LocationsItem. fromJson collects the list and skips
 * other keys, and it fails if the key is null or absent. toJson writes the key and the list back.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

class LocationModelJsonAdapter(moshi: Moshi) : JsonAdapter<LocationModel>() {
    private val options = JsonReader.Options.of("locations")
    /**
     * The list adapter is looked up once per adapter instance, as MutableList<LocationsItem>, and
     * reused for every read and write.
     */
    private val locationsAdapter: JsonAdapter<List<LocationsItem>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, LocationsItem::class.java),
            emptySet(), "locations")

    override fun fromJson(reader: JsonReader): LocationModel {
        var locations: List<LocationsItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    locations = locationsAdapter.fromJson(reader)
                    // A "locations" key that is present but JSON null is rejected here. An absent
                    // key is rejected only after endObject, when the result is built.
                    if (locations == null) {
                        throw JsonExceptions.unexpectedNull("locations", "locations", reader)
                    }
                }
            }
        }
        reader.endObject()
        return LocationModel(
                locations = locations ?: throw JsonExceptions.missingProperty("locations", "locations", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocationModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locations")
        locationsAdapter.toJson(writer, value_.locations)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LocationModel)"
}
