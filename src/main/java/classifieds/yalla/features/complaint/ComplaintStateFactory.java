package classifieds.yalla.features.complaint;

import qb.c_2;

/**
 * Every get() builds a new ComplaintModelMapper, so no two callers ever share one mapper.
 */
public final class ComplaintStateFactory implements c_2<ComplaintModelMapper> {
  public static ComplaintStateFactory getInstance() {
    return ComplaintStateFactory.InstanceHolder.INSTANCE;
  }

  public static ComplaintModelMapper newComplaintState() {
    return new ComplaintModelMapper();
  }

  @Override
  public ComplaintModelMapper get() {
    return newComplaintState();
  }

  /**
   * INSTANCE is created only when getInstance() first runs, and JVM class initialization runs it
   * once even under concurrent first calls.
   */
  private abstract static class InstanceHolder {
    static final ComplaintStateFactory INSTANCE = new ComplaintStateFactory();
  }
}
