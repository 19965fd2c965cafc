/*
 * Keeps two maps keyed by request code, one for the registered listener and one for a result not
 * yet delivered. Most public methods route to three private steps: put registers, drop unregisters
 * and send delivers. put stores the listener first and then takes out any waiting result. send
 * either calls the listener at once or overwrites the waiting result. The many public names are
 * interchangeable aliases; the typed ones wrap the listener in an unchecked cast, and removal
 * names differ only in whether they also discard a waiting result.
 */
package results

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Passes results between screens by request code. A screen registers a listener for a code;
 * another screen sends a result for that code. A result sent while no listener is registered is
 * kept and handed to the next listener registered for its code.
 */
@Singleton
class ResultHandler @Inject constructor() {

    /**
     * Holds one listener per code; registering again for a code, through any name, replaces the
     * earlier listener.
     */
    private val listeners = HashMap<Int, (Any) -> Unit>()
    /**
     * Holds one result per code; a second send before any listener is registered overwrites the
     * first.
     */
    private val pending = HashMap<Int, Any>()

    private fun put(requestCode: Int, listener: (Any) -> Unit) {
        listeners[requestCode] = listener
        // remove both returns and deletes the waiting result, so it is delivered once. For
        // example, send(7, x) with no listener, then put(7, f), calls f(x); a later put(7, g)
        // receives nothing.
        pending.remove(requestCode)?.let(listener)
    }

    private fun drop(requestCode: Int) {
        // Only the listener is removed. A result already waiting for this code stays, and a later
        // send with no listener is kept for the next registration.
        listeners.remove(requestCode)
    }

    private fun send(requestCode: Int, result: Any?) {
        // A null result is delivered as Unit, so listeners always receive a value.
        val value = result ?: Unit
        val listener = listeners[requestCode]
        // The listener is called synchronously inside send, before it returns. When a listener is
        // present, nothing is stored.
        if (listener != null) listener(value) else pending[requestCode] = value
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> typed(listener: (T) -> Unit): (Any) -> Unit = { listener(it as T) }
    /**
     * Every registration name here forwards to put and shares the single slot per code.
     */
    fun addAlertResultListener(requestCode: Int, listener: (Any) -> Unit) = put(requestCode, listener)
    fun addListener(requestCode: Int, listener: (Any) -> Unit) = put(requestCode, listener)
    /**
     * JvmName is required because this generic overload erases to the same JVM signature, (int,
     * Function1), as the untyped addListener; the other renamed typed overloads below need it for
     * the same reason.
     */
    @JvmName("addListenerTyped") fun <T> addListener(requestCode: Int, listener: (T) -> Unit) = put(requestCode, typed(listener))
    fun addResultListener(requestCode: Int, listener: (Any) -> Unit) = put(requestCode, listener)
    fun <T> addTypedListener(requestCode: Int, listener: (T) -> Unit) = put(requestCode, typed(listener))
    fun handleResult(requestCode: Int, listener: (Any) -> Unit) = put(requestCode, listener)
    fun listen(requestCode: Int, listener: (Any) -> Unit) = put(requestCode, listener)
    @JvmName("listenTyped") fun <T> listen(requestCode: Int, listener: (T) -> Unit) = put(requestCode, typed(listener))
    fun listenForResult(requestCode: Int, listener: (Any) -> Unit) = put(requestCode, listener)
    fun <T> observe(requestCode: Int, listener: (T) -> Unit) = put(requestCode, typed(listener))
    fun observeResult(requestCode: Int, listener: (Any) -> Unit) = put(requestCode, listener)
    fun onResult(requestCode: Int, listener: (Any) -> Unit) = put(requestCode, listener)
    @JvmName("onResultTyped") fun <T> onResult(requestCode: Int, listener: (T) -> Unit) = put(requestCode, typed(listener))
    fun <T> onResultCallback(requestCode: Int, listener: (T) -> Unit) = put(requestCode, typed(listener))
    fun register(requestCode: Int, listener: (Any) -> Unit) = put(requestCode, listener)
    @JvmName("registerTyped") fun <T> register(requestCode: Int, listener: (T) -> Unit) = put(requestCode, typed(listener))
    fun <T> registerAlertDialogResultListener(requestCode: Int, listener: (T) -> Unit) = put(requestCode, typed(listener))
    fun <T> registerAlertResult(requestCode: Int, listener: (T) -> Unit) = put(requestCode, typed(listener))
    fun <T> registerForAlert(requestCode: Int, listener: (T) -> Unit) = put(requestCode, typed(listener))
    fun registerListener(requestCode: Int, listener: (Any) -> Unit) = put(requestCode, listener)
    @JvmName("registerListenerTyped") fun <T> registerListener(requestCode: Int, listener: (T) -> Unit) = put(requestCode, typed(listener))
    fun <T> registerResult(requestCode: Int, listener: (T) -> Unit) = put(requestCode, typed(listener))
    fun registerResultListener(requestCode: Int, listener: (Any) -> Unit) = put(requestCode, listener)
    fun setListener(requestCode: Int, listener: (Any) -> Unit) = put(requestCode, listener)
    @JvmName("setListenerTyped") fun <T> setListener(requestCode: Int, listener: (T) -> Unit) = put(requestCode, typed(listener))
    fun setResultListener(requestCode: Int, listener: (Any) -> Unit) = put(requestCode, listener)
    @JvmName("setResultListenerTyped") fun <T> setResultListener(requestCode: Int, listener: (T) -> Unit) = put(requestCode, typed(listener))
    fun <T> setTypedListener(requestCode: Int, listener: (T) -> Unit) = put(requestCode, typed(listener))
    fun subscribe(requestCode: Int, listener: (Any) -> Unit) = put(requestCode, listener)
    @JvmName("subscribeTyped") fun <T> subscribe(requestCode: Int, listener: (T) -> Unit) = put(requestCode, typed(listener))
    fun <T> subscribeWithData(requestCode: Int, listener: (T) -> Unit) = put(requestCode, typed(listener))

    /**
     * unregister, unsubscribe, removeListener, removeResultListener, unregisterListener,
     * unregisterResult, remove and unlisten drop only the listener; release, clear and clearResult
     * also discard the waiting result.
     */
    fun unregister(requestCode: Int) {
        drop(requestCode)
    }
    fun unsubscribe(requestCode: Int) {
        drop(requestCode)
    }
    fun removeListener(requestCode: Int) {
        drop(requestCode)
    }
    fun removeResultListener(requestCode: Int) {
        drop(requestCode)
    }
    fun release(requestCode: Int) {
        drop(requestCode)
        pending.remove(requestCode)
    }
    fun unregisterListener(requestCode: Int) {
        drop(requestCode)
    }
    fun unregisterResult(requestCode: Int) {
        drop(requestCode)
    }
    fun remove(requestCode: Int) {
        drop(requestCode)
    }
    fun clear(requestCode: Int) {
        drop(requestCode)
        pending.remove(requestCode)
    }
    fun clearResult(requestCode: Int) {
        drop(requestCode)
        pending.remove(requestCode)
    }
    fun unlisten(requestCode: Int) {
        drop(requestCode)
    }
    /**
     * JvmName keeps these apart from the non-generic unregister and unsubscribe, which have the
     * same erased signature.
     */
    @JvmName("unregisterTyped") fun <T> unregister(requestCode: Int) = drop(requestCode)
    @JvmName("unsubscribeTyped") fun <T> unsubscribe(requestCode: Int) = drop(requestCode)

    /** Drops a result still waiting for this code, so only a result sent from now on is delivered. */
    fun startForResult(requestCode: Int) {
        // The listener for the code is left registered.
        pending.remove(requestCode)
    }

    /**
     * Every send name here forwards to send, so they are interchangeable.
     */
    fun sendResult(requestCode: Int, result: Any?) = send(requestCode, result)
    fun setResult(requestCode: Int, result: Any?) = send(requestCode, result)
    fun postResult(requestCode: Int, result: Any?) = send(requestCode, result)
    fun deliverResult(requestCode: Int, result: Any?) = send(requestCode, result)
    fun deliver(requestCode: Int, result: Any?) = send(requestCode, result)
    fun publishResult(requestCode: Int, result: Any?) = send(requestCode, result)
    /**
     * This overloads the registering onResult; a lambda argument resolves to the more specific
     * function-typed overload and registers a listener instead of being sent as a result.
     * handleResult works the same way.
     */
    fun onResult(requestCode: Int, result: Any?) = send(requestCode, result)
    fun handleResult(requestCode: Int, result: Any?) = send(requestCode, result)
}
