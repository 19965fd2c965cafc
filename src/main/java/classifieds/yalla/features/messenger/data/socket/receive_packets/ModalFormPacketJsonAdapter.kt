/*
 * Converts a ModalFormPacket to and from a JSON object with two required keys, ref and modal. It
 * uses a String adapter and a ModalEntity adapter, both taken from Moshi at construction. Reading
 * accepts the keys in any order, skips unknown keys, and throws if either value is null or absent.
 * Writing emits ref and then modal.
 */
package classifieds.yalla.features.messenger.data.socket.receive_packets

import com.squareup.moshi.internal.Util as JsonExceptions
import classifieds.yalla.features.modals.models.entity.ModalEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ModalFormPacketJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModalFormPacket>() {
    /**
     * selectName returns 0 for ref and 1 for modal, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ref", "modal")

    private val refAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "ref")

    private val modalAdapter: JsonAdapter<ModalEntity> =
            moshi.adapter(ModalEntity::class.java, emptySet(), "modal")

    override fun fromJson(reader: JsonReader): ModalFormPacket? {
        reader.beginObject()
        var ref: String? = null
        var modal: ModalEntity? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    val tmp = refAdapter.fromJson(reader)
                    if (tmp == null) {
                        throw JsonExceptions.unexpectedNull("ref", "ref", reader)
                    }
                    ref = tmp
                }
                1 -> {
                    val tmp = modalAdapter.fromJson(reader)
                    if (tmp == null) {
                        throw JsonExceptions.unexpectedNull("modal", "modal", reader)
                    }
                    modal = tmp
                }
                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only here, after endObject, so a payload holding just ref is
        // read to its end before it fails on modal.
        return ModalFormPacket(
                ref = ref ?: throw JsonExceptions.missingProperty("ref", "ref", reader),
                modal = modal ?: throw JsonExceptions.missingProperty("modal", "modal", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ModalFormPacket?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ref")
        refAdapter.toJson(writer, value.ref)
        writer.name("modal")
        modalAdapter.toJson(writer, value.modal)
        writer.endObject()
    }

    /**
     * 37 = 21 + 15 + 1, the exact length of the resulting label.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ModalFormPacket").append(')')
    }
}
