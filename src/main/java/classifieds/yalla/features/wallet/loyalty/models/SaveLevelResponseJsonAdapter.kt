/*
 * Converts SaveLevelResponse to and from JSON with Moshi, matching keys by their position in a
 * fixed name table. Reading fills one nullable local per property and builds the object only after
 * the closing brace. A required key with a JSON null value therefore fails as soon as it is read,
 * while a required key that never appears fails only at the end. Writing emits all seven keys in
 * table order.
 */
package classifieds.yalla.features.wallet.loyalty.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SaveLevelResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SaveLevelResponse>() {
  /**
   * selectName returns the index in this table, so its order must match the 0 to 6 branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category_id", "country_id",
      "end_time", "id", "level", "paid_level", "user_id")

  /**
   * Shared by category_id, id and user_id.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "categoryId")

  /**
   * Shared by country_id, level and paid_level.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "countryId")

  /**
   * Uses the boxed Long type so end_time can be read and written as null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "endTime")

  override fun fromJson(reader: JsonReader): SaveLevelResponse {
    // Each local stays null until its key is seen, and a key repeated in the input overwrites the
    // earlier value.
    var categoryId: Long? = null
    var countryId: Int? = null
    var endTime: Long? = null
    var id: Long? = null
    var level: Int? = null
    var paidLevel: Int? = null
    var userId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1, so extra fields in the response are skipped rather than failing the
      // parse.
      when (reader.selectName(options)) {
        0 -> categoryId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
            "category_id", reader)
        1 -> countryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryId",
            "country_id", reader)
        // There is no null check, so end_time stays null when its value is JSON null or the key is
        // absent.
        2 -> endTime = nullableLongAdapter.fromJson(reader)
        3 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        4 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)
        5 -> paidLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paidLevel",
            "paid_level", reader)
        6 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local still null here was never present. For example, an object without user_id
    // throws an error naming both userId and user_id.
    return SaveLevelResponse(
        categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category_id", reader),
        countryId = countryId ?: throw Util.missingProperty("countryId", "country_id", reader),
        endTime = endTime,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        level = level ?: throw Util.missingProperty("level", "level", reader),
        paidLevel = paidLevel ?: throw Util.missingProperty("paidLevel", "paid_level", reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SaveLevelResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_id")
    longAdapter.toJson(writer, value_.categoryId)
    writer.name("country_id")
    intAdapter.toJson(writer, value_.countryId)
    writer.name("end_time")
    nullableLongAdapter.toJson(writer, value_.endTime)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("level")
    intAdapter.toJson(writer, value_.level)
    writer.name("paid_level")
    intAdapter.toJson(writer, value_.paidLevel)
    writer.name("user_id")
    longAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SaveLevelResponse").append(')') }
}
