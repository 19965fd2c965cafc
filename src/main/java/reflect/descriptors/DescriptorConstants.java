/*
 * Holds one empty anonymous a_3 instance, created at class load, and getEmpty always returns that
 * same object.
 */
package reflect.descriptors;

public abstract class DescriptorConstants {
    private static final kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3 EMPTY = new kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3() {
    };

    public static final kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3 getEmpty() {
        return EMPTY;
    }
}
