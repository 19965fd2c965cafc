/*
 * Describes a flag through its key, default boolean and Precondition.
 */
package classifieds.yalla.feature_flag.model.flag;

import preconditions.Precondition;

public interface FeatureFlag2 {

    String getKey();

    boolean getDefaultValue();

    Precondition getPreconditions();
}
