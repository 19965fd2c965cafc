/*
 * Reads and writes AdPageCallBackForm as a JSON object with keys username, phone and question,
 * using one nullable string adapter for all three. fromJson records in a bit mask which keys
 * appeared. If all three appeared, it calls the normal constructor. Otherwise it calls the
 * synthetic defaults constructor through reflection, so absent fields take their declared
 * defaults. That constructor is looked up once and cached in a volatile field.
 */
package classifieds.yalla.features.ad.page.callback.models

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AdPageCallBackFormJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdPageCallBackForm>() {
  /**
   * Order matters: selectName returns 0, 1 or 2 by position in this list, matching the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "phone", "question")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet<android.annotation.SuppressLint>(), "username")

  @Volatile
  private var constructorRef: Constructor<AdPageCallBackForm>? = null

  override fun toString(): String =
      buildString(40) {
        append("GeneratedJsonAdapter(").append("AdPageCallBackForm").append(')')
      }

  override fun fromJson(reader: JsonReader): AdPageCallBackForm {
    var username: String? = null
    var phone: String? = null
    var question: String? = null
    // All bits start set, and each key read clears its own bit (username bit 0, phone bit 1,
    // question bit 2), so a bit still set means that parameter takes its default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          username = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          question = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with all three keys present, -1 loses its low three bits and becomes 0xfffffff8;
    // with phone missing, bit 1 stays set (0xfffffffa), so the reflective path is taken.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdPageCallBackForm(
          username = username,
          phone = phone,
          question = question)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdPageCallBackForm> =
          this.constructorRef ?:
              AdPageCallBackForm::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          username,
          phone,
          question,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdPageCallBackForm?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.username)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("question")
    nullableStringAdapter.toJson(writer, value_.question)
    writer.endObject()
  }
}
