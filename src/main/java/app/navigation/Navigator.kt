/*
 * Wraps a command router, created only through withRouter, and exposes that router's queue as the
 * ResultRouter that receivers register on.
 */
package app.navigation

class Navigator private constructor(val customRouter: BaseCommandRouter) {

    val receiver: ResultRouter
        get() = customRouter.router

    companion object {
        fun withRouter(customRouter: BaseCommandRouter) = Navigator(customRouter)
    }
}
