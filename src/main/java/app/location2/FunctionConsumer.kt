/*
 * Adapts a ClickListener to an RxJava Consumer by passing each accepted value to it.
 */
package app.location2

import callbacks.ClickListener
import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: ClickListener) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
