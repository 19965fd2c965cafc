package listener

/** The dev-tools plugin type: the release build provides NoOpListener, which does nothing. */
interface Listener
