/*
 * Its only method, init(), has an empty body, so calling it does nothing.
 */
package classifieds.yalla.app;

public abstract class StartupInitializer {
    public static void init() {
    }
}
