/*
 * Converts WalletCashback to and from a JSON object with one required Int under "cashback_level",
 * which maps to the Kotlin property percentages. fromJson scans all keys, skipping unknown ones,
 * and builds the object after the reader closes it. toJson writes the single key back.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
public class WalletCashbackJsonAdapter(moshi: Moshi) : JsonAdapter<WalletCashback>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cashback_level")

  private val percentagesAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "percentages")

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("WalletCashback").append(')') }

  public override fun fromJson(reader: JsonReader): WalletCashback {
    var percentages: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result throws unexpectedNull naming both percentages and cashback_level. A value
        // such as 5 is stored as percentages = 5.
        0 -> percentages = percentagesAdapter.fromJson(reader) ?:
            throw JsonExceptions.unexpectedNull("percentages", "cashback_level", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // missingProperty throws when the object held no "cashback_level" key at all.
    return WalletCashback(
      percentages = percentages ?: throw JsonExceptions.missingProperty("percentages",
          "cashback_level", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: WalletCashback?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cashback_level")
    percentagesAdapter.toJson(writer, value.percentages)
    writer.endObject()
  }
}
