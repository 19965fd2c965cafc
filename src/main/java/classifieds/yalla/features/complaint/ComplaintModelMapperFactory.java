/*
 * Makes ComplaintModelMapper objects, which need no dependencies. getInstance shares one factory
 * from the holder class, and each get goes through newComplaintState to build a new mapper.
 */
package classifieds.yalla.features.complaint;

import dagger.internal.Factory;

public final class ComplaintModelMapperFactory implements Factory<ComplaintModelMapper> {
  public static ComplaintModelMapperFactory getInstance() {
    return ComplaintModelMapperFactory.InstanceHolder.INSTANCE;
  }

  public static ComplaintModelMapper newComplaintState() {
    return new ComplaintModelMapper();
  }

  @Override
  public ComplaintModelMapper get() {
    return newComplaintState();
  }

  private abstract static class InstanceHolder {
    static final ComplaintModelMapperFactory INSTANCE = new ComplaintModelMapperFactory();
  }
}
