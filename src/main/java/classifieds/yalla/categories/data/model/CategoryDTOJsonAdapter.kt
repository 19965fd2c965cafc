/*
 * Turns a JSON object into a CategoryDTO and back with Moshi. fromJson reads keys in any order
 * through the options table and keeps each value in a local. For each defaulted parameter it
 * reads, it clears one bit of mask0. Only id, children and name are required. When every defaulted
 * key was present it calls the constructor directly; otherwise it calls the Kotlin defaults
 * constructor by reflection, cached in constructorRef, so absent keys take their declared
 * defaults. toJson writes all thirteen keys in one fixed order.
 */
package classifieds.yalla.categories.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [CategoryDTO]. */
class CategoryDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryDTO>() {
  /**
   * selectName returns a key's position in this list, which is the branch number in fromJson, and
   * gives -1 for a key not listed. The JSON names use underscores where the Kotlin properties use
   * camelCase, such as icon_image for iconImage.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "image", "icon_image", "children", "search_names", "name", "ads_count", "posting_type", "feed_type", "panel_type", "is_duplicate", "color", "color_dark")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Shared by image, iconImage, color and colorDark; the name passed is just the first property
   * that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "image")

  /**
   * Nested categories are read with this same list type, so children are parsed recursively to any
   * depth.
   */
  private val listOfCategoryDTOAdapter: JsonAdapter<List<CategoryDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, CategoryDTO::class.java), emptySet(), "children")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "searchNames")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null can come back as null for
   * adsCount.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "adsCount")

  private val nullablePostingTypeAdapter: JsonAdapter<CategoryDTO.PostingType?> = moshi.adapter(CategoryDTO.PostingType::class.java, emptySet(), "postingType")

  private val nullableFeedTypeAdapter: JsonAdapter<CategoryDTO.FeedType?> = moshi.adapter(CategoryDTO.FeedType::class.java, emptySet(), "feedType")

  private val nullablePanelTypeAdapter: JsonAdapter<CategoryDTO.PanelType?> = moshi.adapter(CategoryDTO.PanelType::class.java, emptySet(), "panelType")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isDuplicate")

  @Volatile
  private var constructorRef: Constructor<CategoryDTO>? = null

  /**
   * Capacity 33 is the exact length of the text built: 21 + 11 + 1 characters.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("CategoryDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): CategoryDTO {
    var id: Long? = null
    var image: String? = null
    var iconImage: String? = null
    var children: List<CategoryDTO>? = null
    var searchNames: List<String>? = null
    var name: String? = null
    var adsCount: Int? = null
    var postingType: CategoryDTO.PostingType? = null
    var feedType: CategoryDTO.FeedType? = null
    var panelType: CategoryDTO.PanelType? = null
    // Starts as false rather than null, so the later isDuplicate!! cannot fail; when the key is
    // absent this false is passed but ignored, because its mask bit stays set.
    var isDuplicate: Boolean? = false
    var color: String? = null
    var colorDark: String? = null
    // All bits start set, and each set bit tells the defaults constructor to use the declared
    // default for the parameter at that index. Reading a key clears its bit, so image, at index 1,
    // clears 0x2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key fails at once with unexpectedNull, while an absent key is
        // caught only after endObject, by missingProperty. A repeated key overwrites the earlier
        // value.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          // An explicit JSON null still clears the bit, so "image": null yields null rather than
          // the declared default.
          image = nullableStringAdapter.fromJson(reader)
          // 'image' has a default value
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          iconImage = nullableStringAdapter.fromJson(reader)
          // 'iconImage' has a default value
          mask0 = mask0 and 0x4.inv()
        }
        3 -> children = listOfCategoryDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children", "children", reader)
        4 -> {
          searchNames = nullableListOfStringAdapter.fromJson(reader)
          // 'searchNames' has a default value
          mask0 = mask0 and 0x10.inv()
        }
        5 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        6 -> {
          adsCount = nullableIntAdapter.fromJson(reader)
          // 'adsCount' has a default value
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          postingType = nullablePostingTypeAdapter.fromJson(reader)
          // 'postingType' has a default value
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          feedType = nullableFeedTypeAdapter.fromJson(reader)
          // 'feedType' has a default value
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          panelType = nullablePanelTypeAdapter.fromJson(reader)
          // 'panelType' has a default value
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          // Non-nullable but defaulted: a JSON null throws, while an absent key keeps the default.
          isDuplicate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDuplicate", "is_duplicate", reader)
          // 'isDuplicate' has a default value
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          color = nullableStringAdapter.fromJson(reader)
          // 'color' has a default value
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          colorDark = nullableStringAdapter.fromJson(reader)
          // 'colorDark' has a default value
          mask0 = mask0 and 0x1000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName comes before skipValue, so the unknown key and its whole value, nested or
          // not, are consumed before the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Expected value: -1 with the ten defaulted bits cleared. Apart from the unused high bits,
    // only bits 0, 3 and 5 remain, for id, children and name, which have no default. For example,
    // a body without color_dark leaves 0x1000 set, so the match fails and the reflective path
    // runs.
    if (mask0 == 0xffffe029.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CategoryDTO(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          image = image,
          iconImage = iconImage,
          children = children ?: throw Util.missingProperty("children", "children", reader),
          searchNames = searchNames,
          name = name ?: throw Util.missingProperty("name", "name", reader),
          adsCount = adsCount,
          postingType = postingType,
          feedType = feedType,
          panelType = panelType,
          isDuplicate = isDuplicate!!,
          color = color,
          colorDark = colorDark
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CategoryDTO> = this.constructorRef ?:
          CategoryDTO::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java, List::class.java, String::class.java, Int::class.javaObjectType, CategoryDTO.PostingType::class.java, CategoryDTO.FeedType::class.java, CategoryDTO.PanelType::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then mask0 and a null marker; mask0 tells
      // the constructor which of the passed values to replace with defaults.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          image,
          iconImage,
          children ?: throw Util.missingProperty("children", "children", reader),
          searchNames,
          name ?: throw Util.missingProperty("name", "name", reader),
          adsCount,
          postingType,
          feedType,
          panelType,
          isDuplicate,
          color,
          colorDark,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CategoryDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, whatever order the input had.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("icon_image")
    nullableStringAdapter.toJson(writer, value_.iconImage)
    writer.name("children")
    listOfCategoryDTOAdapter.toJson(writer, value_.children)
    writer.name("search_names")
    nullableListOfStringAdapter.toJson(writer, value_.searchNames)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("ads_count")
    nullableIntAdapter.toJson(writer, value_.adsCount)
    writer.name("posting_type")
    nullablePostingTypeAdapter.toJson(writer, value_.postingType)
    writer.name("feed_type")
    nullableFeedTypeAdapter.toJson(writer, value_.feedType)
    writer.name("panel_type")
    nullablePanelTypeAdapter.toJson(writer, value_.panelType)
    writer.name("is_duplicate")
    booleanAdapter.toJson(writer, value_.isDuplicate)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("color_dark")
    nullableStringAdapter.toJson(writer, value_.colorDark)
    writer.endObject()
  }
}
