/*
 * Base activity that applies the stored locale and theme to its context before attaching,
 * recreates itself when a local broadcast reports a language or country change, and passes
 * permission results on to the reactive requester. The configuration is built in
 * attachBaseContext, which runs before onCreate, so that path reads storages from the app
 * component instead of the injected fields. Injected fields are first read in onCreate after
 * super.onCreate, so a subclass must have injected them by then. onCreate registers the receiver
 * and the activity provider, and onDestroy undoes both.
 */
package classifieds.yalla.shared.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.permission.PermissionChecker
import app.permission.ReactivePermissionRequester
import app.resources2.ColorIds
import classifieds.yalla.app.App
import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.features.settings.location.language.wrapConfiguration
import classifieds.yalla.shared.data.storage.LocaleStorage
import hooks.ActivityLifecycleHooks
import javax.inject.Inject
import provider.ActivityProvider

abstract class BaseActivity : AppCompatActivity(), PermissionChecker {

    @Inject
    lateinit var rxPermissions: ReactivePermissionRequester

    @Inject
    lateinit var localeStorage: LocaleStorage

    @Inject
    lateinit var activityProvider: ActivityProvider

    /**
     * Calls recreate() on any matching broadcast, which rebuilds the activity so attachBaseContext
     * picks up the new locale settings. The field is nulled in onDestroy, so it is only registered
     * or unregistered while non-null.
     */
    private var configReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            recreate()
        }
    }

    /**
     * Listens through LocalBroadcastManager, so only broadcasts sent inside this app process with
     * one of these two actions reach the receiver.
     */
    private fun registerConfigReceiver() {
        configReceiver?.let {
            val intentFilter = IntentFilter().apply {
                addAction("classifieds.yalla.action.CHANGED_LANGUAGE")
                addAction("classifieds.yalla.action.CHANGED_COUNTRY")
            }
            LocalBroadcastManager.getInstance(this).registerReceiver(it, intentFilter)
        }
    }

    /**
     * After onDestroy sets the field to null, a further call does nothing.
     */
    private fun unregisterConfigReceiver() {
        configReceiver?.run { LocalBroadcastManager.getInstance(this@BaseActivity).unregisterReceiver(this) }
    }

    protected abstract fun setupViews()

    /**
     * The incoming configuration is passed through wrapConfiguration with the stored locale
     * settings, and a null configuration is passed to super unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        val localeStorage = App.getInstance().appComponent().localeStorage()
        super.applyOverrideConfiguration(overrideConfiguration?.run {
            wrapConfiguration(this, localeStorage)
        })
    }

    /**
     * Copies the system configuration before changing it, so the base context's own configuration
     * is not modified.
     */
    override fun attachBaseContext(newBase: Context) {
        val mergedConfiguration = Configuration(newBase.resources.configuration)

        val themeMode = App.getInstance().appComponent().themeStorage().getThemeMode()
        // Only theme modes 1 and 2 replace uiMode with the stored value; any other mode keeps the
        // system uiMode.
        if (themeMode == 1 || themeMode == 2) {
            mergedConfiguration.uiMode = App.getInstance().appComponent().themeStorage().getUiMode()
        }

        val context = newBase.createConfigurationContext(mergedConfiguration)

        super.attachBaseContext(context)
        applyOverrideConfiguration(mergedConfiguration)
    }

    override fun isRevokedByPolicy(permission: String): Boolean =
        packageManager.isPermissionRevokedByPolicy(permission, packageName)

    /**
     * DisplayInfo is updated before super handles the change, and the locale is reapplied
     * afterwards.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        DisplayInfo.updateConfiguration(this, newConfig)
        super.onConfigurationChanged(newConfig)
        DisplayInfo.applyLocale(this, localeStorage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityLifecycleHooks.install(this)
        super.onCreate(savedInstanceState)
        setupViews()
        registerConfigReceiver()
        DisplayInfo.applyLocale(this, localeStorage)
        DisplayInfo.updateConfiguration(this, null)

        activityProvider.register(this)

        // Sets the window background to the themed controller color, resolved from the context
        // that carries the stored uiMode.
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, ColorIds.themed_controller_background)))
    }

    /**
     * Unregisters the receiver and then nulls it, so a broadcast arriving later cannot recreate a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterConfigReceiver()
        configReceiver = null
        DisplayInfo.releaseLocale(localeStorage)

        activityProvider.unregister()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        rxPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {

        init {
            // Allows vector drawables to be inflated from resources on older platforms
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

    }

}
