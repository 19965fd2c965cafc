/*
 * Converts CategoryLevelVM to and from a JSON object whose keys match the property names. Reading
 * walks the object key by key and sends each known key to the adapter for its type. It keeps each
 * value in a local nullable slot and builds the object only after the closing brace, so key order
 * in the input does not matter. Writing emits all ten keys in one fixed order. The Moshi instance
 * is used only while the adapter is built, to look up the per-type adapters.
 */
package classifieds.yalla.features.wallet.loyalty.models

import classifieds.yalla.features.wallet.entity.Price
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryLevelVMJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryLevelVM>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson must stay in the same order; inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("level", "levelText",
      "adsCashback", "adLimit", "replenishSum", "personalPercent", "personalCashback",
      "receiveTotalSum", "buttonTopUpText", "isDefault")

  /**
   * There is one adapter per value type, shared by every field of that type: intAdapter serves
   * level and adLimit, stringAdapter serves five text fields, and priceAdapter serves both Price
   * fields, while the last argument names just one of them.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "level")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "levelText")

  private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java, emptySet(),
      "replenishSum")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDefault")

  /**
   * A JSON null for any key throws at once through unexpectedNull, while an absent key throws only
   * after the whole object has been read, through missingProperty.
   */
  override fun fromJson(reader: JsonReader): CategoryLevelVM {
    reader.beginObject()
    var level: Int? = null
    var levelText: String? = null
    var adsCashback: String? = null
    var adLimit: Int? = null
    var replenishSum: Price? = null
    var personalPercent: String? = null
    var personalCashback: Price? = null
    var receiveTotalSum: String? = null
    var buttonTopUpText: String? = null
    var isDefault: Boolean? = null
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one in its slot.
      when (reader.selectName(options)) {
        0 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)
        1 -> levelText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("levelText",
            "levelText", reader)
        2 -> adsCashback = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsCashback",
            "adsCashback", reader)
        3 -> adLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adLimit",
            "adLimit", reader)
        4 -> replenishSum = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replenishSum",
            "replenishSum", reader)
        5 -> personalPercent = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("personalPercent", "personalPercent", reader)
        6 -> personalCashback = priceAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("personalCashback", "personalCashback", reader)
        7 -> receiveTotalSum = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("receiveTotalSum", "receiveTotalSum", reader)
        8 -> buttonTopUpText = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("buttonTopUpText", "buttonTopUpText", reader)
        9 -> isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
            "isDefault", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are tolerated: for {"level":2,"extra":[1]} the name extra gives -1, and
          // its whole array value is skipped so the next key can be read.
          reader.skipValue()
        }
      }
    }
    // endObject has to follow the loop so that the reader is left just past the closing brace for
    // the caller.
    reader.endObject()
    // Every property is required and none has a default, so an object lacking, say, isDefault
    // fails here instead of producing a partial value.
    return CategoryLevelVM(
        level = level ?: throw Util.missingProperty("level", "level", reader),
        levelText = levelText ?: throw Util.missingProperty("levelText", "levelText", reader),
        adsCashback = adsCashback ?: throw Util.missingProperty("adsCashback", "adsCashback",
            reader),
        adLimit = adLimit ?: throw Util.missingProperty("adLimit", "adLimit", reader),
        replenishSum = replenishSum ?: throw Util.missingProperty("replenishSum", "replenishSum",
            reader),
        personalPercent = personalPercent ?: throw
            Util.missingProperty("personalPercent", "personalPercent", reader),
        personalCashback = personalCashback ?: throw
            Util.missingProperty("personalCashback", "personalCashback", reader),
        receiveTotalSum = receiveTotalSum ?: throw Util.missingProperty("receiveTotalSum",
            "receiveTotalSum", reader),
        buttonTopUpText = buttonTopUpText ?: throw Util.missingProperty("buttonTopUpText",
            "buttonTopUpText", reader),
        isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader)
        )
  }

  /**
   * The nullable parameter comes from the JsonAdapter signature, but a null value is rejected;
   * callers that want null output need the nullSafe wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, value: CategoryLevelVM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, with each name written immediately before its
    // value.
    writer.beginObject()
    writer.name("level")
    intAdapter.toJson(writer, value.level)
    writer.name("levelText")
    stringAdapter.toJson(writer, value.levelText)
    writer.name("adsCashback")
    stringAdapter.toJson(writer, value.adsCashback)
    writer.name("adLimit")
    intAdapter.toJson(writer, value.adLimit)
    writer.name("replenishSum")
    priceAdapter.toJson(writer, value.replenishSum)
    writer.name("personalPercent")
    stringAdapter.toJson(writer, value.personalPercent)
    writer.name("personalCashback")
    priceAdapter.toJson(writer, value.personalCashback)
    writer.name("receiveTotalSum")
    stringAdapter.toJson(writer, value.receiveTotalSum)
    writer.name("buttonTopUpText")
    stringAdapter.toJson(writer, value.buttonTopUpText)
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value.isDefault)
    writer.endObject()
  }

  /**
   * The capacity 37 is the exact length: 21 characters for the prefix, 15 for CategoryLevelVM and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("CategoryLevelVM").append(')')
  }
}
