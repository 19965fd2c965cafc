/*
 * Link exposing optional type, title, URL and event detail strings.
 */
package classifieds.yalla.deeplink.data.model

interface DeepLink : Link {

    val type: String?
    val title: String?
    val url: String?
    val eventDetails: Map<String, String>?
}
