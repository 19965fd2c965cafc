/*
 * Converts AdPin to and from JSON, handing each field to a Moshi adapter that is fetched once when
 * the adapter is built. fromJson matches names against a prebuilt options table and collects
 * values into locals. It also keeps a bit mask of which defaulted fields appeared. It then builds
 * the pin through the primary constructor when all three booleans were present. Otherwise it
 * builds it through the reflective defaults constructor, which is looked up once and cached.
 * toJson always writes all eight keys in a fixed order.
 */
package classifieds.yalla.model3.pin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdPinJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdPin>() {
  /**
   * The position of each name here is the index that selectName returns, so it must line up with
   * the branches 0 to 7 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "coordinate", "ad_id", "is_vip", "is_select", "title", "count", "can_zoom")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "type")

  private val coordinateAdapter: JsonAdapter<Coordinate> = moshi.adapter(Coordinate::class.java,
      emptySet(), "coordinate")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "adId")

  /**
   * This one adapter serves isVip, isSelect and canZoom alike.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isVip")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  /**
   * Volatile makes a cached constructor visible to other threads; if two threads race, both only
   * repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AdPin>? = null

  /**
   * The capacity 27 is the length of the resulting text: 21 characters of prefix, 5 of the name,
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = StringBuilder(27).apply {
      append("GeneratedJsonAdapter(").append("AdPin").append(')')
    }.toString()

  /**
   * type and coordinate start as null so that a missing key can be told apart from a present one
   * and reported after the object ends.
   */
  override fun fromJson(reader: JsonReader): AdPin {
    var type: Int? = null
    var coordinate: Coordinate? = null
    var adId: Long? = null
    var isVip: Boolean = false
    var isSelect: Boolean = false
    var title: String? = null
    var count: Int? = null
    var canZoom: Boolean = false
    // A cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for type throws here, while a missing type key is caught only
        // after endObject.
        0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> coordinate = coordinateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinate",
            "coordinate", reader)
        // For ad_id, a JSON null is accepted and simply leaves adId null.
        2 -> adId = nullableLongAdapter.fromJson(reader)
        3 -> {
          isVip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVip", "is_vip",
              reader)
          // Bit 3 stands for the fourth constructor parameter, isVip; in the same way, 0x10 is
          // isSelect at index 4 and 0x80 is canZoom at index 7.
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          isSelect = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelect",
              "is_select", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> title = nullableStringAdapter.fromJson(reader)
        6 -> count = nullableIntegerAdapter.fromJson(reader)
        7 -> {
          canZoom = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canZoom",
              "can_zoom", reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 3, 4 and 7 from -1 removes 8 + 16 + 128 = 152, which gives -153, so this holds
    // only when all three boolean keys were read.
    if (mask0 == -153) {
      // Every defaulted parameter was present, so the primary constructor is enough.
      return AdPin(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          coordinate = coordinate ?: throw Util.missingProperty("coordinate", "coordinate", reader),
          adId = adId,
          isVip = isVip,
          isSelect = isSelect,
          title = title,
          count = count,
          canZoom = canZoom
      )
    }
    // Otherwise the synthetic defaults constructor fills in the missing values.
    val localConstructor: Constructor<AdPin> = this.constructorRef
        ?: AdPin::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Coordinate::class.java, Long::class.javaObjectType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Mask bits still set tell the constructor which parameters to replace with their declared
    // defaults. For example, JSON without is_select gives -1 & ~0x8 & ~0x80 = -137, so bit 4 stays
    // set and isSelect takes its default. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        type ?: throw Util.missingProperty("type", "type", reader),
        coordinate ?: throw Util.missingProperty("coordinate", "coordinate", reader),
        adId,
        isVip,
        isSelect,
        title,
        count,
        canZoom,
        mask0,
        null
    )
  }

  /**
   * A null pin is rejected outright; callers that need nulls wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: AdPin?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("coordinate")
    coordinateAdapter.toJson(writer, value_.coordinate)
    writer.name("ad_id")
    // Null adId, title and count pass through the writer's null handling, which in Moshi drops the
    // key unless serializeNulls is enabled.
    nullableLongAdapter.toJson(writer, value_.adId)
    writer.name("is_vip")
    booleanAdapter.toJson(writer, value_.isVip)
    writer.name("is_select")
    booleanAdapter.toJson(writer, value_.isSelect)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("count")
    nullableIntegerAdapter.toJson(writer, value_.count)
    writer.name("can_zoom")
    booleanAdapter.toJson(writer, value_.canZoom)
    writer.endObject()
  }
}
