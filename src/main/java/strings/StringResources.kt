/*
 * Holds resource ids as Java-visible fields next to composable lookups that resolve any id to its
 * string.
 */
package strings

import androidx.compose.runtime.Composable
import com.lalafo.R

/** Resource lookups for composables; each delegates to the androidx.compose.ui.res function. */
object StringResources {
    @JvmField val all_save = R.string.all_save
    @JvmField val bonuses_supplier_splash_submit_request = R.string.bonuses_supplier_splash_submit_request
    @JvmField val freedom__donate_items = R.string.freedom__donate_items
    @JvmField val profile__available_free_ad_limits = R.string.profile__available_free_ad_limits
    @JvmField val wallet_payment_history = R.string.wallet_payment_history

    /**
     * get and text are identical; either resolves any id, including the fields above.
     */
    @JvmStatic @Composable fun get(id: Int): String = androidx.compose.ui.res.stringResource(id)
    @JvmStatic @Composable fun text(id: Int): String = androidx.compose.ui.res.stringResource(id)
}
