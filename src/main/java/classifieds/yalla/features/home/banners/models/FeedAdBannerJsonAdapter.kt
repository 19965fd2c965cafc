/*
 * Converts FeedAdBanner objects to and from JSON with Moshi's streaming reader and writer. The
 * constructor fetches one delegate adapter per value type from the Moshi instance, and both
 * directions reuse them. fromJson walks the object's keys once and keeps each matched value in a
 * local. It builds the banner only after checking that the required keys were seen. toJson writes
 * every key in a fixed order.
 */
package classifieds.yalla.features.home.banners.models

import classifieds.yalla.deeplink.data.model.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class FeedAdBannerJsonAdapter(moshi: Moshi) : JsonAdapter<FeedAdBanner>() {
  /**
   * selectName returns a name's index in this list, so this order must match the numbered branches
   * in fromJson; a key that is not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "image_url", "title", "title_color", "description", "description_color", "background_color",
      "action", "url", "app_action_type", "payload")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * One String adapter serves every optional text field, while stringAdapter below is used where a
   * null value must be rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "titleColor")

  private val payloadAdapter: JsonAdapter<Payload?> = moshi.adapter(Payload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): FeedAdBanner {
    var id: Long? = null
    var imageUrl: String? = null
    var title: String? = null
    var titleColor: String? = null
    var description: String? = null
    var descriptionColor: String? = null
    var backgroundColor: String? = null
    var action: String? = null
    var url: String? = null
    var appActionType: String? = null
    var payload: Payload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, its later value wins, because each branch only overwrites its local.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null fails here at once with the key's name, rather than later as a missing
          // property.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          titleColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleColor", "title_color",
              reader)
        }
        4 -> {
          description = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          descriptionColor = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor",
              "background_color", reader)
        }
        7 -> {
          action = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          url = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          appActionType = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          payload = payloadAdapter.fromJson(reader)
        }
      }
    }
    // Required keys are checked only after the closing brace is read. For example, {"id": 5,
    // "title_color": "a", "extra": 1} skips extra, leaves the optional fields null, and then
    // throws for the missing background_color.
    reader.endObject()
    return FeedAdBanner(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        imageUrl = imageUrl,
        title = title,
        titleColor = titleColor ?: throw Util.missingProperty("titleColor", "title_color", reader),
        description = description,
        descriptionColor = descriptionColor,
        backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "background_color", reader),
        action = action,
        url = url,
        appActionType = appActionType,
        payload = payload
    )
  }

  /**
   * Optional keys are written too; whether their null values appear in the output depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: FeedAdBanner?) {
    // A null banner is rejected here; wrapping the adapter with nullSafe() lets null be written as
    // JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("title_color")
    stringAdapter.toJson(writer, value.titleColor)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("description_color")
    nullableStringAdapter.toJson(writer, value.descriptionColor)
    writer.name("background_color")
    stringAdapter.toJson(writer, value.backgroundColor)
    writer.name("action")
    nullableStringAdapter.toJson(writer, value.action)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("app_action_type")
    nullableStringAdapter.toJson(writer, value.appActionType)
    writer.name("payload")
    payloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }

  /**
   * The capacity 34 is the exact length of the result: 21 characters of prefix, 12 for
   * FeedAdBanner and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FeedAdBanner").append(')') }
}
