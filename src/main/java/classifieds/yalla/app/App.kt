package classifieds.yalla.app

import app.di2.AppComponent

class App : BaseApp() {
    private var featureEnabled = false

    companion object {
        lateinit var instance: App
    }

    override fun onCreate() {
        // Set before super.onCreate so code run from there can read App.instance.
        instance = this
        super.onCreate()
    }

    override fun buildComponent(): AppComponent {
        return createAppComponent().apply {
            inject(this@App)
        }
    }

    override fun isFeatureEnabled(): Boolean = featureEnabled
}
