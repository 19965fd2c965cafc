/*
 * Converts Payload to and from a JSON object with seventeen optional members holding ids, lists, a
 * filter, message data and URLs. fromJson records which members appeared in the bit mask mask0.
 * When all seventeen appeared, it calls the Payload constructor directly. Otherwise it calls
 * Payload's defaults constructor through reflection, so absent properties take their Kotlin
 * defaults rather than null. That constructor is looked up once and cached in constructorRef.
 * toJson writes all seventeen names in a fixed order, and both directions share seven value
 * adapters built from the Moshi instance.
 */
package classifieds.yalla.deeplink.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import classifieds.yalla.filter.data.model.FilterDTO

/** Generated JSON adapter for [Payload]. */
class PayloadJsonAdapter(moshi: Moshi) : JsonAdapter<Payload>() {
  /**
   * Each name's position is both the index selectName returns and the bit fromJson clears in
   * mask0. For example, "category_id" is index 0 and bit 0x1, and "custom_feed_url" is index 16
   * and bit 0x10000.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category_id", "ad_owner", "chat_user_from", "chat_user_to", "ad_id", "user_id", "chat_id", "ad_ids", "package_id", "filter", "message_text", "message_type", "message_details", "submit_url", "next_page_url", "url", "custom_feed_url")

  /**
   * Shared by the seven Long ids: categoryId, adOwner, chatUserFrom, chatUserTo, adId, userId and
   * chatId. javaObjectType gives the boxed Long, so a JSON null can be read as null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "categoryId")

  /**
   * The element type is boxed Long because list elements must be objects.
   */
  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "adIds")

  /**
   * Shared by packageId and messageType.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "packageId")

  private val nullableFilterDTOAdapter: JsonAdapter<FilterDTO?> = moshi.adapter(FilterDTO::class.java, emptySet(), "filter")

  /**
   * Shared by messageText, submitUrl, nextPageUrl, url and customFeedUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "messageText")

  /**
   * "message_details" must be a JSON object whose values are strings.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "messageDetails")

  @Volatile
  private var constructorRef: Constructor<Payload>? = null

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Payload").append(')')
  }

  /**
   * Reads members in any order into nullable locals. A member that appears, even with a JSON null,
   * clears its bit in mask0, so an explicit null stays null while an absent member later takes
   * Payload's default. A repeated key overwrites the earlier value, and its bit is already clear.
   */
  override fun fromJson(reader: JsonReader): Payload {
    var categoryId: Long? = null
    var adOwner: Long? = null
    var chatUserFrom: Long? = null
    var chatUserTo: Long? = null
    var adId: Long? = null
    var userId: Long? = null
    var chatId: Long? = null
    var adIds: List<Long>? = null
    var packageId: Int? = null
    var filter: FilterDTO? = null
    var messageText: String? = null
    var messageType: Int? = null
    var messageDetails: Map<String, String>? = null
    var submitUrl: String? = null
    var nextPageUrl: String? = null
    var url: String? = null
    var customFeedUrl: String? = null
    // All 32 bits set means no member has been seen yet. Only the low 17 bits are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Each branch clears bit 1 shl index; here the index is 0, so the bit is 0x1.
          categoryId = nullableLongAdapter.fromJson(reader)
          // 'categoryId' has a default value
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          adOwner = nullableLongAdapter.fromJson(reader)
          // 'adOwner' has a default value
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          chatUserFrom = nullableLongAdapter.fromJson(reader)
          // 'chatUserFrom' has a default value
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          chatUserTo = nullableLongAdapter.fromJson(reader)
          // 'chatUserTo' has a default value
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          adId = nullableLongAdapter.fromJson(reader)
          // 'adId' has a default value
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          userId = nullableLongAdapter.fromJson(reader)
          // 'userId' has a default value
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          chatId = nullableLongAdapter.fromJson(reader)
          // 'chatId' has a default value
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          adIds = nullableListOfLongAdapter.fromJson(reader)
          // 'adIds' has a default value
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          packageId = nullableIntAdapter.fromJson(reader)
          // 'packageId' has a default value
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          filter = nullableFilterDTOAdapter.fromJson(reader)
          // 'filter' has a default value
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          messageText = nullableStringAdapter.fromJson(reader)
          // 'messageText' has a default value
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          messageType = nullableIntAdapter.fromJson(reader)
          // 'messageType' has a default value
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          messageDetails = nullableMapOfStringStringAdapter.fromJson(reader)
          // 'messageDetails' has a default value
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          submitUrl = nullableStringAdapter.fromJson(reader)
          // 'submitUrl' has a default value
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          nextPageUrl = nullableStringAdapter.fromJson(reader)
          // 'nextPageUrl' has a default value
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          url = nullableStringAdapter.fromJson(reader)
          // 'url' has a default value
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          // This is the last member, index 16, so it clears bit 0x10000.
          customFeedUrl = nullableStringAdapter.fromJson(reader)
          // 'customFeedUrl' has a default value
          mask0 = mask0 and 0x10000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffe0000 is -1 with its low 17 bits cleared, so the direct call happens only when all
    // seventeen members were present. For example, every member except "ad_id" leaves mask0 at
    // 0xfffe0010, which takes the reflective path.
    if (mask0 == 0xfffe0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Payload(
          categoryId = categoryId,
          adOwner = adOwner,
          chatUserFrom = chatUserFrom,
          chatUserTo = chatUserTo,
          adId = adId,
          userId = userId,
          chatId = chatId,
          adIds = adIds,
          packageId = packageId,
          filter = filter,
          messageText = messageText,
          messageType = messageType,
          messageDetails = messageDetails,
          submitUrl = submitUrl,
          nextPageUrl = nextPageUrl,
          url = url,
          customFeedUrl = customFeedUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Payload> = this.constructorRef ?:
          Payload::class.java.getDeclaredConstructor(Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, List::class.java, Int::class.javaObjectType, FilterDTO::class.java, String::class.java, Int::class.javaObjectType, Map::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The defaults constructor is looked up with the seventeen property types boxed, then a
      // primitive int for the mask and Util.DEFAULT_CONSTRUCTOR_MARKER. Here mask0 tells it which
      // parameters to replace with defaults, so the null passed for an absent member is ignored.
      // The trailing null fills the marker slot.
      return localConstructor.newInstance(
          categoryId,
          adOwner,
          chatUserFrom,
          chatUserTo,
          adId,
          userId,
          chatId,
          adIds,
          packageId,
          filter,
          messageText,
          messageType,
          messageDetails,
          submitUrl,
          nextPageUrl,
          url,
          customFeedUrl,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes all seventeen names in a fixed order, whatever their values. If the writer drops null
   * members, reading the output back makes those members absent, so fromJson gives them Payload's
   * defaults, which need not be null.
   */
  override fun toJson(writer: JsonWriter, value_: Payload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_id")
    nullableLongAdapter.toJson(writer, value_.categoryId)
    writer.name("ad_owner")
    nullableLongAdapter.toJson(writer, value_.adOwner)
    writer.name("chat_user_from")
    nullableLongAdapter.toJson(writer, value_.chatUserFrom)
    writer.name("chat_user_to")
    nullableLongAdapter.toJson(writer, value_.chatUserTo)
    writer.name("ad_id")
    nullableLongAdapter.toJson(writer, value_.adId)
    writer.name("user_id")
    nullableLongAdapter.toJson(writer, value_.userId)
    writer.name("chat_id")
    nullableLongAdapter.toJson(writer, value_.chatId)
    writer.name("ad_ids")
    nullableListOfLongAdapter.toJson(writer, value_.adIds)
    writer.name("package_id")
    nullableIntAdapter.toJson(writer, value_.packageId)
    writer.name("filter")
    nullableFilterDTOAdapter.toJson(writer, value_.filter)
    writer.name("message_text")
    nullableStringAdapter.toJson(writer, value_.messageText)
    writer.name("message_type")
    nullableIntAdapter.toJson(writer, value_.messageType)
    writer.name("message_details")
    nullableMapOfStringStringAdapter.toJson(writer, value_.messageDetails)
    writer.name("submit_url")
    nullableStringAdapter.toJson(writer, value_.submitUrl)
    writer.name("next_page_url")
    nullableStringAdapter.toJson(writer, value_.nextPageUrl)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("custom_feed_url")
    nullableStringAdapter.toJson(writer, value_.customFeedUrl)
    writer.endObject()
  }
}
