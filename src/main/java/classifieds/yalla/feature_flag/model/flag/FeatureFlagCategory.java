/*
 * Empty marker interface; implementing it adds no methods.
 */
package classifieds.yalla.feature_flag.model.flag;

public interface FeatureFlagCategory { }
