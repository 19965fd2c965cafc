package app.deeplink.core;

/**
 * Answers whether the filter screen applies.
 */
public interface FilterVisibilityCheck {
    boolean isApplicable();
}
