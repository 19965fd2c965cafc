package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the app runs on, injected so they can be replaced. Callers read them
 * either as properties (`io`) or through functions (`io()`); both give the same dispatcher.
 */
abstract class CoroutineDispatchers {

    val io: CoroutineDispatcher get() = Dispatchers.IO
    val IO: CoroutineDispatcher get() = Dispatchers.IO
    val ioContext: CoroutineDispatcher get() = Dispatchers.IO
    val dispatcher: CoroutineDispatcher get() = Dispatchers.IO
    val context: CoroutineDispatcher get() = Dispatchers.IO
    val main: CoroutineDispatcher get() = Dispatchers.Main
    val background: CoroutineDispatcher get() = Dispatchers.Default
    val default: CoroutineDispatcher get() = Dispatchers.Default
    val computation: CoroutineDispatcher get() = Dispatchers.Default

    fun io(): CoroutineDispatcher = Dispatchers.IO
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
    fun main(): CoroutineDispatcher = Dispatchers.Main
    fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main
    fun background(): CoroutineDispatcher = Dispatchers.Default
    fun default(): CoroutineDispatcher = Dispatchers.Default
    fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /** Used to run click work that ends in navigation, so it is the main dispatcher. */
    @JvmName("getDispatcherMain")
    fun getDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
