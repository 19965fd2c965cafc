/*
 * Moshi adapter for a request with a required string list "kinds" and a boolean
 * "include_server_only" that may be absent. fromJson records in a bit mask whether the boolean
 * arrived. If it did, fromJson calls the constructor directly. If not, it calls a constructor
 * found by reflection, which applies the declared default. That reflected constructor is cached in
 * constructorRef after its first lookup.
 */
package classifieds.yalla.experiments.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [GetExperimentsRequest]. */
class GetExperimentsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetExperimentsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("kinds", "include_server_only")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "kinds")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "includeServerOnly")

  @Volatile
  private var constructorRef: Constructor<GetExperimentsRequest>? = null

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("GetExperimentsRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): GetExperimentsRequest {
    var kinds: List<String>? = null
    // The false here only gives the local a value. When the key is absent its bit stays set, and
    // the constructor's own default is used instead.
    var includeServerOnly: Boolean? = false
    // -1 sets every bit. Bit 1 stands for includeServerOnly and is cleared once that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for kinds fails at once, while a missing kinds key fails only after the
        // object is closed.
        0 -> kinds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kinds", "kinds", reader)
        1 -> {
          includeServerOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("includeServerOnly", "include_server_only", reader)
          // 'includeServerOnly' has a default value
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with only bit 1 cleared. Example:
    // {"kinds":["a"],"include_server_only":true} reaches this branch, while {"kinds":["a"]} leaves
    // mask0 at -1 and takes the reflective path.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GetExperimentsRequest(
          kinds = kinds ?: throw Util.missingProperty("kinds", "kinds", reader),
          includeServerOnly = includeServerOnly!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GetExperimentsRequest> = this.constructorRef ?:
          GetExperimentsRequest::class.java.getDeclaredConstructor(List::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 is passed so that the constructor swaps in the declared default for
      // includeServerOnly whenever bit 1 is still set. The trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          kinds ?: throw Util.missingProperty("kinds", "kinds", reader),
          includeServerOnly,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Both keys are always written, through the same adapters used for reading.
   */
  override fun toJson(writer: JsonWriter, value_: GetExperimentsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kinds")
    listOfStringAdapter.toJson(writer, value_.kinds)
    writer.name("include_server_only")
    booleanAdapter.toJson(writer, value_.includeServerOnly)
    writer.endObject()
  }
}
