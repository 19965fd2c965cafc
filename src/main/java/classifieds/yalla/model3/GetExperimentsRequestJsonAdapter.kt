/*
 * Reads and writes GetExperimentsRequest as JSON through Moshi, handing the list and boolean
 * values to adapters looked up from the given Moshi instance. Reading walks the object's keys and
 * records in a bit mask which defaulted parameters were seen. It then builds the object with
 * either the normal constructor or the synthetic defaults constructor. Writing emits both keys in
 * a fixed order.
 */
package classifieds.yalla.model3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class GetExperimentsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetExperimentsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("kinds", "include_server_only")

  private val kindsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "kinds")

  private val includeServerOnlyAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "includeServerOnly")

  @Volatile
  private var constructorRef: Constructor<GetExperimentsRequest>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GetExperimentsRequest").append(')') }

  override fun fromJson(reader: JsonReader): GetExperimentsRequest {
    var kinds: List<String>? = null
    // Placeholder only: if the key is absent, the mask bit stays set and the constructor default
    // of true is used instead.
    var includeServerOnly: Boolean? = false
    // All bits set means every defaulted parameter is still missing; bit 1 (value 2) stands for
    // includeServerOnly.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> kinds = kindsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("kinds", "kinds", reader)
        1 -> {
          includeServerOnly = includeServerOnlyAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("includeServerOnly", "include_server_only", reader)
          // Clears bit 1, so -1 becomes 0xfffffffd once include_server_only has been read.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"kinds":["a"]} leaves mask0 at -1, so the else branch runs and includeServerOnly
    // becomes true. Adding "include_server_only":false gives 0xfffffffd and the direct constructor
    // call.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GetExperimentsRequest(
        kinds = kinds ?: throw Util.missingProperty("kinds", "kinds", reader),
        includeServerOnly = includeServerOnly!!
      )
    } else {
      // Some defaults are missing, use the synthetic defaults constructor
      val localConstructor: Constructor<GetExperimentsRequest> = this.constructorRef ?:
          GetExperimentsRequest::class.java.getDeclaredConstructor(List::class.java, Boolean::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          kinds ?: throw Util.missingProperty("kinds", "kinds", reader),
          includeServerOnly,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GetExperimentsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kinds")
    kindsAdapter.toJson(writer, value.kinds)
    writer.name("include_server_only")
    includeServerOnlyAdapter.toJson(writer, value.includeServerOnly)
    writer.endObject()
  }
}
