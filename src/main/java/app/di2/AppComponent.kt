package app.di2

import android.content.Context
import app.devtools.DevTool
import classifieds.yalla.app.App
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.features.main.AppActivity
import classifieds.yalla.features.notification.fcm.AppFcmListenerService
import classifieds.yalla.shared.data.storage.LocaleStorage
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.translations.data.local.ResourceStorage
import feature.provider.LoonaStorage

/**
 * The application graph. Built by DaggerAppComponent; callers reach it through App.
 */
interface AppComponent {

    fun inject(app: App)

    fun inject(activity: AppActivity)

    fun inject(service: AppFcmListenerService)

    fun localizedResources(): LocalizedResources

    fun localeStorage(): LocaleStorage

    /** The stored night mode, as activities read it when they attach. */
    fun themeStorage(): LoonaStorage

    fun devTools(): DevTool

    fun compositeFlagStateResolver(): CompositeFlagStateResolver

    // Other names callers use for the same translated strings.
    fun resources(): LocalizedResources

    fun resourceProvider(): LocalizedResources

    fun getResourceProvider(): LocalizedResources

    fun localizationStorage(): LocalizedResources

    fun stringResStorage(): LocalizedResources

    fun resourceStorage(): ResourceStorage

    fun resStorage(): ResStorage

    fun context(): Context

    fun localizedContext(): Context

    fun getResourceManager(): Context
}
