package app.navigation

import conductor.router.commands.ResultData
import java.util.LinkedList
import java.util.Queue

// Commands sent while no receiver is registered wait here and are replayed in order on register.
class CommandQueue : ResultRouter {

    private val pending: Queue<ResultData> = LinkedList()
    private var receiver: Callback2? = null

    /**
     * After dismiss, new commands are queued, not dropped.
     */
    override fun dismiss() {
        receiver = null
    }

    override fun register(receiver: Callback2?) = with(receiver) {
        this@CommandQueue.receiver = this
        // Registering null stops draining and leaves commands pending for a later register.
        while (pending.isNotEmpty() && receiver != null) {
            dispatch(pending.poll()!!)
        }
    }

    fun dispatch(command: ResultData) {
        // Read once, so the null check and the call see the same receiver.
        val current = receiver
        if (current != null) {
            current.onResult(command)
        } else {
            pending.add(command)
        }
    }
}
