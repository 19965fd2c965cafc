/*
 * Converts FilterLocationDTO to and from JSON objects through Moshi and maps the city_id key to
 * cityId. fromJson reads keys in any order through per-type adapters, skips unknown keys and
 * records in a bit mask which of the five fields appeared. That mask decides whether the plain
 * constructor or the reflective defaults constructor builds the object. toJson writes all five
 * keys in declaration order through the same adapters.
 */
package classifieds.yalla.filter.data.model

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class FilterLocationDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FilterLocationDTO>() {

    // Cached synthetic constructor used when some fields are absent from the JSON
    @Volatile
    private var constructorRef: Constructor<FilterLocationDTO>? = null

    /**
     * selectName returns the index of a name in this list, and the when branches below match on
     * it: 0 is lat and 4 is city_id.
     */
    private val options = JsonReader.Options.of(
        "lat", "lng", "locationName", "radius", "city_id"
    )

    /**
     * Reads and writes both lat and lng, since both are nullable Doubles.
     */
    private val latAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "lat")
    private val locationNameAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "locationName")
    /**
     * Non-null Int adapter; fromJson treats a null result for radius as an error.
     */
    private val radiusAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "radius")
    private val cityIdAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "cityId")

    override fun fromJson(reader: JsonReader): FilterLocationDTO {
        var lat: Double? = null
        var lng: Double? = null
        var locationName: String? = null
        var radius = 0
        var cityId: Long? = null
        // Starts with every bit set, and each field read clears its own bit (lat bit 0 up to
        // cityId bit 4), so the bits still set mark fields missing from the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lat = latAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    lng = latAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    locationName = locationNameAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    radius = radiusAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("radius", "radius", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    cityId = cityIdAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                -1 -> {
                    // The key is not in options, so the key and its whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The mask equals this value only when all five fields were read, so the ordinary
        // constructor is enough. For example, JSON holding only radius leaves mask 0xFFFFFFF7, so
        // the else branch runs and Kotlin applies the declared defaults to the other four fields.
        return if (mask == 0xFFFFFFE0.toInt()) {
            FilterLocationDTO(lat, lng, locationName, radius, cityId)
        } else {
            val constructor = constructorRef ?: FilterLocationDTO::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the marker parameter of the defaults constructor.
            constructor.newInstance(lat, lng, locationName, radius, cityId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FilterLocationDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        latAdapter.toJson(writer, value.lat)

        writer.name("lng")
        latAdapter.toJson(writer, value.lng)

        writer.name("locationName")
        locationNameAdapter.toJson(writer, value.locationName)

        writer.name("radius")
        radiusAdapter.toJson(writer, value.radius)

        writer.name("city_id")
        cityIdAdapter.toJson(writer, value.cityId)

        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(39).append("GeneratedJsonAdapter(").append("FilterLocationDTO").append(')').toString()
}
