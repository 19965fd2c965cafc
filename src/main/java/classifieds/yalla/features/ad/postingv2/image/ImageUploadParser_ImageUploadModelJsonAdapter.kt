/*
 * Reads and writes ImageUploadModel as a JSON object with a single "id" field. fromJson keeps a
 * bit mask of which constructor parameters appeared in the JSON. When id was read, it calls the
 * constructor directly. Otherwise it calls the synthetic defaults constructor through reflection
 * and passes the mask, so Kotlin applies the default value. That constructor is looked up once and
 * cached in constructorRef.
 */
package classifieds.yalla.features.ad.postingv2.image

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

class ImageUploadParser_ImageUploadModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImageUploadParser.ImageUploadModel>() {
  /**
   * selectName returns 0 for "id" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  /**
   * Volatile makes a constructor cached by one thread visible to others. If two threads race, the
   * lookup only runs again.
   */
  @Volatile
  private var constructorRef: Constructor<ImageUploadParser.ImageUploadModel>? = null

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ImageUploadParser.ImageUploadModel").append(')')
  }

  public override fun fromJson(reader: JsonReader): ImageUploadParser.ImageUploadModel {
    var id: Long? = null
    reader.beginObject()
    // Every bit starts set. A set bit 0 means id was absent and its default must be used.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // The bit is cleared even for an explicit JSON null, because a null that is present
          // counts as given.
          id = nullableLongAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0XFFFFFFFE.toInt()
        }
      }
    }
    reader.endObject()
    // For example, {"id":7} leaves the mask at 0xFFFFFFFE and takes the direct path. {} leaves it
    // at -1 and goes through reflection, which yields id = null.
    return if (mask0 == 0xFFFFFFFE.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ImageUploadParser.ImageUploadModel(
          id = id
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ImageUploadParser.ImageUploadModel> =
          this.constructorRef ?: ImageUploadParser.ImageUploadModel::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      localConstructor.newInstance(
          id,
          mask0,
          null
      )
    }
  }

  /**
   * A null model throws, because this adapter is not null-safe unless it is wrapped.
   */
  public override fun toJson(writer: JsonWriter, value_: ImageUploadParser.ImageUploadModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
