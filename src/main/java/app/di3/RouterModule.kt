/*
 * Builds the app's two navigators, each from Navigator.withRouter around its own router: an
 * AppRouter, and a TabMenuRouter for the tab menu. Both routers get the same analytics,
 * experiment, country, dispatcher, scope and flag dependencies. The remaining functions take a
 * Navigator and either return its receiver as a ResultRouter or downcast its customRouter to a
 * concrete router type. Both builders return the same type, so which navigator reaches which
 * accessor is decided by the caller.
 */
package app.di3

import experiments.ExperimentsResolver
import dispatchers.CoroutineDispatchers
import app.navigation.MultiModuleRouter
import app.navigation.Navigator
import app.navigation.ResultRouter
import app.navigation.ScreenNavigator
import app.scope.AppCoroutineScope
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.tracking.analytics.AdjustAnalytics
import classifieds.yalla.features.tracking.analytics.PostingAnalytics
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.MultiModuleRouterImpl
import classifieds.yalla.shared.navigation.TabMenuRouter

object RouterModule {

    fun provideCicerone(
        adjustAnalytics: AdjustAnalytics,
        analytics: PostingAnalytics,
        resolver: ExperimentsResolver,
        countryManager: CountryManager,
        coroutineDispatchers: CoroutineDispatchers,
        appCoroutineScope: AppCoroutineScope,
        flagStateResolver: CompositeFlagStateResolver
    ): Navigator {
        // Positional arguments must match AppRouter's constructor order, unlike the named
        // arguments used for TabMenuRouter below.
        return Navigator.withRouter(
            AppRouter(
                adjustAnalytics,
                analytics,
                resolver,
                countryManager,
                coroutineDispatchers,
                appCoroutineScope,
                flagStateResolver,
            )
        )
    }

    fun provideNavigatorHolder(cicerone: Navigator): ResultRouter {
        // Returns the navigator's receiver property; no new object is made here.
        return cicerone.receiver
    }

    fun provideAppRouter(cicerone: Navigator): AppRouter {
        // The cast throws ClassCastException unless the navigator's customRouter is an AppRouter,
        // as it is for the navigator from provideCicerone.
        return cicerone.customRouter as AppRouter
    }

    fun bindMultiModuleRouter(multiModuleRouterImpl: MultiModuleRouterImpl): MultiModuleRouter {
        return multiModuleRouterImpl
    }

    fun provideRouter(cicerone: Navigator): ScreenNavigator {
        // Same cast as provideLocalRouter below; the two differ only in @JvmSuppressWildcards on
        // the return type, which changes the Java-visible signature.
        return cicerone.customRouter as ScreenNavigator
    }

    fun provideLocalRouter(cicerone: Navigator): @JvmSuppressWildcards ScreenNavigator {
        return cicerone.customRouter as ScreenNavigator
    }

    fun provideTabCicerone(
        adjustAnalytics: AdjustAnalytics,
        analytics: PostingAnalytics,
        resolver: ExperimentsResolver,
        countryManager: CountryManager,
        compositeFlagStateResolver: CompositeFlagStateResolver,
        coroutineDispatchers: CoroutineDispatchers,
        appCoroutineScope: AppCoroutineScope,
    ): Navigator {
        // Named arguments here, so their order does not have to match TabMenuRouter's parameter
        // order.
        return Navigator.withRouter(
            TabMenuRouter(
                appCoroutineScope = appCoroutineScope,
                adjustAnalytics = adjustAnalytics,
                postingAnalytics = analytics,
                experimentsResolver = resolver,
                countryManager = countryManager,
                coroutineDispatchers = coroutineDispatchers,
                compositeFlagStateResolver = compositeFlagStateResolver,
            )
        )
    }

    fun provideTabNavigatorHolder(cicerone: Navigator): ResultRouter {
        return cicerone.receiver
    }

    fun provideTabMenuRouter(cicerone: Navigator): TabMenuRouter {
        // Throws ClassCastException unless the navigator was built around a TabMenuRouter, as
        // provideTabCicerone's is.
        return cicerone.customRouter as TabMenuRouter
    }
}
