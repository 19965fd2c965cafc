/*
 * Receives screen-change names and subscribes to a navigator, returning a Disposable that ends the
 * subscription.
 */
package modalcommunication

import app.navigation.ScreenNavigator
import io.reactivex.disposables.Disposable

interface ModalCommunicationHandler {

    fun onScreenChanged(screen: String)

    fun subscribe(router: ScreenNavigator): Disposable
}
