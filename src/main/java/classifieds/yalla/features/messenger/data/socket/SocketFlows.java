/*
 * Declares accessors for separate SharedFlow streams, one per kind of socket data; the raw types
 * leave element types unchecked.
 */
package classifieds.yalla.features.messenger.data.socket;

import kotlinx.coroutines.flow.SharedFlow;

public interface SocketFlows {

  SharedFlow messages();

  SharedFlow statuses();

  SharedFlow typingEvents();

  SharedFlow connectionState();

  SharedFlow unreadCounts();

  SharedFlow userUpdates();

  SharedFlow modalEvents();

  SharedFlow errors();
}
