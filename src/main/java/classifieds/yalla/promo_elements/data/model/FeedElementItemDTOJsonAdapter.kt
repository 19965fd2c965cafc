/*
 * Converts between JSON and FeedElementItemDTO with Moshi, covering the 21 keys listed in options.
 * fromJson keeps one nullable local per key, fills it as keys arrive in any order, skips unknown
 * keys, and builds the DTO after the object closes. Only id is required, so every other property
 * is null when its key is absent or null. Keys of the same type share one adapter, and toJson
 * writes all 21 keys in the same order as options.
 */
package classifieds.yalla.promo_elements.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import classifieds.yalla.ads.data.model.AdImageDTO
import classifieds.yalla.data.model.AnalyticsTrackingInfo
import classifieds.yalla.deeplink.data.model.DeepLinkAction

/** Generated JSON adapter for [FeedElementItemDTO]. */
class FeedElementItemDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedElementItemDTO>() {
  /**
   * Each name's position is the index matched in fromJson's when, from 0 for id to 20 for
   * background_color, so adding or moving a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "image", "images", "title", "order_id", "button_action", "currency", "symbol", "price", "price_type", "is_negotiable", "is_vip", "is_freedom", "is_ppv", "is_identity", "campaign_show", "tracking_info", "description", "title_color", "description_color", "background_color")

  /**
   * Built on the primitive long, this adapter is used only for the required id.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * One String adapter serves all eight text keys: image, title, currency, symbol, description and
   * the three colour keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "image")

  /**
   * images is a separate list of AdImageDTO objects read alongside the single image string; both
   * are kept, and neither replaces the other.
   */
  private val nullableListOfAdImageDTOAdapter: JsonAdapter<List<AdImageDTO>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AdImageDTO::class.java), emptySet(), "images")

  /**
   * The boxed Integer adapter is shared by order_id and price_type, so either may be null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "orderId")

  private val nullableDeepLinkActionAdapter: JsonAdapter<DeepLinkAction?> = moshi.adapter(DeepLinkAction::class.java, emptySet(), "deepLinkAction")

  /**
   * price is read as a boxed Long, so a null or absent price stays null instead of becoming 0.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "price")

  /**
   * The five is_* flags and campaign_show share this boxed Boolean adapter, so an absent flag is
   * null rather than false.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNegotiable")

  /**
   * Each tracking_info entry is read by whatever adapter Moshi holds for AnalyticsTrackingInfo,
   * and an entry that fails to parse fails the whole item.
   */
  private val nullableListOfAnalyticsTrackingInfoAdapter: JsonAdapter<List<AnalyticsTrackingInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AnalyticsTrackingInfo::class.java), emptySet(), "trackingInfo")

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("FeedElementItemDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): FeedElementItemDTO {
    var id: Long? = null
    var image: String? = null
    var images: List<AdImageDTO>? = null
    var title: String? = null
    var orderId: Int? = null
    var deepLinkAction: DeepLinkAction? = null
    var currency: String? = null
    var symbol: String? = null
    var price: Long? = null
    var priceType: Int? = null
    var isNegotiable: Boolean? = null
    var isVip: Boolean? = null
    var isFreedom: Boolean? = null
    var isPPV: Boolean? = null
    var isIdentity: Boolean? = null
    var campaignShow: Boolean? = null
    var trackingInfo: List<AnalyticsTrackingInfo>? = null
    var description: String? = null
    var titleColor: String? = null
    var descriptionColor: String? = null
    var backgroundColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the next key in options, or -1 with the name still unread,
      // which is why the unknown branch calls skipName before skipValue.
      when (reader.selectName(options)) {
        // id is the only key whose JSON null is rejected; every other branch stores whatever its
        // adapter returns.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> image = nullableStringAdapter.fromJson(reader)
        2 -> images = nullableListOfAdImageDTOAdapter.fromJson(reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        4 -> orderId = nullableIntAdapter.fromJson(reader)
        5 -> deepLinkAction = nullableDeepLinkActionAdapter.fromJson(reader)
        6 -> currency = nullableStringAdapter.fromJson(reader)
        7 -> symbol = nullableStringAdapter.fromJson(reader)
        8 -> price = nullableLongAdapter.fromJson(reader)
        9 -> priceType = nullableIntAdapter.fromJson(reader)
        10 -> isNegotiable = nullableBooleanAdapter.fromJson(reader)
        11 -> isVip = nullableBooleanAdapter.fromJson(reader)
        12 -> isFreedom = nullableBooleanAdapter.fromJson(reader)
        13 -> isPPV = nullableBooleanAdapter.fromJson(reader)
        14 -> isIdentity = nullableBooleanAdapter.fromJson(reader)
        15 -> campaignShow = nullableBooleanAdapter.fromJson(reader)
        16 -> trackingInfo = nullableListOfAnalyticsTrackingInfoAdapter.fromJson(reader)
        17 -> description = nullableStringAdapter.fromJson(reader)
        18 -> titleColor = nullableStringAdapter.fromJson(reader)
        19 -> descriptionColor = nullableStringAdapter.fromJson(reader)
        20 -> backgroundColor = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject needs every value to be consumed, and the loop ensures this by reading or skipping
    // each one.
    reader.endObject()
    // For example, {"id":7,"price":1500,"is_vip":true,"extra":1} gives id 7, price 1500 and isVip
    // true, skips extra, and leaves isNegotiable and the other flags null; an object without id
    // throws here.
    return FeedElementItemDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        image = image,
        images = images,
        title = title,
        orderId = orderId,
        deepLinkAction = deepLinkAction,
        currency = currency,
        symbol = symbol,
        price = price,
        priceType = priceType,
        isNegotiable = isNegotiable,
        isVip = isVip,
        isFreedom = isFreedom,
        isPPV = isPPV,
        isIdentity = isIdentity,
        campaignShow = campaignShow,
        trackingInfo = trackingInfo,
        description = description,
        titleColor = titleColor,
        descriptionColor = descriptionColor,
        backgroundColor = backgroundColor
    )
  }

  /**
   * All 21 keys are written on every call, in the order of options. Whether null properties appear
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: FeedElementItemDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("images")
    nullableListOfAdImageDTOAdapter.toJson(writer, value_.images)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("order_id")
    nullableIntAdapter.toJson(writer, value_.orderId)
    writer.name("button_action")
    nullableDeepLinkActionAdapter.toJson(writer, value_.deepLinkAction)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("symbol")
    nullableStringAdapter.toJson(writer, value_.symbol)
    writer.name("price")
    nullableLongAdapter.toJson(writer, value_.price)
    writer.name("price_type")
    nullableIntAdapter.toJson(writer, value_.priceType)
    writer.name("is_negotiable")
    nullableBooleanAdapter.toJson(writer, value_.isNegotiable)
    writer.name("is_vip")
    nullableBooleanAdapter.toJson(writer, value_.isVip)
    writer.name("is_freedom")
    nullableBooleanAdapter.toJson(writer, value_.isFreedom)
    writer.name("is_ppv")
    nullableBooleanAdapter.toJson(writer, value_.isPPV)
    writer.name("is_identity")
    nullableBooleanAdapter.toJson(writer, value_.isIdentity)
    writer.name("campaign_show")
    nullableBooleanAdapter.toJson(writer, value_.campaignShow)
    writer.name("tracking_info")
    nullableListOfAnalyticsTrackingInfoAdapter.toJson(writer, value_.trackingInfo)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("title_color")
    nullableStringAdapter.toJson(writer, value_.titleColor)
    writer.name("description_color")
    nullableStringAdapter.toJson(writer, value_.descriptionColor)
    writer.name("background_color")
    nullableStringAdapter.toJson(writer, value_.backgroundColor)
    writer.endObject()
  }
}
