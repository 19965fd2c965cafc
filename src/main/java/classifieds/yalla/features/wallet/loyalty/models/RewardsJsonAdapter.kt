/*
 * Reads and writes Rewards as a JSON object of ten boolean keys, sharing one Moshi Boolean adapter
 * for all of them. fromJson records which keys appeared in a bit mask. When all ten were present,
 * it calls the Rewards constructor directly; otherwise it calls the Kotlin defaults constructor
 * through reflection, so absent flags take the defaults declared in Rewards. That reflective
 * constructor is looked up once and kept in constructorRef. toJson writes all ten keys every time,
 * in the same order as the options list.
 */
package classifieds.yalla.features.wallet.loyalty.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewardsJsonAdapter(moshi: Moshi) : JsonAdapter<Rewards>() {
  /**
   * Position n in this list is both the index selectName returns and the bit n that fromJson
   * clears in mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("additional_contacts", "banner",
      "branding", "competitors_absence", "hello_message", "photogallery", "pro_icon",
      "social_network_link", "url", "working_time")

  /**
   * The name given is used by Moshi only in error messages, and this single adapter serves all ten
   * flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "additionalContacts")

  /**
   * Volatile so a constructor found on one thread is seen by others; if two threads race, both may
   * look it up, and either result behaves the same.
   */
  @Volatile
  private var constructorRef: Constructor<Rewards>? = null

  override fun fromJson(reader: JsonReader): Rewards {
    // These starting values match the defaults in Rewards, but they reach the direct constructor
    // only when every key was present.
    var additionalContacts: Boolean? = false
    var banner: Boolean? = false
    var branding: Boolean? = false
    var competitorsAbsence: Boolean? = false
    var helloMessage: Boolean? = false
    var photogallery: Boolean? = false
    var proIcon: Boolean? = false
    var socialNetworkLink: Boolean? = false
    var url: Boolean? = false
    var workTime: Boolean? = false
    reader.beginObject()
    // All 32 bits start set, and each key read clears its own bit, so any low bit still set marks
    // a key that was absent.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a flag throws instead of falling back to the default. A repeated key
          // overwrites the earlier value and clears the same bit again.
          additionalContacts = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("additionalContacts", "additional_contacts", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          banner = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("banner", "banner",
              reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          branding = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("branding",
              "branding", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          competitorsAbsence = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("competitorsAbsence", "competitors_absence", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          helloMessage = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("helloMessage", "hello_message", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          photogallery = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("photogallery", "photogallery", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          proIcon = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proIcon",
              "pro_icon", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          socialNetworkLink = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("socialNetworkLink", "social_network_link", reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          url = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          workTime = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workTime",
              "working_time", reader)
          mask = mask and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 is -1 with its low ten bits cleared, meaning every key was seen. For example,
    // JSON holding only "banner" leaves mask at 0xfffffffd, which fails this test and takes the
    // reflective path.
    if (mask == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Rewards(
          additionalContacts = additionalContacts!!,
          banner = banner!!,
          branding = branding!!,
          competitorsAbsence = competitorsAbsence!!,
          helloMessage = helloMessage!!,
          photogallery = photogallery!!,
          proIcon = proIcon!!,
          socialNetworkLink = socialNetworkLink!!,
          url = url!!,
          workTime = workTime!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<Rewards> = this.constructorRef ?:
        Rewards::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                                     .also { constructorRef = it }
    // The defaults constructor takes the ten values, the mask and a null marker. For each low mask
    // bit still set, it ignores the passed value and uses the declared default. With only "banner"
    // read, banner keeps its parsed value and the other nine become false.
    return localConstructor.newInstance(
        additionalContacts, banner, branding, competitorsAbsence,
        helloMessage, photogallery, proIcon, socialNetworkLink,
        url, workTime, mask, null)
  }

  /**
   * A null Rewards throws before anything is written, so nullable uses need nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Rewards?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("additional_contacts")
    booleanAdapter.toJson(writer, value_.additionalContacts)
    writer.name("banner")
    booleanAdapter.toJson(writer, value_.banner)
    writer.name("branding")
    booleanAdapter.toJson(writer, value_.branding)
    writer.name("competitors_absence")
    booleanAdapter.toJson(writer, value_.competitorsAbsence)
    writer.name("hello_message")
    booleanAdapter.toJson(writer, value_.helloMessage)
    writer.name("photogallery")
    booleanAdapter.toJson(writer, value_.photogallery)
    writer.name("pro_icon")
    booleanAdapter.toJson(writer, value_.proIcon)
    writer.name("social_network_link")
    booleanAdapter.toJson(writer, value_.socialNetworkLink)
    writer.name("url")
    booleanAdapter.toJson(writer, value_.url)
    writer.name("working_time")
    booleanAdapter.toJson(writer, value_.workTime)
    writer.endObject()
  }

  /**
   * 29 is the exact length of "GeneratedJsonAdapter(Rewards)", so the builder never has to grow.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Rewards").append(')') }
}
