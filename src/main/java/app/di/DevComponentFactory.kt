/*
 * Builds the app's Dagger component from the application and, only when enableDevTools is true,
 * calls apply() on the component's dev tool before returning it.
 */
package app.di

import android.app.Application
import app.di2.AppComponent
import app.di2.DaggerAppComponent

class DevComponentFactory() {

	fun createComponent(
		app: Application,
		enableDevTools: Boolean
	): AppComponent {
		val component = DaggerAppComponent.builder()
			.application(app)
			.build()
		if (enableDevTools) {
			component.devTools().apply()
		}
		return component
	}

}
