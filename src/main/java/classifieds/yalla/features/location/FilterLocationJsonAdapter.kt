/*
 * Converts FilterLocation to and from a JSON object with the keys lat, lng, locationName, radius
 * and city_id, using one Moshi adapter per field type. While reading, a bit mask records which
 * keys appeared. When all five appear, the primary constructor is called. Otherwise Kotlin's
 * default-argument constructor is looked up once by reflection, cached, and given the mask, so
 * that missing fields take their declared defaults. Writing emits all five keys in a fixed order.
 */
package classifieds.yalla.features.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterLocationJsonAdapter(moshi: Moshi) : JsonAdapter<FilterLocation>() {
  /**
   * The order of these keys fixes the indices 0 to 4 that selectName returns in fromJson, and -1
   * stands for any key not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "locationName",
      "radius", "city_id")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "lat")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "locationName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "radius")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "cityId")

  /**
   * Holds the default-argument constructor, looked up on the first partial object and reused after
   * that; it is volatile so that a value stored by one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<FilterLocation>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FilterLocation").append(')')
  }

  override fun fromJson(reader: JsonReader): FilterLocation {
    var localReturn: FilterLocation
    var lat: Double? = null
    var lng: Double? = null
    var locationName: String? = null
    var radius: Int? = 0
    var cityId: Long? = null
    // Starts with every bit set, and bit n is cleared when the key at index n is read, so a bit
    // that is still set marks an absent field.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lat = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }

        1 -> {
          lng = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }

        2 -> {
          locationName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }

        3 -> {
          radius = intAdapter.fromJson(reader)
          if (radius == null) {
            // An explicit JSON null for radius fails here rather than falling back to the default
            // 0.
            throw Util.unexpectedNull("radius", "radius", reader)
          }
          mask0 = mask0 and 0x00000008.inv()
        }

        4 -> {
          cityId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The low five bits are all clear only when every key was present. For example, reading only
    // lat and radius clears bits 0 and 3 and gives 0xfffffff6, so the else branch lets lng,
    // locationName and cityId default to null.
    if (mask0 == 0xffffffe0.toInt()) {
        localReturn = FilterLocation(lat, lng, locationName, radius!!, cityId)
    } else {
      val localConstructor: Constructor<FilterLocation> = this.constructorRef ?:
          FilterLocation::class.java.getDeclaredConstructor(Double::class.javaObjectType,
              Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
              Long::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The trailing null fills the marker parameter, and the mask tells the constructor which
      // arguments to replace with their defaults.
      localReturn = localConstructor.newInstance(lat, lng, locationName, radius, cityId, mask0, null)
    }
    return localReturn
  }

  override fun toJson(writer: JsonWriter, value: FilterLocation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value.lat)
    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, value.lng)
    writer.name("locationName")
    nullableStringAdapter.toJson(writer, value.locationName)
    writer.name("radius")
    intAdapter.toJson(writer, value.radius)
    writer.name("city_id")
    nullableLongAdapter.toJson(writer, value.cityId)
    writer.endObject()
  }
}
