/*
 * Declares a single no-argument apply operation with no result.
 */
package ui.constraint.helpers;

public interface Applicable {

    void apply();

}
