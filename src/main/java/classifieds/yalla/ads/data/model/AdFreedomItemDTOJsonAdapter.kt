/*
 * Converts an ad item JSON object with sixteen snake_case keys to AdFreedomItemDTO and back. No
 * property has a default, so there is no mask and no reflection: fromJson collects each value into
 * a nullable local and calls the constructor once, after the object closes. Nine properties are
 * required (id, group_id, preselected_group_id, status_id, is_processing, price, price_from,
 * price_to, images). An explicit JSON null for one of them fails while that key is read, and a
 * missing key fails when the object is built; each error names both the property and the JSON key.
 * The other seven keys accept null or absence and leave their property null.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [AdFreedomItemDTO]. */
class AdFreedomItemDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdFreedomItemDTO>() {
  /**
   * Indices 0 to 15 follow this order and must stay matched with the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "friendly_id", "ad_id", "title", "description", "group_id", "preselected_group_id", "status_id", "is_processing", "price", "price_from", "price_to", "currency", "params", "images", "organization")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Uses the boxed Long type, so a JSON null yields null instead of an error; the same adapter
   * serves both friendly_id and ad_id.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "friendlyId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Int::class.java is the primitive int type; this one adapter serves group_id,
   * preselected_group_id, status_id, price, price_from and price_to.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "groupId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isProcessing")

  private val nullableListOfAdParamDTOAdapter: JsonAdapter<List<AdParamDTO>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AdParamDTO::class.java), emptySet(), "params")

  /**
   * Unlike params, the images list is non-nullable, so it uses the non-nullable list adapter.
   */
  private val listOfAdImageDTOAdapter: JsonAdapter<List<AdImageDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, AdImageDTO::class.java), emptySet(), "images")

  private val nullableAdOrganizationDTOAdapter: JsonAdapter<AdOrganizationDTO?> = moshi.adapter(AdOrganizationDTO::class.java, emptySet(), "organization")

  /**
   * 21 characters of prefix, 16 for the class name and 1 for the parenthesis make the capacity of
   * 38.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("AdFreedomItemDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdFreedomItemDTO {
    // Even the required values start as null, so that null can mean "key not seen"; this is
    // checked after the loop ends.
    var id: String? = null
    var friendlyId: Long? = null
    var adId: Long? = null
    var title: String? = null
    var description: String? = null
    var groupId: Int? = null
    var preselectedGroupId: Int? = null
    var statusId: Int? = null
    var isProcessing: Boolean? = null
    var price: Int? = null
    var priceFrom: Int? = null
    var priceTo: Int? = null
    var currency: String? = null
    var params: List<AdParamDTO>? = null
    var images: List<AdImageDTO>? = null
    var organization: AdOrganizationDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The elvis operator turns a JSON null for "id" into an unexpected-null error that names
        // both "id" names.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> friendlyId = nullableLongAdapter.fromJson(reader)
        2 -> adId = nullableLongAdapter.fromJson(reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        4 -> description = nullableStringAdapter.fromJson(reader)
        5 -> groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "group_id", reader)
        6 -> preselectedGroupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preselectedGroupId", "preselected_group_id", reader)
        7 -> statusId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusId", "status_id", reader)
        // The boolean follows the same rule as the ints: it must be present and non-null.
        8 -> isProcessing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isProcessing", "is_processing", reader)
        9 -> price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
        10 -> priceFrom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceFrom", "price_from", reader)
        11 -> priceTo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceTo", "price_to", reader)
        12 -> currency = nullableStringAdapter.fromJson(reader)
        13 -> params = nullableListOfAdParamDTOAdapter.fromJson(reader)
        // An empty array, "images": [], is accepted as an empty list; only null or an absent key
        // fails.
        14 -> images = listOfAdImageDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
        15 -> organization = nullableAdOrganizationDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required properties are checked only after endObject. Because the named arguments are
    // evaluated in the order written, the first missing one in that order, starting with id, is
    // the one reported.
    reader.endObject()
    return AdFreedomItemDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        friendlyId = friendlyId,
        adId = adId,
        title = title,
        description = description,
        groupId = groupId ?: throw Util.missingProperty("groupId", "group_id", reader),
        preselectedGroupId = preselectedGroupId ?: throw Util.missingProperty("preselectedGroupId", "preselected_group_id", reader),
        statusId = statusId ?: throw Util.missingProperty("statusId", "status_id", reader),
        isProcessing = isProcessing ?: throw Util.missingProperty("isProcessing", "is_processing", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        priceFrom = priceFrom ?: throw Util.missingProperty("priceFrom", "price_from", reader),
        priceTo = priceTo ?: throw Util.missingProperty("priceTo", "price_to", reader),
        currency = currency,
        params = params,
        images = images ?: throw Util.missingProperty("images", "images", reader),
        organization = organization
    )
  }

  /**
   * Writes all sixteen keys in the same order as options; the required ones always carry a value,
   * while the nullable ones may be written as null, depending on serializeNulls.
   */
  override fun toJson(writer: JsonWriter, value_: AdFreedomItemDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("friendly_id")
    nullableLongAdapter.toJson(writer, value_.friendlyId)
    writer.name("ad_id")
    nullableLongAdapter.toJson(writer, value_.adId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("group_id")
    // The same int adapter writes all six int properties, mirroring its shared use in fromJson.
    intAdapter.toJson(writer, value_.groupId)
    writer.name("preselected_group_id")
    intAdapter.toJson(writer, value_.preselectedGroupId)
    writer.name("status_id")
    intAdapter.toJson(writer, value_.statusId)
    writer.name("is_processing")
    booleanAdapter.toJson(writer, value_.isProcessing)
    writer.name("price")
    intAdapter.toJson(writer, value_.price)
    writer.name("price_from")
    intAdapter.toJson(writer, value_.priceFrom)
    writer.name("price_to")
    intAdapter.toJson(writer, value_.priceTo)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("params")
    nullableListOfAdParamDTOAdapter.toJson(writer, value_.params)
    writer.name("images")
    listOfAdImageDTOAdapter.toJson(writer, value_.images)
    writer.name("organization")
    nullableAdOrganizationDTOAdapter.toJson(writer, value_.organization)
    writer.endObject()
  }
}
