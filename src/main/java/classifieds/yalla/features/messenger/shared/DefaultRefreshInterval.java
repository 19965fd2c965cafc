/*
 * Supplies a fixed refresh interval of 10 through RefreshInterval.
 */
package classifieds.yalla.features.messenger.shared;

public final class DefaultRefreshInterval implements RefreshInterval {
  @Override
  public long getInterval() {
    return 10L;
  }
}
