package dependency;

public interface Dependable {
    /**
     * The interface fixes only a boolean result, not when it may change.
     */
    boolean isDepends();
}
