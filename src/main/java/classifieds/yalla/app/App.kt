/*
 * An Application subclass that makes itself reachable from anywhere through the static instance,
 * which onCreate assigns. Every companion accessor reads that instance or its appComponent, and
 * the context arguments are ignored. Calling any of them before onCreate has run throws, because
 * instance is lateinit. buildComponent creates the default component and injects this App into it.
 */
package classifieds.yalla.app

import android.content.Context
import app.di2.AppComponent

class App : BaseApp() {
    private var featureEnabled = false

    companion object {
        lateinit var instance: App

        // Callers reach the instance and the component under several spellings; each one below
        // returns the same instance or its component.
        @JvmName("requireInstance")
        fun getInstance(): App = instance

        fun instance(): App = instance

        fun get(): App = instance

        @JvmStatic
        fun get(context: Context?): App = instance

        val component: AppComponent
            get() = instance.appComponent

        // Returns the App, whose appComponent() callers then read.
        fun component(): App = instance

        @JvmStatic
        fun component(context: Context?): AppComponent = instance.appComponent

        @JvmName("requireComponent")
        fun getComponent(): AppComponent = instance.appComponent

        @JvmStatic
        fun getComponent(context: Context?): AppComponent = instance.appComponent

        val appComponent: AppComponent
            get() = instance.appComponent

        fun appComponent(): AppComponent = instance.appComponent

        @JvmStatic
        fun getAppComponent(context: Context?): AppComponent = instance.appComponent

        @JvmStatic
        fun isLargeScreen(): Boolean = DisplayInfo.isTablet
    }

    override fun onCreate() {
        // Assigned before super.onCreate, so code run by the base class's setup can already read
        // instance.
        instance = this
        super.onCreate()
    }

    override fun buildComponent(): AppComponent {
        return createDefaultComponent().apply {
            inject(this@App)
        }
    }

    override val isFeatureEnabled: Boolean get() = featureEnabled
}
