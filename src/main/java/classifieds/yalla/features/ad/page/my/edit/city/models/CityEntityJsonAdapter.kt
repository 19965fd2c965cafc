/*
 * Reads and writes CityEntity as a JSON object with keys id, name, alias and region. fromJson
 * collects each field into a nullable local while looping over keys, then builds the entity only
 * after the object closes and all four were seen; toJson writes the four keys in fixed order. One
 * string adapter serves both name and alias, and region is delegated to Moshi's adapter for
 * RegionEntity.
 */
package classifieds.yalla.features.ad.page.my.edit.city.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class CityEntityJsonAdapter(moshi: Moshi) : JsonAdapter<CityEntity>() {

   /**
    * Key order fixes the indices selectName returns: 0 id, 1 name, 2 alias, 3 region, and -1 for
    * any other key.
    */
   private val options: JsonReader.Options = JsonReader.Options.of(
           "id",
           "name",
           "alias",
           "region")

   private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
           "id")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
           "name")

   private val regionEntityAdapter: JsonAdapter<RegionEntity> =
           moshi.adapter(RegionEntity::class.java, emptySet(), "region")

   override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CityEntity").append(')')
   }

   override fun fromJson(reader: JsonReader): CityEntity {
      var id: Long? = null
      var name: String? = null
      var alias: String? = null
      var region: RegionEntity? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            // A JSON null on a present key fails at once, rather than being reported later as
            // missing.
            0 -> id = longAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
            1 -> name = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("name", "name", reader)
            2 -> alias = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("alias", "alias", reader)
            3 -> region = regionEntityAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("region", "region", reader)
            -1 -> {
               // Unknown keys, such as an extra "country", are consumed with their values so the
               // loop can continue.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // A key absent from the object throws here; if a key repeats, its last value wins.
      return CityEntity(
              id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
              name = name ?: throw JsonExceptions.missingProperty("name", "name", reader),
              alias = alias ?: throw JsonExceptions.missingProperty("alias", "alias", reader),
              region = region ?: throw JsonExceptions.missingProperty("region", "region", reader)
      )
   }

   override fun toJson(writer: JsonWriter, value_: CityEntity?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("id")
      longAdapter.toJson(writer, value_.id)
      writer.name("name")
      stringAdapter.toJson(writer, value_.name)
      writer.name("alias")
      stringAdapter.toJson(writer, value_.alias)
      writer.name("region")
      regionEntityAdapter.toJson(writer, value_.region)
      writer.endObject()
   }
}
