package params

import analytics.sanitize
import android.os.Bundle

/**
 * Turns values into analytics event parameters: strings of at most 100 characters (the longest
 * value an analytics parameter keeps), gathered in a Bundle.
 */
object AnalyticsParams {

    fun toParamValue(value: String?): String = sanitize(value)

    fun toBundle(params: Map<String, String>): Bundle = Bundle().apply {
        params.forEach { (key, value) -> putString(key, value) }
    }
}
