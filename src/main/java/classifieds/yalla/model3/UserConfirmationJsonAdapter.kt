/*
 * Reads and writes UserConfirmation as a JSON object with keys sources and next_source, passing
 * each value to a list adapter or an Int adapter obtained from Moshi in the constructor. fromJson
 * records in a bitmask which optional values appeared. It then uses either the plain constructor
 * or a defaults-aware constructor found by reflection, which is cached after first use.
 */
package classifieds.yalla.model3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

public class UserConfirmationJsonAdapter : JsonAdapter<UserConfirmation> {
  private val options: JsonReader.Options = JsonReader.Options.of("sources", "next_source")

  private val sourcesAdapter: JsonAdapter<List<UserConfirmationSource>>

  private val nextSourceAdapter: JsonAdapter<Int?>

  @Volatile
  private var constructorRef: Constructor<UserConfirmation>? = null

  constructor(moshi: Moshi) : super() {
    val sourcesType: Type = Types.newParameterizedType(List::class.java,
        UserConfirmationSource::class.java)
    sourcesAdapter = moshi.adapter(sourcesType, emptySet(), "sources")
    nextSourceAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "nextSource")
  }

  public override fun fromJson(reader: JsonReader): UserConfirmation {
    reader.beginObject()
    var sources: List<UserConfirmationSource>? = null
    var nextSource: Int? = null
    // All bits start set, and reading next_source clears bit 1 (0xfffffffd). After the loop, a
    // value equal to 0xfffffffd means next_source was present, even as an explicit null.
    var mask0: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for sources fails here, while a missing sources key fails later as a missing
        // property.
        0 -> sources = sourcesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sources",
            "sources", reader)
        1 -> {
          nextSource = nextSourceAdapter.fromJson(reader)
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
    // Example: {"sources":[]} leaves mask0 at -1, so the else branch runs and the still-set bit
    // makes the constructor apply the nextSource default.
    return if (mask0 == 0xfffffffd.toInt()) {
      UserConfirmation(
          sources = sources ?: throw Util.missingProperty("sources", "sources", reader),
          nextSource = nextSource
      )
    } else {
      // The lookup is cached in the volatile field; if two threads race here, at worst both
      // perform it.
      val localConstructor: Constructor<UserConfirmation> = this.constructorRef ?:
          UserConfirmation::class.java.getDeclaredConstructor(List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          sources ?: throw Util.missingProperty("sources", "sources", reader),
          nextSource,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: UserConfirmation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sources")
    sourcesAdapter.toJson(writer, value_.sources)
    writer.name("next_source")
    nextSourceAdapter.toJson(writer, value_.nextSource)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserConfirmation").append(')')
  }
}
