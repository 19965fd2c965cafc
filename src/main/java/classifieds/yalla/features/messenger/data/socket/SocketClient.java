package classifieds.yalla.features.messenger.data.socket;

import kotlin.coroutines.Continuation;

public interface SocketClient {

  void connect();

  void disconnect();

  void addListener(SocketEventListener listener);

  boolean isConnected();

  /**
   * Kotlin suspend function: returns the result or the coroutine suspension marker.
   */
  Object awaitConnected(Continuation continuation);
}
