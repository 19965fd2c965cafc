/*
 * Abstracts the refresh interval value behind one getter.
 */
package classifieds.yalla.features.messenger.shared;

public interface RefreshInterval {

  long getInterval();
}
