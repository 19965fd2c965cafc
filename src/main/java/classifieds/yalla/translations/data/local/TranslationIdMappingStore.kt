/*
 * Builds, on first use, a map from Android string resource ids to the texts in the bundled asset
 * android_id_to_server_id.xml, and answers lookups from it. The asset is parsed once, when
 * getTranslation is first called, and later calls reuse the cached map.
 */
package classifieds.yalla.translations.data.local

import android.content.Context
import android.util.Xml
import org.xmlpull.v1.XmlPullParser

class TranslationIdMappingStore(context: Context) {
    private val idMap = lazy { parseIdMapping(context, "android_id_to_server_id.xml") }

    // Maps Android string resource ids to the texts listed in the given asset XML file.
    private fun parseIdMapping(context: Context, name: String): Map<Int, String> {
        val inputStream = context.assets.open(name)
        try {

        val xmlParser: XmlPullParser = Xml.newPullParser()
        xmlParser.setInput(inputStream, null)
        val map = mutableMapOf<Int, String>()

        var eventType = xmlParser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG && xmlParser.name == "string") {
                val nameAttribute = xmlParser.getAttributeValue(null, "name")
                if (nameAttribute != null) {
                    // getIdentifier returns 0 for a name with no matching string resource, so all
                    // such entries share key 0 and the last one read is kept.
                    val androidId = context.resources.getIdentifier(nameAttribute, "string", context.packageName)
                    // Steps from the start tag to the text node inside the element, whose text
                    // becomes the value.
                    xmlParser.next()
                    val value = xmlParser.text

                    map[androidId] = value!!
                }
            }
            eventType = xmlParser.next()
        }

        return map
        } finally {
            inputStream.close()
        }
    }

    private fun getIdMap(): Map<Int, String> {
        return idMap.value
    }

    fun getTranslation(key: Int): String {
        // Ids missing from the asset yield an empty string rather than null.
        return getIdMap()[key] ?: ""
    }
}
