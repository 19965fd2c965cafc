/*
 * Walks a list forward and backward by index, starting before the first element, so the first call
 * to next returns index 0.
 */
package classifieds.yalla.features.ad.postingv2.params;

import java.util.List;
import java.util.NoSuchElementException;

public class ParamsIterator<E> {

  private final List<E> data;
  private final int number;
  private int currentPosition;

  public ParamsIterator(List<E> data) {
    this.data = data;
    number = data.size() - 1;
    currentPosition = -1;
  }

  public boolean hasNext() {
    return currentPosition + 1 <= number;
  }

  public boolean hasPrevious() {
    // The test is strictly greater than zero, so previous is refused at index 0 and before any
    // call to next.
    return currentPosition > 0;
  }

  public E next() {
    if (!hasNext()) throw new NoSuchElementException();
    return data.get(++currentPosition);
  }

  public E previous() {
    if (!hasPrevious()) throw new NoSuchElementException();
    return data.get(--currentPosition);
  }
}
