/*
 * Converts PaginationLinks to and from a JSON object with five optional link keys, all sharing one
 * Link adapter. fromJson records in a bit mask which keys appeared. It then calls the constructor
 * directly, or, when any key was absent, invokes the defaults constructor by reflection so absent
 * properties take their declared defaults. The reflected constructor is looked up once and cached
 * for later calls.
 */
package classifieds.yalla.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [PaginationLinks]. */
internal class PaginationLinksJsonAdapter(moshi: Moshi) : JsonAdapter<PaginationLinks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("first", "last", "self", "prev", "next")

  private val linkAdapter: JsonAdapter<Link?> = moshi.adapter<Link?>(Link::class.java, emptySet(), "first")

  @Volatile
  private var constructorRef: Constructor<PaginationLinks>? = null

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("PaginationLinks").append(')')
  }

  override fun fromJson(reader: JsonReader): PaginationLinks {
    var first: Link? = null
    var last: Link? = null
    var self: Link? = null
    var prev: Link? = null
    var next: Link? = null
    // Starts with every bit set. Bits 0 to 4 (first, last, self, prev, next) are cleared as their
    // keys are read, even when the value is JSON null. A duplicate key clears the same bit again,
    // and the last value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          first = linkAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          last = linkAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          self = linkAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          prev = linkAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          next = linkAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared, meaning all five keys were seen. If only
    // next arrives, mask0 is 0xffffffef and the else branch runs with bits 0 to 3 still set.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PaginationLinks(
          first = first,
          last = last,
          self = self,
          prev = prev,
          next = next
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PaginationLinks> = this.constructorRef ?:
          PaginationLinks::class.java.getDeclaredConstructor(Link::class.java, Link::class.java, Link::class.java,
          Link::class.java, Link::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          first,
          last,
          self,
          prev,
          next,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PaginationLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first")
    linkAdapter.toJson(writer, value_.first)
    writer.name("last")
    linkAdapter.toJson(writer, value_.last)
    writer.name("self")
    linkAdapter.toJson(writer, value_.self)
    writer.name("prev")
    linkAdapter.toJson(writer, value_.prev)
    writer.name("next")
    linkAdapter.toJson(writer, value_.next)
    writer.endObject()
  }
}
