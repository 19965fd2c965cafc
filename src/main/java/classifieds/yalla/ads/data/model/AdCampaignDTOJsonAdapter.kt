/*
 * Converts between JSON objects and AdCampaignDTO. fromJson collects id, type, status and params
 * into local variables and clears one bit of mask0 for each key seen. It builds the object
 * directly when all four were present, and otherwise through the cached Kotlin defaults
 * constructor, so absent keys take the class's defaults. toJson writes all four keys in the same
 * order as options.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [AdCampaignDTO]. */
class AdCampaignDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdCampaignDTO>() {
  /**
   * Position in this list is the number selectName returns. That number picks the branch in
   * fromJson and the mask bit it clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "status", "params")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  /**
   * This one String adapter serves both type and status.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Built from the parameterized type List<AdCampaignParamDTO>, so each element of params is read
   * and written through the adapter Moshi supplies for that element class.
   */
  private val nullableListOfAdCampaignParamDTOAdapter: JsonAdapter<List<AdCampaignParamDTO>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AdCampaignParamDTO::class.java), emptySet(), "params")

  @Volatile
  private var constructorRef: Constructor<AdCampaignDTO>? = null

  /**
   * 35 is the exact output length: 21 characters of "GeneratedJsonAdapter(", 13 of "AdCampaignDTO"
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("AdCampaignDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdCampaignDTO {
    var id: Long? = null
    var type: String? = null
    var status: String? = null
    var params: List<AdCampaignParamDTO>? = null
    // All bits set means every property would take its default. Bits 0x1 to 0x8 are cleared as id,
    // type, status and params arrive, including when their value is an explicit null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          // 'id' has a default value
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          // 'type' has a default value
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          // 'status' has a default value
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          params = nullableListOfAdCampaignParamDTOAdapter.fromJson(reader)
          // 'params' has a default value
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 is -1 with the low four bits cleared, so all four keys were seen. For example,
    // {"id": 7, "type": "x"} leaves mask0 = 0xfffffffc, so status and params come from defaults on
    // the reflective branch.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdCampaignDTO(
          id = id,
          type = type,
          status = status,
          params = params
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdCampaignDTO> = this.constructorRef ?:
          AdCampaignDTO::class.java.getDeclaredConstructor(Long::class.javaObjectType, String::class.java, String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the signature looked up above: the four properties, then the mask as
      // a primitive int, then a null marker.
      return localConstructor.newInstance(
          id,
          type,
          status,
          params,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null top-level value is rejected. A null params list or string is handed to its adapter, so
   * the writer's null settings decide how it appears.
   */
  override fun toJson(writer: JsonWriter, value_: AdCampaignDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("params")
    nullableListOfAdCampaignParamDTOAdapter.toJson(writer, value_.params)
    writer.endObject()
  }
}
