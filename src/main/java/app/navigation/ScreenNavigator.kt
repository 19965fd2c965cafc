/*
 * Turns screen navigation requests into command objects and hands each one to the inherited
 * CommandQueue, so calls made before a receiver registers are replayed in order later. Each method
 * sends exactly one command, and pushScreen does so by forwarding a one-element list to
 * pushScreens. Screens are passed as ControllerScreen instances or, for class-based commands, as
 * KClass values.
 */
package app.navigation

import classifieds.yalla.shared.conductor.screens.ControllerScreen
import classifieds.yalla.shared.conductor.screens.Screen
import conductor.router.commands.AddScreens
import conductor.router.commands.ClearBackstack
import conductor.router.commands.InsertRootScreenDropping
import conductor.router.commands.NavigateWithKey
import conductor.router.commands.PopToRoot
import conductor.router.commands.PushScreenByClass
import conductor.router.commands.PushScreenDroppingScreens
import conductor.router.commands.PushScreenUnlessTop
import conductor.router.commands.RemoveScreens
import conductor.router.commands.ReplaceAboveRoot
import conductor.router.commands.SetRootScreen
import conductor.router.commands.SetScreens
import kotlin.reflect.KClass
import commands.NavigateBack

/**
 * The class is abstract but declares no abstract members, so subclasses inherit every method and
 * the shared queue as they are.
 */
abstract class ScreenNavigator : BaseCommandRouter() {

    fun navigateToScreenClass(screenClass: KClass<*>) = sendCommand(PushScreenByClass(screenClass))

    fun popScreen() = sendCommand(ClearBackstack())

    fun replaceStack(dropScreens: Set<KClass<*>>) = sendCommand(RemoveScreens(dropScreens))

    fun popToRoot() = sendCommand(PopToRoot())

    fun navigateToScreen(screen: ControllerScreen) = sendCommand(PushScreenUnlessTop(screen))

    fun setScreens(screens: List<ControllerScreen>) = sendCommand(AddScreens(screens))

    fun pushScreens(screens: List<ControllerScreen>) = sendCommand(SetScreens(screens))

    /**
     * This is the same as calling pushScreens with listOf(screen), so both produce the same
     * command type.
     */
    fun pushScreen(screen: ControllerScreen) = pushScreens(listOf(screen))

    /**
     * The new screen and the classes to drop travel in one command, not in two separate sends.
     */
    fun replaceScreen(screen: ControllerScreen, dropScreens: Set<KClass<*>>) =
        sendCommand(PushScreenDroppingScreens(screen, dropScreens))

    fun replaceStackWith(dropScreens: Set<KClass<*>>, nextScreen: ControllerScreen) =
        sendCommand(InsertRootScreenDropping(dropScreens, nextScreen))

    fun popToScreen(screen: ControllerScreen) = sendCommand(SetRootScreen(screen))

    /**
     * The value may be null and is passed through unchanged alongside the key.
     */
    fun navigateWithKey(screenKey: String, value: Any?) = sendCommand(NavigateWithKey(screenKey, value))

    fun showScreen(screen: ControllerScreen) = sendCommand(ReplaceAboveRoot(screen))

    fun exit() = sendCommand(NavigateBack())

    /**
     * Dialogs are pushed over the current screen, which stays in the backstack.
     */
    fun showDialog(screen: ControllerScreen) = sendCommand(PushScreenUnlessTop(screen))
}
