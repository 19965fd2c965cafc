/*
 * Contract for building a T from a single untyped argument.
 */
package factory.instance;

public interface InstanceFactory<T> {
    T newInstanceWithArguments(Object obj);
}
