/*
 * Binds the dev-tool interfaces to no-op or plain implementations: an inert DevTool, a
 * NoOpListener, NoOpNavigationListener for navigation, NoOpLogger for link handling and
 * ShakeDetector for back-key handling.
 */
package app.di

import app.devtools.DevTool
import app.devtools.FlipperLinkHandler
import listener.Listener
import app.noop.NoOpListener
import app.noop.NoOpLogger
import app.shake.ShakeDetector
import classifieds.yalla.shared.BackKeyHandler
import classifieds.yalla.shared.navigation.NavigationListener
import classifieds.yalla.shared.navigation.NoOpNavigationListener
import dagger.Module
import dagger.Provides

@Module
object DevToolsModule {

	@Provides
	internal fun provideNoopDevTool(): DevTool = NoOpDevTool()

	@Provides
	fun provideFlipperPlugin(): Listener = NoOpListener()

	@Provides
	fun provideDevSettingNavigation(devSettingNavigation: NoOpNavigationListener): NavigationListener = devSettingNavigation

	@Provides
	fun provideFlipperLinkHandler(
			flipperLinkHandler: NoOpLogger
	): FlipperLinkHandler = flipperLinkHandler

	@Provides
	fun provideDevShakeDetector(devShakeDetector: ShakeDetector): BackKeyHandler = devShakeDetector

	/**
	 * apply() has an empty body, so applying this tool changes nothing.
	 */
	internal class NoOpDevTool : DevTool {
		override fun apply() {
		}
	}
}
