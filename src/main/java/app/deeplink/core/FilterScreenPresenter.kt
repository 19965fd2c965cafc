package app.deeplink.core

import app.deeplink.router.IntegrationRouter
import app.deeplink.router.NoOpIntegration

/**
 * Builds the router for in-app payment integrations: every provided integration when the check
 * allows them, otherwise a router that matches nothing and leaves data unchanged.
 */
class FilterScreenPresenter(
    private val visibilityCheck: FilterVisibilityCheck,
    private val itemsProvider: FilterItemsProvider
) {

    fun createRouter(): FilterRouter =
        if (visibilityCheck.isApplicable) {
            IntegrationRouter().apply { addIntegrations(*itemsProvider.items) }
        } else {
            NoOpIntegration()
        }
}
