/*
 * nullable() defers to isNullable(), which reports false unless a subclass overrides it.
 */
package reflect.descriptors;

public abstract class AbstractDescriptor extends DescriptorBase {
    @Override // reflect.descriptors.DescriptorBase
    public boolean nullable() {
        return isNullable();
    }

    public boolean isNullable() {
        return false;
    }
}
