/*
 * Moshi adapter that reads and writes AdComplaintBody as a JSON object. Reading matches each key
 * against a fixed option list, stores values in nullable locals and then builds the object. A bit
 * mask records whether platform was present, which decides between the plain constructor and the
 * default-filling one. Writing emits all seven keys in a fixed order.
 */
package classifieds.yalla.features.complaint.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AdComplaintBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AdComplaintBody>() {
  /**
   * Holds the default-argument constructor once reflection has found it; volatile so other threads
   * see it, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AdComplaintBody>? = null

  /**
   * This key order fixes the indices selectName returns in fromJson, from 0 for platform to 6 for
   * complaint_reason.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("platform", "user_description",
      "ad_id", "user_id", "email", "mobile", "complaint_reason")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "adId")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "userId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "reason")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): AdComplaintBody {
    var platform: String? = null
    var description: String? = null
    var adId: Long? = null
    var userId: Long? = null
    var email: String? = null
    var mobile: String? = null
    var reason: Int? = null
    // All bits start set, which marks every defaultable parameter to take its default; bit 0
    // stands for platform.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, and such keys are skipped together with
      // their values.
      when (reader.selectName(options)) {
        0 -> {
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
              "platform", reader)
          // Clearing bit 0 records that platform came from the JSON, so -1 becomes -2, which is
          // 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "description", "user_description", reader)
        // A JSON null for a required key fails here at once, while a missing key fails only later,
        // when the object is built.
        2 -> adId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adId", "ad_id",
            reader)
        3 -> userId = nullableLongAdapter.fromJson(reader)
        4 -> email = nullableStringAdapter.fromJson(reader)
        5 -> mobile = nullableStringAdapter.fromJson(reader)
        6 -> reason = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
            "complaint_reason", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of 0xfffffffe means platform was read, so the plain constructor can run; otherwise
    // platform is still null and must be replaced by its default.
    return if (mask0 == 0xfffffffe.toInt()) {
      AdComplaintBody(
          platform = platform as String,
          description = description ?: throw Util.missingProperty("description",
                  "user_description", reader),
          adId = adId ?: throw Util.missingProperty("adId", "ad_id", reader),
          userId = userId,
          email = email,
          mobile = mobile,
          reason = reason ?: throw Util.missingProperty("reason", "complaint_reason", reader)
      )
    } else {
      val localConstructor: Constructor<AdComplaintBody> =
          this.constructorRef ?:
          AdComplaintBody::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Long::class.java, Long::class.javaObjectType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The mask tells the synthetic constructor which arguments to replace; with -1 the null
      // platform becomes "android". The trailing null fills the marker parameter.
      localConstructor.newInstance(
          platform,
          description ?: throw Util.missingProperty("description", "user_description", reader),
          adId ?: throw Util.missingProperty("adId", "ad_id", reader),
          userId,
          email,
          mobile,
          reason ?: throw Util.missingProperty("reason", "complaint_reason", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AdComplaintBody?) {
    // A null value is rejected here; callers that need nulls must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("user_description")
    stringAdapter.toJson(writer, value.description)
    writer.name("ad_id")
    longAdapter.toJson(writer, value.adId)
    writer.name("user_id")
    nullableLongAdapter.toJson(writer, value.userId)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("mobile")
    nullableStringAdapter.toJson(writer, value.mobile)
    writer.name("complaint_reason")
    intAdapter.toJson(writer, value.reason)
    writer.endObject()
  }

  /**
   * Capacity 37 is exactly the length of "GeneratedJsonAdapter(AdComplaintBody)".
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AdComplaintBody").append(')') }
}
