/*
 * Lets a caller register a Callback2 and later dismiss.
 */
package app.navigation;

public interface ResultRouter {
    void register(Callback2 callback);

    void dismiss();
}
