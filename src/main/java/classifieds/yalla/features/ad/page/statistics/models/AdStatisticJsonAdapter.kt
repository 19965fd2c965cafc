/*
 * Converts AdStatistic to and from JSON with Moshi, using the keys views, calls, messages,
 * favorites, title_block and sub_title_block. fromJson reads keys in any order into nullable
 * locals, matched by index through a prebuilt options table. It builds the object only after the
 * closing brace, so a missing key and an explicit null fail with different Moshi errors. toJson
 * writes all six keys in a fixed order through the same two delegate adapters.
 */
package classifieds.yalla.features.ad.page.statistics.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [AdStatistic].
 */
internal class AdStatisticJsonAdapter(moshi: Moshi) : JsonAdapter<AdStatistic>() {

	/**
	 * The order is the contract for selectName: index 0 is views through 5 for sub_title_block,
	 * matching the when branches in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
					"views",
					"calls",
					"messages",
					"favorites",
					"title_block",
					"sub_title_block"
	)

	/**
	 * One Long adapter serves all four counters and one String adapter both texts; the last
	 * argument only names the property in error messages.
	 */
	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "views")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

	override fun toString(): String {
		return StringBuilder(33)
				.append("GeneratedJsonAdapter(")
				.append("AdStatistic")
				.append(')')
				.toString()
	}

	override fun fromJson(reader: JsonReader): AdStatistic {
		reader.beginObject()
		// Locals stay null until their key is read, which is how an absent key is detected after
		// the loop; if a key appears twice, the later value wins.
		var views: Long? = null
		var calls: Long? = null
		var messages: Long? = null
		var favourites: Long? = null
		var title: String? = null
		var subTitle: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null throws unexpectedNull at once, naming both the Kotlin
				// property and the JSON key.
				0 -> views = longAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("views", "views", reader)
				1 -> calls = longAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("calls", "calls", reader)
				2 -> messages = longAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("messages", "messages", reader)
				3 -> favourites = longAdapter.fromJson(reader)
						?: throw Util.unexpectedNull(
								"favourites", "favorites", reader)
				4 -> title = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("title", "title_block", reader)
				5 -> subTitle = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("subTitle", "sub_title_block", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Keys outside the options table are skipped together with their values, so
					// extra fields do not fail parsing.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Any of the six keys that never appeared throws missingProperty here, so a partly filled
		// object is never returned.
		return AdStatistic(
				views = views ?: throw Util.missingProperty("views", "views", reader),
				calls = calls ?: throw Util.missingProperty("calls", "calls", reader),
				messages = messages ?: throw Util.missingProperty("messages", "messages", reader),
				favourites = favourites ?: throw Util.missingProperty("favourites", "favorites", reader),
				title = title ?: throw Util.missingProperty("title", "title_block", reader),
				subTitle = subTitle ?: throw Util.missingProperty("subTitle", "sub_title_block", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: AdStatistic?) {
		if (value == null) {
			// A null value is never written as JSON null by this adapter; it throws instead.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Keys are written with the same names fromJson reads, so the output parses back through
		// this adapter.
		writer.beginObject()
		writer.name("views")
		longAdapter.toJson(writer, value.views)
		writer.name("calls")
		longAdapter.toJson(writer, value.calls)
		writer.name("messages")
		longAdapter.toJson(writer, value.messages)
		writer.name("favorites")
		longAdapter.toJson(writer, value.favourites)
		writer.name("title_block")
		stringAdapter.toJson(writer, value.title)
		writer.name("sub_title_block")
		stringAdapter.toJson(writer, value.subTitle)
		writer.endObject()
	}
}
