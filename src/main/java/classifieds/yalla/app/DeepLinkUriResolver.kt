/*
 * Turns marketly-scheme links into path URIs and passes every other URI through unchanged.
 */
package classifieds.yalla.app

import android.net.Uri

class DeepLinkUriResolver {

    fun resolve(source: Uri): Uri {
        var uri = source
        if (uri.scheme == "marketly") {
            uri = Uri.parse(uri.toString().replace("marketly://", "/"))
        }

        return uri
    }
}
