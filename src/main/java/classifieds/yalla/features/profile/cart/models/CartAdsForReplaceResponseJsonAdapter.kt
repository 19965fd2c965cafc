/*
 * Moshi adapter that converts CartAdsForReplaceResponse to and from a JSON object with the keys
 * "item" and "replace_with". When reading, "item" is required and "replace_with" is optional. If
 * "replace_with" appears, the two-argument constructor is called directly. Otherwise the class is
 * built through Kotlin's synthetic defaults constructor, found by reflection, with a bitmask so
 * the class supplies its own default.
 */
package classifieds.yalla.features.profile.cart.models

import classifieds.yalla.model3.ad.FeedAd
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

class CartAdsForReplaceResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<CartAdsForReplaceResponse>() {
  @Volatile
  private var constructorRef: Constructor<CartAdsForReplaceResponse>? = null

  /**
   * Index order matters: selectName returns 0 for "item" and 1 for "replace_with", matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("item", "replace_with")

  private val itemAdapter: JsonAdapter<FeedAd> = moshi.adapter<FeedAd>(FeedAd::class.java,
      emptySet(), "item")

  private val replaceWithAdapter: JsonAdapter<List<FeedAd>> =
      moshi.adapter<List<FeedAd>>(Types.newParameterizedType(List::class.java, FeedAd::class.java),
      emptySet(), "replaceWith")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CartAdsForReplaceResponse").append(')') }

  override fun fromJson(reader: JsonReader): CartAdsForReplaceResponse {
    var item: FeedAd? = null
    var replaceWith: List<FeedAd>? = null
    // Becomes -3 once "replace_with" was read; otherwise the default constructor fills it in.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here; a missing key only throws later as missingProperty.
        0 -> item = itemAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("item",
          "item", reader)
        1 -> {
          replaceWith = replaceWithAdapter.fromJson(reader)
          // Clearing bit 1 (value 2) of -1 gives -3, telling the defaults constructor that the
          // second parameter was passed. This holds even when the value was an explicit null.
          mask0 = -3
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -3) {
      return CartAdsForReplaceResponse(
          item = item ?: throw JsonExceptions.missingProperty("item", "item", reader),
          replaceWith = replaceWith
      )
    }
    // The lookup signature is FeedAd, List, int mask and the marker, ending with null for the
    // marker argument. With mask -1, every parameter with a default uses it.
    val localConstructor: Constructor<CartAdsForReplaceResponse> = this.constructorRef
        ?: CartAdsForReplaceResponse::class.java.getDeclaredConstructor(FeedAd::class.java,
        List::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(
        item ?: throw JsonExceptions.missingProperty("item", "item", reader),
        replaceWith,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: CartAdsForReplaceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item")
    itemAdapter.toJson(writer, value_.item)
    writer.name("replace_with")
    replaceWithAdapter.toJson(writer, value_.replaceWith)
    writer.endObject()
  }
}
