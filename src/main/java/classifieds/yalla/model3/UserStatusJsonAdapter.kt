/*
 * Converts UserStatus to and from a JSON object with keys user_id, online and last_visit_time.
 * fromJson reads the keys in any order and records in a bit mask whether user_id was seen. That
 * mask decides between calling the UserStatus constructor directly and calling a reflected
 * constructor that also takes the mask, so that parameters without a value can take their Kotlin
 * defaults. toJson writes all three keys in a fixed order.
 */
package classifieds.yalla.model3

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class UserStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "online",
      "last_visit_time")

  /**
   * One nullable Long adapter serves both user_id and last_visit_time, so either key may carry
   * JSON null and the result is a null property.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "online")

  @Volatile
  private var constructorRef: Constructor<UserStatus>? = null

  /**
   * The capacity of 32 is the exact length of the result: 21 characters for the prefix with its
   * parenthesis, 10 for UserStatus and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UserStatus").append(')')
  }

  override fun fromJson(reader: JsonReader): UserStatus {
    var id: Long? = null
    var online: Boolean? = null
    var lastVisitTime: Long? = null
    // All bits start set. Bit 0 stands for id and is cleared as soon as user_id is read, even when
    // its value is null; last_visit_time touches no bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 to 2), or -1 for any other key; a
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // online
          online = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("online", "online",
              reader)
        }
        2 -> {
          // lastVisitTime
          lastVisitTime = longAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When user_id was present, mask0 equals 0xfffffffe and the plain constructor is enough; for
    // example, {"online":true} leaves mask0 at -1 and takes the reflective path.
    return if (mask0 == 0xfffffffe.toInt()) {
      UserStatus(
          id = id,
          online = online ?: throw JsonExceptions.missingProperty("online", "online", reader),
          lastVisitTime = lastVisitTime
      )
    } else {
      // The synthetic constructor takes the three values, the mask and a trailing marker argument,
      // which is passed as null.
      val localConstructor = this.constructorRef
          ?: UserStatus::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Boolean::class.javaPrimitiveType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
          JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      if (online == null) throw JsonExceptions.missingProperty("online", "online", reader)
      localConstructor.newInstance(id, online, lastVisitTime, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: UserStatus?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    longAdapter.toJson(writer, value.id)
    writer.name("online")
    booleanAdapter.toJson(writer, value.online)
    writer.name("last_visit_time")
    longAdapter.toJson(writer, value.lastVisitTime)
    writer.endObject()
  }
}
