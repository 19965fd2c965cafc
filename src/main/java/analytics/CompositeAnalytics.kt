/*
 * Fans one analytics call out to several providers. Each call first passes the screen name or
 * event through every interceptor, each one receiving the previous one's output. Only then is the
 * single final value sent to every provider. Instances come only from the Builder, where the order
 * of add calls sets both the interceptor order and the provider order.
 */
package analytics

import app.analytics.decorator.EventDecorator
import app.analytics3.AnalyticsEvent

/**
 * Passes screen names and events through every interceptor in order,
 * then forwards the result to all providers.
 */
class CompositeAnalytics private constructor(
    private val providers: List<AnalyticsProvider>,
    private val interceptors: List<EventDecorator>
) : AnalyticsProvider {

    override fun trackScreen(screenName: String) {
        var name: String = screenName
        // With no interceptors, the name reaches the providers unchanged; with no providers,
        // nothing is sent.
        for (decorator: EventDecorator in interceptors) {
            name = decorator.decorateScreenName(name)
        }
        for (provider: AnalyticsProvider in providers) {
            provider.trackScreen(name)
        }
    }

    override fun trackEvent(event: AnalyticsEvent) {
        var decorated: AnalyticsEvent = event
        for (interceptor: EventDecorator in interceptors) {
            decorated = interceptor.decorate(decorated)
        }
        for (provider: AnalyticsProvider in providers) {
            provider.trackEvent(decorated)
        }
    }

    /**
     * Gives the same result as trackEvent, since it only delegates to it.
     */
    fun trackEvent2(event: AnalyticsEvent) = trackEvent(event)

    class Builder {
        private val interceptors: ArrayList<EventDecorator> = arrayListOf()
        private val providers: ArrayList<AnalyticsProvider> = arrayListOf()

        // Returns the same builder so that add calls can be chained before build.
        fun addInterceptor(interceptor: EventDecorator): Builder {
            interceptors.add(interceptor)
            return this
        }

        fun addProvider(provider: AnalyticsProvider): Builder {
            providers.add(provider)
            return this
        }

        fun build(): CompositeAnalytics = CompositeAnalytics(providers, interceptors)
    }
}
