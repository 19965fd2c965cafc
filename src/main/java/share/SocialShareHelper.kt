/*
 * Shares text and a URL to Twitter. share first tries an intent aimed at an installed Twitter app,
 * and falls back to a VIEW intent for the web tweet page with both values URL-encoded. Text and
 * URL are stored by chained setters, so they must be set before share. The image field is attached
 * to the app intent only when it is non-null.
 */
package share

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder

/**
 * Naive twitter sharing implementation.
 */
class SocialShareHelper(private val context: Context) {
    private var text: String? = null
    private var url: URL? = null
    private var imageUri: Uri? = null

    private fun buildShareIntent(): Intent = buildTwitterIntent() ?: buildWebIntent()

    private fun buildTwitterIntent(): Intent? {
        val intent = Intent(Intent.ACTION_SEND)

        val sb = StringBuilder()

        if (!TextUtils.isEmpty(text)) {
            sb.append(text)
        }

        url?.let {
            // A space is added before the URL only when text came first, so text Hi plus a URL
            // yields Hi, a space, then the URL.
            if (sb.isNotEmpty()) sb.append(' ')
            sb.append(it.toString())
        }

        intent.putExtra(Intent.EXTRA_TEXT, sb.toString())
        intent.type = "text/plain"

        // An image switches the type to image/jpeg, replacing text/plain.
        imageUri?.let {
            intent.putExtra(Intent.EXTRA_STREAM, it)
            intent.type = "image/jpeg"
        }

        context.packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        ).forEach { info ->
            info.activityInfo.packageName.takeIf {
                // The first resolved activity whose package starts with the Twitter app prefix
                // becomes the explicit target and is returned. If none matches, the null result
                // sends share to the web intent.
                it.startsWith("com.twitter.android")
            }?.let {
                intent.setClassName(
                    info.activityInfo.packageName,
                    info.activityInfo.name
                )
                return intent
            }
        }

        return null
    }

    private fun buildWebIntent(): Intent {
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse(
                TWITTER_INTENT.format(
                    encode(text),
                    encode(url?.toString().orEmpty())
                )
            )
        )
    }

    private fun encode(value: String?): String = try {
        // A null value encodes to an empty string; the checked encoding exception is rethrown
        // unchecked.
        if (value == null) "" else URLEncoder.encode(value, "UTF8")
    } catch (e: UnsupportedEncodingException) {
        throw RuntimeException(e.message, e)
    }

    fun share() = context.startActivity(buildShareIntent())

    fun setText(text: String) = apply { this.text = text }

    fun setUrl(url: URL) = apply { this.url = url }

    companion object {
        private const val TWITTER_INTENT = "https://twitter.com/intent/tweet?text=%s&url=%s"
    }
}
