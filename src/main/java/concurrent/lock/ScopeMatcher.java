/*
 * A callback.ClickListener that can also test whether a given object matches.
 */
package concurrent.lock;

public interface ScopeMatcher extends callback.ClickListener {
    boolean matches(Object obj);
}
