/*
 * Converts AdBusinessPackageDTO to and from JSON for Moshi. fromJson matches each key to an index
 * through options, reads the value with the delegate adapter for its type, and clears one bit of a
 * mask per key seen. When all fifteen keys appear it calls the constructor directly. Otherwise it
 * calls the Kotlin defaults constructor through reflection and caches it. toJson writes all
 * fifteen properties under the same keys, so its output reads back through fromJson.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import classifieds.yalla.ads.data.model.features.AdFeaturesDTO

/** Generated JSON adapter for [AdBusinessPackageDTO]. */
class AdBusinessPackageDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdBusinessPackageDTO>() {
  /**
   * The index in this list is the number selectName returns, and the when branches in fromJson
   * depend on this exact order, so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "purchase_package_id", "name", "price", "old_price", "original_price", "currency", "popular", "period", "fast_activation", "color", "price_description", "text_features", "features", "discount")

  /**
   * There is one delegate per value type, shared by every property of that type; this one serves
   * the five Long fields.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  /**
   * Serves name, color and priceDescription.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Serves currency, periodInDays and discount.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "currency")

  /**
   * Serves isPopular and isFree.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPopular")

  /**
   * The parameterized List<String> type lets Moshi pick a list adapter with String elements.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "textFeatures")

  private val nullableAdFeaturesDTOAdapter: JsonAdapter<AdFeaturesDTO?> = moshi.adapter(AdFeaturesDTO::class.java, emptySet(), "features")

  @Volatile
  private var constructorRef: Constructor<AdBusinessPackageDTO>? = null

  /**
   * Capacity 42 is exactly the length of the result: 21 characters for "GeneratedJsonAdapter(", 20
   * for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("AdBusinessPackageDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdBusinessPackageDTO {
    var id: Long? = null
    var purchasePackageId: Long? = null
    var name: String? = null
    var price: Long? = null
    var oldPrice: Long? = null
    var originalPrice: Long? = null
    var currency: Int? = null
    var isPopular: Boolean? = null
    var periodInDays: Int? = null
    var isFree: Boolean? = null
    var color: String? = null
    var priceDescription: String? = null
    var textFeatures: List<String>? = null
    var features: AdFeaturesDTO? = null
    var discount: Int? = null
    // Starting at -1, every bit is set; bit i is cleared when key i is read, so a bit still set
    // marks a property left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the JSON is read again, and the later value wins.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null and a missing key both leave id null, but only a present key clears bit 0.
          id = nullableLongAdapter.fromJson(reader)
          // 'id' has a default value
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          purchasePackageId = nullableLongAdapter.fromJson(reader)
          // 'purchasePackageId' has a default value
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          // 'name' has a default value
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          price = nullableLongAdapter.fromJson(reader)
          // 'price' has a default value
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          oldPrice = nullableLongAdapter.fromJson(reader)
          // 'oldPrice' has a default value
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          originalPrice = nullableLongAdapter.fromJson(reader)
          // 'originalPrice' has a default value
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          currency = nullableIntAdapter.fromJson(reader)
          // 'currency' has a default value
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          isPopular = nullableBooleanAdapter.fromJson(reader)
          // 'isPopular' has a default value
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          periodInDays = nullableIntAdapter.fromJson(reader)
          // 'periodInDays' has a default value
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          isFree = nullableBooleanAdapter.fromJson(reader)
          // 'isFree' has a default value
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          color = nullableStringAdapter.fromJson(reader)
          // 'color' has a default value
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          priceDescription = nullableStringAdapter.fromJson(reader)
          // 'priceDescription' has a default value
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          textFeatures = nullableListOfStringAdapter.fromJson(reader)
          // 'textFeatures' has a default value
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          features = nullableAdFeaturesDTOAdapter.fromJson(reader)
          // 'features' has a default value
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          // Bit 14, 0x4000, belongs to the last of the fifteen properties, so bits 0 to 14 cover
          // them all.
          discount = nullableIntAdapter.fromJson(reader)
          // 'discount' has a default value
          mask0 = mask0 and 0x4000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue skips the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff8000 is -1 with the low fifteen bits cleared, meaning every key appeared. For example,
    // an object lacking only discount leaves 0x4000 set, gives 0xffffc000 and takes the reflective
    // path.
    if (mask0 == 0xffff8000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdBusinessPackageDTO(
          id = id,
          purchasePackageId = purchasePackageId,
          name = name,
          price = price,
          oldPrice = oldPrice,
          originalPrice = originalPrice,
          currency = currency,
          isPopular = isPopular,
          periodInDays = periodInDays,
          isFree = isFree,
          color = color,
          priceDescription = priceDescription,
          textFeatures = textFeatures,
          features = features,
          discount = discount
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdBusinessPackageDTO> = this.constructorRef ?:
          AdBusinessPackageDTO::class.java.getDeclaredConstructor(Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java, List::class.java, AdFeaturesDTO::class.java, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The defaults constructor takes the fifteen values, then the mask whose set bits pick the
      // parameters to replace with defaults, then the marker. Every default here is null and
      // unread locals are null, so the result has the same field values as the direct call would
      // give.
      return localConstructor.newInstance(
          id,
          purchasePackageId,
          name,
          price,
          oldPrice,
          originalPrice,
          currency,
          isPopular,
          periodInDays,
          isFree,
          color,
          priceDescription,
          textFeatures,
          features,
          discount,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value is rejected rather than written as JSON null; the message points to nullSafe for
   * nullable use.
   */
  override fun toJson(writer: JsonWriter, value_: AdBusinessPackageDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written even when null, under the same keys the options list reads.
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("purchase_package_id")
    nullableLongAdapter.toJson(writer, value_.purchasePackageId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("price")
    nullableLongAdapter.toJson(writer, value_.price)
    writer.name("old_price")
    nullableLongAdapter.toJson(writer, value_.oldPrice)
    writer.name("original_price")
    nullableLongAdapter.toJson(writer, value_.originalPrice)
    writer.name("currency")
    nullableIntAdapter.toJson(writer, value_.currency)
    writer.name("popular")
    nullableBooleanAdapter.toJson(writer, value_.isPopular)
    writer.name("period")
    nullableIntAdapter.toJson(writer, value_.periodInDays)
    writer.name("fast_activation")
    nullableBooleanAdapter.toJson(writer, value_.isFree)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("price_description")
    nullableStringAdapter.toJson(writer, value_.priceDescription)
    writer.name("text_features")
    nullableListOfStringAdapter.toJson(writer, value_.textFeatures)
    writer.name("features")
    nullableAdFeaturesDTOAdapter.toJson(writer, value_.features)
    writer.name("discount")
    nullableIntAdapter.toJson(writer, value_.discount)
    writer.endObject()
  }
}
