/*
 * Moshi adapter for ChatAd: fromJson reads one object, routing each key by its options index to a
 * shared delegate adapter, then builds the ChatAd after the object closes; toJson writes the
 * twelve listed keys in the same order. Only id and title are required, and both fail on explicit
 * null as well as on absence, while the other ten fields accept null or absence alike.
 */
package classifieds.yalla.features.messenger.data.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [ChatAd]. */
class ChatAdJsonAdapter(moshi: Moshi) : JsonAdapter<ChatAd>() {
  /**
   * Indices in this list drive the when branches in fromJson, 0 for id through 11 for categoryId;
   * feedbackType is not listed, so that key is skipped on read and not written.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image", "mobile", "price", "currency", "statusId", "isDeleted", "isOwner", "isNegotiable", "isPhoneHidden", "categoryId")

  /**
   * This adapter serves only the required id; price and categoryId, though also Long, use
   * nullableLongAdapter.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "image")

  /**
   * javaObjectType asks Moshi for the boxed type, whose adapter lets a JSON null through as Kotlin
   * null; longAdapter uses the primitive type for the required id.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "price")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "statusId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDeleted")

  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("ChatAd").append(')')
  }

  override fun fromJson(reader: JsonReader): ChatAd {
    var id: Long? = null
    var title: String? = null
    var image: String? = null
    var mobile: String? = null
    var price: Long? = null
    var currency: String? = null
    var statusId: Int? = null
    var isDeleted: Boolean? = null
    var isOwner: Boolean? = null
    var isNegotiable: Boolean? = null
    var isPhoneHidden: Boolean? = null
    var categoryId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        // Optional fields skip the null check, so an explicit null and a missing key both leave
        // the value null.
        2 -> image = nullableStringAdapter.fromJson(reader)
        3 -> mobile = nullableStringAdapter.fromJson(reader)
        4 -> price = nullableLongAdapter.fromJson(reader)
        5 -> currency = nullableStringAdapter.fromJson(reader)
        6 -> statusId = nullableIntAdapter.fromJson(reader)
        7 -> isDeleted = nullableBooleanAdapter.fromJson(reader)
        8 -> isOwner = nullableBooleanAdapter.fromJson(reader)
        9 -> isNegotiable = nullableBooleanAdapter.fromJson(reader)
        10 -> isPhoneHidden = nullableBooleanAdapter.fromJson(reader)
        11 -> categoryId = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // feedbackType is not passed, so every parsed ChatAd has it at its default null.
    return ChatAd(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        image = image,
        mobile = mobile,
        price = price,
        currency = currency,
        statusId = statusId,
        isDeleted = isDeleted,
        isOwner = isOwner,
        isNegotiable = isNegotiable,
        isPhoneHidden = isPhoneHidden,
        categoryId = categoryId
    )
  }

  /**
   * Null fields are written through the nullable adapters; with the writer's default settings a
   * null value drops its name, so such keys are left out.
   */
  override fun toJson(writer: JsonWriter, value_: ChatAd?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("mobile")
    nullableStringAdapter.toJson(writer, value_.mobile)
    writer.name("price")
    nullableLongAdapter.toJson(writer, value_.price)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("statusId")
    nullableIntAdapter.toJson(writer, value_.statusId)
    writer.name("isDeleted")
    nullableBooleanAdapter.toJson(writer, value_.isDeleted)
    writer.name("isOwner")
    nullableBooleanAdapter.toJson(writer, value_.isOwner)
    writer.name("isNegotiable")
    nullableBooleanAdapter.toJson(writer, value_.isNegotiable)
    writer.name("isPhoneHidden")
    nullableBooleanAdapter.toJson(writer, value_.isPhoneHidden)
    writer.name("categoryId")
    nullableLongAdapter.toJson(writer, value_.categoryId)
    writer.endObject()
  }
}
