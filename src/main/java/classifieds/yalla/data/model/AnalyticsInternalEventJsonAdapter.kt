/*
 * Converts AnalyticsInternalEvent to and from a JSON object with Moshi, with one read branch per
 * key in options. Seven keys are required: they fail with unexpectedNull when null and with
 * missingProperty when absent, while the other nullable keys stay null when absent. Only
 * isTestBuild and hasPPVCampaign have defaults, tracked by bits 18 and 19 of mask0. The direct
 * constructor runs only when both keys were read, and the reflective defaults constructor runs
 * otherwise. toJson writes all twenty keys in options order.
 */
package classifieds.yalla.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [AnalyticsInternalEvent]. */
class AnalyticsInternalEventJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsInternalEvent>() {
  /**
   * A name's position here is its branch number in fromJson. Unlike the others, "hasPPVCampaign"
   * is matched exactly as written, so a snake_case spelling gets -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("experiment_id", "environment", "app_version", "user_agent", "ad_id", "category_id", "user_id", "source_name", "user_hash", "session_hash", "event_name", "event_details", "country_id", "timestamp", "city_id", "label", "event_initiator", "internet_connection", "is_test_build", "hasPPVCampaign")

  /**
   * Serves experimentId, sourceName, userHash, sessionHash and label; the name passed is just the
   * first property using it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "experimentId")

  /**
   * Non-null String adapter for the six required text fields; their read branches throw on a JSON
   * null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "environment")

  /**
   * Boxed Long, used for adId, categoryId, userId and cityId, so each may be null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "adId")

  /**
   * Reads event_details as a map of string keys to string values, or null.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventDetails")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "countryId")

  /**
   * Primitive long: timestamp is required, and the defaults constructor below also takes it as a
   * primitive.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isTestBuild")

  @Volatile
  private var constructorRef: Constructor<AnalyticsInternalEvent>? = null

  /**
   * Capacity 44 equals the built text's length: 21 + 22 + 1 characters.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("AnalyticsInternalEvent").append(')')
  }

  override fun fromJson(reader: JsonReader): AnalyticsInternalEvent {
    var experimentId: String? = null
    var environment: String? = null
    var appVersion: String? = null
    var userAgent: String? = null
    var adId: Long? = null
    var categoryId: Long? = null
    var userId: Long? = null
    var sourceName: String? = null
    var userHash: String? = null
    var sessionHash: String? = null
    var eventName: String? = null
    var eventDetails: Map<String, String>? = null
    var countryId: Int? = null
    var timestamp: Long? = null
    var cityId: Long? = null
    var label: String? = null
    var eventInitiator: String? = null
    var internetConnection: String? = null
    // Both booleans start as false, so the !! in the direct path cannot fail; if a key is absent,
    // this false is passed but ignored, because its mask bit is still set.
    var isTestBuild: Boolean? = false
    var hasPPVCampaign: Boolean? = false
    // With all bits set, every parameter takes its default; only bits 18 and 19 are ever cleared,
    // because no other parameter has a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Nullable keys without a default touch no mask bit, so a JSON null and an absent key both
        // leave null.
        0 -> experimentId = nullableStringAdapter.fromJson(reader)
        // A present null fails here with unexpectedNull, while an absent key is only detected
        // after the loop, by missingProperty. A repeated key keeps the last value.
        1 -> environment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("environment", "environment", reader)
        2 -> appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion", "app_version", reader)
        3 -> userAgent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAgent", "user_agent", reader)
        4 -> adId = nullableLongAdapter.fromJson(reader)
        5 -> categoryId = nullableLongAdapter.fromJson(reader)
        6 -> userId = nullableLongAdapter.fromJson(reader)
        7 -> sourceName = nullableStringAdapter.fromJson(reader)
        8 -> userHash = nullableStringAdapter.fromJson(reader)
        9 -> sessionHash = nullableStringAdapter.fromJson(reader)
        10 -> eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName", "event_name", reader)
        11 -> eventDetails = nullableMapOfStringStringAdapter.fromJson(reader)
        12 -> countryId = nullableIntAdapter.fromJson(reader)
        13 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
        14 -> cityId = nullableLongAdapter.fromJson(reader)
        15 -> label = nullableStringAdapter.fromJson(reader)
        16 -> eventInitiator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventInitiator", "event_initiator", reader)
        17 -> internetConnection = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("internetConnection", "internet_connection", reader)
        18 -> {
          // Index 18 maps to bit 0x40000, which is 1 shl 18; reading the key takes this parameter
          // off the defaults list.
          isTestBuild = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTestBuild", "is_test_build", reader)
          // 'isTestBuild' has a default value
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          // Bit 19 is 0x80000; with bits 18 and 19 both cleared, mask0 becomes 0xfff3ffff.
          hasPPVCampaign = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPPVCampaign", "hasPPVCampaign", reader)
          // 'hasPPVCampaign' has a default value
          mask0 = mask0 and 0x80000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown key and its entire value, nested objects included, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when both defaulted keys were present. For example, a body with is_test_build but
    // no hasPPVCampaign leaves mask0 as 0xfff7ffff, so the reflective path runs and hasPPVCampaign
    // takes its declared default.
    if (mask0 == 0xfff3ffff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AnalyticsInternalEvent(
          experimentId = experimentId,
          environment = environment ?: throw Util.missingProperty("environment", "environment", reader),
          appVersion = appVersion ?: throw Util.missingProperty("appVersion", "app_version", reader),
          userAgent = userAgent ?: throw Util.missingProperty("userAgent", "user_agent", reader),
          adId = adId,
          categoryId = categoryId,
          userId = userId,
          sourceName = sourceName,
          userHash = userHash,
          sessionHash = sessionHash,
          eventName = eventName ?: throw Util.missingProperty("eventName", "event_name", reader),
          eventDetails = eventDetails,
          countryId = countryId,
          timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          cityId = cityId,
          label = label,
          eventInitiator = eventInitiator ?: throw Util.missingProperty("eventInitiator", "event_initiator", reader),
          internetConnection = internetConnection ?: throw Util.missingProperty("internetConnection", "internet_connection", reader),
          isTestBuild = isTestBuild!!,
          hasPPVCampaign = hasPPVCampaign!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AnalyticsInternalEvent> = this.constructorRef ?:
          AnalyticsInternalEvent::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, Map::class.java, Int::class.javaObjectType, Long::class.javaPrimitiveType, Long::class.javaObjectType, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declaration order, then mask0 and a null marker; the constructor
      // replaces each passed value whose bit is still set with that parameter's default.
      return localConstructor.newInstance(
          experimentId,
          environment ?: throw Util.missingProperty("environment", "environment", reader),
          appVersion ?: throw Util.missingProperty("appVersion", "app_version", reader),
          userAgent ?: throw Util.missingProperty("userAgent", "user_agent", reader),
          adId,
          categoryId,
          userId,
          sourceName,
          userHash,
          sessionHash,
          eventName ?: throw Util.missingProperty("eventName", "event_name", reader),
          eventDetails,
          countryId,
          timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          cityId,
          label,
          eventInitiator ?: throw Util.missingProperty("eventInitiator", "event_initiator", reader),
          internetConnection ?: throw Util.missingProperty("internetConnection", "internet_connection", reader),
          isTestBuild,
          hasPPVCampaign,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AnalyticsInternalEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names every key in options order, including hasPPVCampaign in its camelCase form, so
    // fromJson reads the output back.
    writer.beginObject()
    writer.name("experiment_id")
    nullableStringAdapter.toJson(writer, value_.experimentId)
    writer.name("environment")
    stringAdapter.toJson(writer, value_.environment)
    writer.name("app_version")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("user_agent")
    stringAdapter.toJson(writer, value_.userAgent)
    writer.name("ad_id")
    nullableLongAdapter.toJson(writer, value_.adId)
    writer.name("category_id")
    nullableLongAdapter.toJson(writer, value_.categoryId)
    writer.name("user_id")
    nullableLongAdapter.toJson(writer, value_.userId)
    writer.name("source_name")
    nullableStringAdapter.toJson(writer, value_.sourceName)
    writer.name("user_hash")
    nullableStringAdapter.toJson(writer, value_.userHash)
    writer.name("session_hash")
    nullableStringAdapter.toJson(writer, value_.sessionHash)
    writer.name("event_name")
    stringAdapter.toJson(writer, value_.eventName)
    writer.name("event_details")
    nullableMapOfStringStringAdapter.toJson(writer, value_.eventDetails)
    writer.name("country_id")
    nullableIntAdapter.toJson(writer, value_.countryId)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("city_id")
    nullableLongAdapter.toJson(writer, value_.cityId)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("event_initiator")
    stringAdapter.toJson(writer, value_.eventInitiator)
    writer.name("internet_connection")
    stringAdapter.toJson(writer, value_.internetConnection)
    writer.name("is_test_build")
    booleanAdapter.toJson(writer, value_.isTestBuild)
    writer.name("hasPPVCampaign")
    booleanAdapter.toJson(writer, value_.hasPPVCampaign)
    writer.endObject()
  }
}
