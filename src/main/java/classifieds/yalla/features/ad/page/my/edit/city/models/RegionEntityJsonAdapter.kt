/*
 * Reads and writes RegionEntity as a JSON object with keys id and name, in the same way as the
 * city adapter. Fields are gathered into nullable locals while scanning keys, and the entity is
 * built after the object closes, so key order in the input does not matter.
 */
package classifieds.yalla.features.ad.page.my.edit.city.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class RegionEntityJsonAdapter(moshi: Moshi) : JsonAdapter<RegionEntity>() {
   /**
    * Index 0 is id and 1 is name; selectName returns -1 for other keys.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

   private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
           emptySet(), "id")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
           "name")

   override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RegionEntity").append(')')
   }

   override fun fromJson(reader: JsonReader): RegionEntity {

      var id: Long? = null
      var name: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> id = longAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
            1 -> name = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("name", "name", reader)
            -1 -> {
               // Extra keys are skipped with their values, so {"id":5,"name":"X","code":1} still
               // yields RegionEntity(5, "X").
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      return RegionEntity(
              id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
              name = name ?: throw JsonExceptions.missingProperty("name", "name", reader)
      )
   }

   override fun toJson(writer: JsonWriter, value_: RegionEntity?) {
      // Null input is rejected; callers needing null must use nullSafe().
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("id")
      longAdapter.toJson(writer, value_.id)
      writer.name("name")
      stringAdapter.toJson(writer, value_.name)
      writer.endObject()
   }
}
