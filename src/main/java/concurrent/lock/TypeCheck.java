/*
 * A callback.ClickAction that also reports through isSatisfied whether it holds.
 */
package concurrent.lock;

public interface TypeCheck extends callback.ClickAction {
    boolean isSatisfied();
}
