/*
 * Reads and writes a feed page JSON object (an items list, link blocks, meta, a banner, a payload
 * and a title) as AdFeedAdsDTO through Moshi. The adapters for the nested types are fetched from
 * the Moshi instance once, when this adapter is built, and then reused on every call. fromJson
 * accepts the keys in any order and collects each value into a local. It then builds the object
 * directly, or, when the defaulted "items" key was absent, through the Kotlin defaults
 * constructor, which is found by reflection and kept in constructorRef. toJson writes the same
 * keys back in a fixed order.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta
import classifieds.yalla.shared.data.model.PaginationRelatedFeedLinks

/** Generated JSON adapter for [AdFeedAdsDTO]. */
class AdFeedAdsDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdFeedAdsDTO>() {
  /**
   * The position of each key sets the index that selectName returns, so each key must stay matched
   * with its branch in fromJson; inserting a key in the middle shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "_links", "_relatedFeed", "_meta", "feed_banner", "payload", "title")

  private val nullableListOfAdDTOAdapter: JsonAdapter<List<AdDTO>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AdDTO::class.java), emptySet(), "items")

  private val paginationLinksAdapter: JsonAdapter<PaginationLinks> = moshi.adapter(PaginationLinks::class.java, emptySet(), "links")

  private val nullablePaginationRelatedFeedLinksAdapter: JsonAdapter<PaginationRelatedFeedLinks?> = moshi.adapter(PaginationRelatedFeedLinks::class.java, emptySet(), "relatedFeedLinks")

  private val nullablePaginationMetaAdapter: JsonAdapter<PaginationMeta?> = moshi.adapter(PaginationMeta::class.java, emptySet(), "meta")

  private val nullableAdFeedBannerDTOAdapter: JsonAdapter<AdFeedBannerDTO?> = moshi.adapter(AdFeedBannerDTO::class.java, emptySet(), "feedBanner")

  private val nullableAdPayloadDTOAdapter: JsonAdapter<AdPayloadDTO?> = moshi.adapter(AdPayloadDTO::class.java, emptySet(), "payload")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<AdFeedAdsDTO>? = null

  /**
   * The capacity of 34 is the exact length of the result: 21 characters of prefix, 12 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("AdFeedAdsDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdFeedAdsDTO {
    var items: List<AdDTO>? = null
    var links: PaginationLinks? = null
    var relatedFeedLinks: PaginationRelatedFeedLinks? = null
    var meta: PaginationMeta? = null
    var feedBanner: AdFeedBannerDTO? = null
    var payload: AdPayloadDTO? = null
    var title: String? = null
    // This is a bitmask of the parameters that have defaults. It starts with every bit set, and a
    // bit is cleared when its key is read, so a bit still set tells the defaults constructor to
    // use the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = nullableListOfAdDTOAdapter.fromJson(reader)
          // 'items' has a default value
          mask0 = mask0 and 0x1.inv()
        }
        // "_links" has no default and is non-null: an explicit JSON null fails here, and an absent
        // key fails once the object has ended.
        1 -> links = paginationLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "_links", reader)
        2 -> relatedFeedLinks = nullablePaginationRelatedFeedLinksAdapter.fromJson(reader)
        3 -> meta = nullablePaginationMetaAdapter.fromJson(reader)
        4 -> feedBanner = nullableAdFeedBannerDTOAdapter.fromJson(reader)
        5 -> payload = nullableAdPayloadDTOAdapter.fromJson(reader)
        // If a key repeats, the later value overwrites the earlier one, because each branch simply
        // assigns.
        6 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName so that the skipped value is not read as the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 (items) is tracked, so 0xfffffffe means "items" was present; when it is absent
    // the mask stays -1, and the class default for items replaces the null local.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdFeedAdsDTO(
          items = items,
          links = links ?: throw Util.missingProperty("links", "_links", reader),
          relatedFeedLinks = relatedFeedLinks,
          meta = meta,
          feedBanner = feedBanner,
          payload = payload,
          title = title
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdFeedAdsDTO> = this.constructorRef ?:
          AdFeedAdsDTO::class.java.getDeclaredConstructor(List::class.java, PaginationLinks::class.java, PaginationRelatedFeedLinks::class.java, PaginationMeta::class.java, AdFeedBannerDTO::class.java, AdPayloadDTO::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the declared parameter order, then the mask and a null marker; with
      // "items" absent, bit 0 of the mask -1 is set, so the constructor ignores the null passed
      // for items.
      return localConstructor.newInstance(
          items,
          links ?: throw Util.missingProperty("links", "_links", reader),
          relatedFeedLinks,
          meta,
          feedBanner,
          payload,
          title,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes all seven keys every time, including those whose values are null; whether a null
   * actually appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: AdFeedAdsDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    nullableListOfAdDTOAdapter.toJson(writer, value_.items)
    writer.name("_links")
    // links is non-null in the model, so it goes through the non-nullable adapter, unlike the
    // other properties.
    paginationLinksAdapter.toJson(writer, value_.links)
    writer.name("_relatedFeed")
    nullablePaginationRelatedFeedLinksAdapter.toJson(writer, value_.relatedFeedLinks)
    writer.name("_meta")
    nullablePaginationMetaAdapter.toJson(writer, value_.meta)
    writer.name("feed_banner")
    nullableAdFeedBannerDTOAdapter.toJson(writer, value_.feedBanner)
    writer.name("payload")
    nullableAdPayloadDTOAdapter.toJson(writer, value_.payload)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
