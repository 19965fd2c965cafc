/*
 * Supplies three integration filter items, each built with the stored Context.
 */
package app.deeplink.router

import android.content.Context
import app.deeplink.core.FilterItem
import app.deeplink.core.FilterItemsProvider
import app.deeplink.integrations.BalanceKgIntegration
import app.deeplink.integrations.ElsomIntegration
import app.deeplink.integrations.OmoneyIntegration

class IntegrationProvider(
    private val context: Context
) : FilterItemsProvider {

    /**
     * This is a getter, so every read builds a new array of new integration instances; callers
     * that rely on identity should keep one result.
     */
    override val items: Array<FilterItem>
        get() = arrayOf(
            OmoneyIntegration(context),
            BalanceKgIntegration(context),
            ElsomIntegration(context)
        )

}
