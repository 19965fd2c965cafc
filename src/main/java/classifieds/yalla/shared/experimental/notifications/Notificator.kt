/*
 * Keeps a first-in, first-out queue of notifications and shows them one at a time through an
 * attached Disposer, which draws them and reports actions, clicks and dismissals back. Callers set
 * up a notification with Builder and enqueue it. Its titles are resolved from resources, and when
 * a coroutine scope is given, a callbackFlow registered under its id turns the disposer's events
 * into calls to the caller's lambdas. Each dismissal removes the notification and its listener,
 * then shows the next queue head. Notifications queued while no disposer is attached wait until
 * attach.
 */
package classifieds.yalla.shared.experimental.notifications

import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.experimental.notifications.vm.Notification
import classifieds.yalla.shared.experimental.notifications.vm.NotificationAction
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class Notificator(
    private val stringResStorage: LocalizedResources
) {

    /**
     * The attached renderer. While it is null, enqueued notifications only wait in the queue.
     */
    private var disposer: Disposer? = null
    /**
     * Id of the notification last handed to the disposer, or null when none is on screen.
     */
    private var activeId: Long? = null
    /**
     * Pending notifications in arrival order. The head is the one shown or the next to show.
     */
    private val queue: Queue<Notification> = LinkedList()
    /**
     * Event callbacks keyed by notification id. Only notifications enqueued with a scope get one.
     */
    private val listeners: MutableMap<Long, (Event) -> Unit> = mutableMapOf()
    /**
     * getAndIncrement yields 0, 1, 2 and so on, so ids are unique within one instance.
     */
    private val idCounter = AtomicLong(0L)

    /**
     * Only the currently attached disposer can detach; any other returns at once. Its callbacks
     * are first swapped for no-ops, so events it fires afterwards reach nothing. The active
     * notification is dismissed with byUser = false and dropped from the queue, while the rest
     * stay queued.
     */
    fun detach(disposer: Disposer) {
        if (this.disposer !== disposer) return
        disposer.setDismissListener { id, byUser -> ignoreDismiss(id, byUser) }
        disposer.setActionListener { id, action -> ignoreAction(id, action) }
        disposer.setClickListener { id -> ignoreClick(id) }
        this.disposer = null
        activeId?.let { id ->
            val notification = queue.find { it.id == id } ?: return
            val listener = listeners[notification.id]
            listener?.invoke(Event.Dismiss(notification.id, byUser = false))
            listeners.remove(activeId ?: fail())
            queue.remove(notification)
            activeId = null
        }
    }

    /**
     * Replaces any earlier disposer without detaching it. It routes the three callbacks into this
     * instance and shows the queue head at once, so notifications queued while detached appear on
     * attach.
     */
    fun attach(disposer: Disposer) {
        this.disposer = disposer
        disposer.setActionListener { id, action -> notifyAction(id, action) }
        disposer.setClickListener { id -> notifyClick(id) }
        disposer.setDismissListener { id, byUser -> notifyDismiss(id, byUser) }
        if (queue.isNotEmpty()) {
            showNotification(queue.peek())
        }
    }

    fun builder(): Builder = Builder(this)

    /**
     * Fails before anything is queued if the notification or an action has neither a title nor a
     * title resource; a direct title wins over the resource. Returns the new id, which cancel
     * accepts.
     */
    private fun enqueue(model: NotificationModel, scope: CoroutineScope?): Long {
        val actions = model.actions
            .map { action ->
                val id = action.id
                val title = action.title
                    ?: action.titleRes?.let(stringResStorage::getString)
                    ?: fail("Title for action ${action.id} is null.")
                NotificationAction(
                    id = id,
                    title = title,
                    color = action.color
                )
            }
        val id = idCounter.getAndIncrement()
        val title = model.title ?: model.titleRes?.let(stringResStorage::getString) ?: fail("Title is null for notification")
        val notification = Notification(
            id = id,
            title = title,
            icon = model.icon,
            color = model.color,
            actions = actions,
            length = model.length,
            hasOnClickListener = model.onClickListener != null,
            rotate = model.rotate,
        )
        // Forwards the disposer's events for this notification to the model's listeners
        scope?.launch {
            // The flow body, and with it the listener registration, runs only once the launched
            // coroutine starts.
            callbackFlow<Event> {
                listeners[notification.id] = { ev ->
                    when (ev) {
                        is Event.Action -> {
                            trySend(ev)
                        }
                        is Event.Click -> {
                            trySend(ev)
                        }
                        is Event.Dismiss -> {
                            trySend(ev)
                            // Closing after a Dismiss ends the flow, so collection stops and the
                            // awaitClose block runs.
                            close()
                        }
                    }
                }
                // This also runs when the scope is cancelled, so cancelling the scope cancels the
                // notification. If the id has already left the queue, cancel does nothing.
                awaitClose {
                    cancel(notification.id)
                }
            }.collect { ev ->
                when (ev) {
                    is Event.Action -> {
                        if (ev.notificationId != notification.id) fail("WTF is going on?")
                        // Every action model with the matching id runs, so duplicate ids all fire.
                        for (action in model.actions.filter { it.id == ev.id }) {
                            action.action.invoke(ev.id)
                        }
                    }
                    is Event.Click -> {
                        if (ev.notificationId != notification.id) fail("WTF is going on?")
                        model.onClickListener?.invoke()
                    }
                    is Event.Dismiss -> {
                        if (ev.notificationId != notification.id) fail("WTF is going on?")
                        model.onDismissListener?.invoke(ev.byUser)
                    }
                }
            }
        }
        // A notification is shown at once only when it is the sole entry and a disposer is
        // attached. Otherwise it waits for the current one's dismissal or for attach.
        if (queue.isEmpty() && disposer != null) {
            queue.add(notification)
            showNotification(queue.peek())
        } else {
            queue.add(notification)
        }
        return notification.id
    }

    private fun showNotification(notification: Notification) {
        // Recorded before showing, so cancel and detach can tell which notification is on screen.
        activeId = notification.id
        disposer?.show(notification)
    }

    /**
     * Delivers the action to the listener, then asks the disposer to take the notification down.
     */
    private fun notifyAction(notificationId: Long, actionId: Int) {
        listeners[notificationId]?.invoke(Event.Action(notificationId, actionId))
        disposer?.dismiss()
    }

    /**
     * No-op installed by detach, like ignoreClick and ignoreDismiss, so late disposer events are
     * dropped.
     */
    private fun ignoreAction(notificationId: Long, actionId: Int) {
    }

    private fun notifyClick(notificationId: Long) {
        // A click dismisses the notification whether or not it had a click listener.
        listeners[notificationId]?.invoke(Event.Click(notificationId))
        disposer?.dismiss()
    }

    private fun ignoreClick(notificationId: Long) {
    }

    /**
     * The listener sees the Dismiss before it is unregistered. The dismissed notification is
     * removed by its id, as cancel may already have taken it out of the queue.
     */
    private fun notifyDismiss(notificationId: Long, byUser: Boolean) {
        listeners[notificationId]?.invoke(Event.Dismiss(notificationId, byUser))
        activeId = null
        listeners.remove(notificationId)
        queue.removeAll { it.id == notificationId }
        // Shows the next head, so the queue drains one notification per dismissal while a disposer
        // is attached.
        if (queue.isNotEmpty()) {
            showNotification(queue.peek())
        }
    }

    private fun ignoreDismiss(notificationId: Long, byUser: Boolean) {
    }

    /**
     * Renderer contract: the setters receive Notificator's callbacks, show gets one notification
     * at a time, and dismiss takes the shown one down. Its dismiss callback is where the listener
     * is removed and the next notification shown.
     */
    interface Disposer {

        fun setActionListener(listener: (id: Long, action: Int) -> Unit)

        fun setClickListener(listener: (id: Long) -> Unit)

        fun setDismissListener(listener: (id: Long, byUser: Boolean) -> Unit)

        fun show(notification: Notification)

        fun dismiss()
    }

    /**
     * Unknown or already removed ids are ignored. For the shown notification with a disposer
     * attached, it only dismisses it and drops it from the queue, leaving the listener to the
     * dismiss callback. Otherwise the listener is removed and then told Dismiss with byUser =
     * false.
     */
    fun cancel(notificationId: Long) {
        val notification = queue.find { it.id == notificationId } ?: return
        val listener = listeners[notification.id]
        if (activeId != null && notification.id == activeId) {
            disposer?.also {
                it.dismiss()
                queue.remove(notification)
                activeId = null
                return
            }
        }
        // The listener is taken out of the map before it runs, so a later lookup by this id finds
        // nothing.
        listeners.remove(notification.id)
        listener?.invoke(Event.Dismiss(notification.id, byUser = false))
        queue.remove(notification)
    }

    /**
     * Passed from disposer callbacks to per-notification listeners. Each carries the notification
     * id, which the collector checks against its own.
     */
    sealed class Event {

        data class Dismiss(val notificationId: Long, val byUser: Boolean) : Event()

        data class Action(val notificationId: Long, val id: Int) : Event()

        data class Click(val notificationId: Long) : Event()
    }

    /**
     * Everything Builder gathered. Either title or titleRes must be non-null, or enqueue fails.
     */
    private data class NotificationModel(
        val title: String?,
        val titleRes: Int?,
        val icon: Int?,
        val color: Int?,
        val actions: List<NotificationActionModel>,
        val onDismissListener: (suspend (Boolean) -> Unit)?,
        val onClickListener: (() -> Unit)?,
        val length: Long,
        val rotate: Boolean,
    )

    private data class NotificationActionModel(
        val id: Int,
        val title: String? = null,
        val titleRes: Int? = null,
        val color: Int? = null,
        val action: suspend (Int) -> Unit,
    )

    /**
     * Collects settings through chained setters. Defaults are no title, icon, color or actions,
     * rotate false and length 5. Calling enqueue again queues another notification with a new id.
     */
    class Builder(
        private val notificator: Notificator
    ) {
        private var title: String? = null
        private var titleRes: Int? = null
        private var icon: Int? = null
        private var color: Int? = null
        private val actions: MutableList<NotificationActionModel> = mutableListOf()
        private var onDismissListener: (suspend (Boolean) -> Unit)? = null
        private var onClickListener: (() -> Unit)? = null
        private var rotate: Boolean = false
        private var length: Long = 5L


        /**
         * Action titles here always come from a resource id. The default action does nothing
         * beyond the dismissal that follows any action.
         */
        fun addAction(
            id: Int,
            titleRes: Int,
            color: Int? = null,
            action: suspend (Int) -> Unit = {}
        ): Builder {
            actions.add(NotificationActionModel(id, titleRes = titleRes, color = color, action = action))
            return this
        }

        fun setColor(color: Int): Builder {
            this.color = color
            return this
        }

        fun setIcon(icon: Int?): Builder {
            this.icon = icon
            return this
        }

        fun setLength(length: Long): Builder {
            this.length = length
            return this
        }

        fun setOnDismissListener(listener: suspend (Boolean) -> Unit): Builder {
            this.onDismissListener = listener
            return this
        }

        fun setRotate(rotate: Boolean): Builder {
            this.rotate = rotate
            return this
        }

        fun setTitleRes(titleRes: Int): Builder {
            this.titleRes = titleRes
            return this
        }

        /**
         * With a null scope the notification is still queued and shown, but none of its own
         * listeners or actions ever run.
         */
        fun enqueue(scope: CoroutineScope?): Long = notificator.enqueue(
            NotificationModel(
                title = title,
                titleRes = titleRes,
                icon = icon,
                color = color,
                actions = actions,
                onDismissListener = onDismissListener,
                onClickListener = onClickListener,
                length = length,
                rotate = rotate
            ),
            scope,
        )
    }

    companion object
}
