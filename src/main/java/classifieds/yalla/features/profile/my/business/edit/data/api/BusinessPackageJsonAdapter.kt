/*
 * Converts BusinessPackage to and from JSON with Moshi, handing each field to a per-type adapter
 * taken from the Moshi instance at construction. fromJson accepts keys in any order and throws
 * when a required field is null or missing. It uses mask0 to record which fields that have Kotlin
 * default values actually appeared. If all of them appeared, it calls the normal constructor;
 * otherwise it calls the synthetic defaults constructor through reflection and caches it. toJson
 * writes every property in declaration order.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class BusinessPackageJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessPackage>() {
  @Volatile
  private var cachedConstructor: Constructor<BusinessPackage>? = null

  /**
   * selectName returns the position of the matched key in this list, so this order fixes the
   * branch numbers in fromJson: 0 is id and 14 is discount. A key that is not in the list gives
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "purchase_package_id",
      "name", "price", "old_price", "original_price", "currency", "popular", "period",
      "fast_activation", "color", "price_description", "text_features", "features", "discount")

  /**
   * The last argument names the property in Moshi's error messages. One adapter per type serves
   * several fields; for example, id and price both go through longAdapter.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "purchasePackageId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "currency")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isPopular")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "periodInDays")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "color")

  private val textFeaturesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "textFeatures")

  private val featuresAdapter: JsonAdapter<Features> = moshi.adapter(Features::class.java,
      emptySet(), "features")

  public override fun toString(): String = buildString (37) {
      append("GeneratedJsonAdapter(").append("BusinessPackage").append(')')
  }

  public override fun fromJson(reader: JsonReader): BusinessPackage {
    var id: Long? = null
    var purchasePackageId: Long? = null
    var name: String? = null
    var price: Long? = null
    var currency: Int? = null
    var isPopular: Boolean? = null
    var isFree: Boolean? = null
    var textFeatures: List<String>? = null
    var features: Features? = null
    var oldPrice: Long? = null
    var originalPrice: Long? = null
    var periodInDays: Int? = null
    var color: String? = null
    var priceDescription: String? = null
    var discount: Int? = null
    // mask0 starts with every bit set. Each optional field that appears clears the bit at its
    // constructor parameter index, counting id as 0. A bit still set later tells the synthetic
    // constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        // purchasePackageId is nullable but has no default value, so it gets no mask bit. If the
        // key is absent, the field stays null and is passed as null explicitly.
        1 -> purchasePackageId = nullableLongAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        3 -> price = longAdapter.fromJson(reader) ?: throw unexpectedNull("price", "price", reader)
        4 -> {
          oldPrice = nullableLongAdapter.fromJson(reader)
          // 0xffffffef clears bit 4, and oldPrice is constructor parameter 4.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          originalPrice = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> currency = intAdapter.fromJson(reader) ?: throw unexpectedNull("currency", "currency",
            reader)
        7 -> isPopular = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isPopular",
            "popular", reader)
        8 -> periodInDays = nullableIntAdapter.fromJson(reader)
        9 -> isFree = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isFree",
            "fast_activation", reader)
        10 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          priceDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> textFeatures = textFeaturesAdapter.fromJson(reader) ?: throw unexpectedNull(
            "textFeatures", "text_features", reader)
        13 -> features = featuresAdapter.fromJson(reader) ?: throw unexpectedNull("features",
            "features", reader)
        14 -> {
          discount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffb3cf is all bits set except 4, 5, 10, 11 and 14, meaning oldPrice, originalPrice,
    // color, priceDescription and discount were all present. For example, a payload without
    // discount leaves bit 14 set, so mask0 is 0xfffff3cf and control goes to the else branch.
    if (mask0 == 0xffffb3cf.toInt()) {
      // missingProperty is raised only here, after the whole object is read, for required keys
      // that never appeared. A key that is present with a null value already failed earlier
      // through unexpectedNull.
      return BusinessPackage(
          id = id ?: throw missingProperty("id", "id", reader),
          purchasePackageId = purchasePackageId,
          name = name ?: throw missingProperty("name", "name", reader),
          price = price ?: throw missingProperty("price", "price", reader),
          oldPrice = oldPrice,
          originalPrice = originalPrice,
          currency = currency ?: throw missingProperty("currency", "currency", reader),
          isPopular = isPopular ?: throw missingProperty("isPopular", "popular", reader),
          periodInDays = periodInDays,
          isFree = isFree ?: throw missingProperty("isFree", "fast_activation", reader),
          color = color,
          priceDescription = priceDescription,
          textFeatures = textFeatures ?: throw missingProperty("textFeatures", "text_features",
              reader),
          features = features ?: throw missingProperty("features", "features", reader),
          discount = discount)
    } else {
      @Suppress("UNCHECKED_CAST") // Constructor is either synthetic or missing optional parameters
      val localConstructor: Constructor<BusinessPackage> =
          kotlin.run {
          this.cachedConstructor?.let { return@run it }
          // The types match the 15 constructor parameters, followed by an Int bitmask and the
          // marker type. That is the shape of the synthetic constructor Kotlin generates for
          // default parameters. If BusinessPackage's constructor changes, this list must change
          // with it, or getDeclaredConstructor throws NoSuchMethodException.
          val constructor = BusinessPackage::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              Long::class.javaObjectType, String::class.java, Long::class.javaPrimitiveType,
              Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
              Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
              List::class.java, Features::class.java, Int::class.javaObjectType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          // Because the field is volatile, other threads see the stored constructor. Threads
          // racing on the first call may each look it up, and the later write replaces the earlier
          // one.
          cachedConstructor = constructor
          constructor
      }
      // For each bit still set in mask0, the synthetic constructor ignores the null passed here
      // and uses the declared default, which for all five optional fields is also null.
      return localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          purchasePackageId,
          name ?: throw missingProperty("name", "name", reader),
          price ?: throw missingProperty("price", "price", reader),
          oldPrice,
          originalPrice,
          currency ?: throw missingProperty("currency", "currency", reader),
          isPopular ?: throw missingProperty("isPopular", "popular", reader),
          periodInDays,
          isFree ?: throw missingProperty("isFree", "fast_activation", reader),
          color,
          priceDescription,
          textFeatures ?: throw missingProperty("textFeatures", "text_features", reader),
          features ?: throw missingProperty("features", "features", reader),
          discount,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: BusinessPackage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null values go through the nullable adapters. Whether their keys appear in the output
    // depends on the writer's serializeNulls setting, and a key dropped there makes fromJson take
    // the reflective branch when reading the output back.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("purchase_package_id")
    nullableLongAdapter.toJson(writer, value_.purchasePackageId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("price")
    longAdapter.toJson(writer, value_.price)
    writer.name("old_price")
    nullableLongAdapter.toJson(writer, value_.oldPrice)
    writer.name("original_price")
    nullableLongAdapter.toJson(writer, value_.originalPrice)
    writer.name("currency")
    intAdapter.toJson(writer, value_.currency)
    writer.name("popular")
    booleanAdapter.toJson(writer, value_.isPopular)
    writer.name("period")
    nullableIntAdapter.toJson(writer, value_.periodInDays)
    writer.name("fast_activation")
    booleanAdapter.toJson(writer, value_.isFree)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("price_description")
    nullableStringAdapter.toJson(writer, value_.priceDescription)
    writer.name("text_features")
    textFeaturesAdapter.toJson(writer, value_.textFeatures)
    writer.name("features")
    featuresAdapter.toJson(writer, value_.features)
    writer.name("discount")
    nullableIntAdapter.toJson(writer, value_.discount)
    writer.endObject()
  }
}
