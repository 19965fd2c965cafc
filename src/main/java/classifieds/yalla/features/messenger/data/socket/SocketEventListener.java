package classifieds.yalla.features.messenger.data.socket;

/**
 * Listener for {@link SocketEvent}s, registered on a {@link SocketClient}.
 */
public interface SocketEventListener {

  /**
   * Called with an incoming socket event.
   * @param socketEvent the incoming event
   */
  void onEvent(SocketEvent socketEvent);
}
