package util.collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableIterator;

/**
 * Static utility methods pertaining to {@link Iterator} instances.
 */
public abstract class Iterators {
  /**
   * Every element is added even after one add returns true; the result is true if any add changed
   * addTo. An empty iterator returns false and leaves addTo as it was.
   */
  public static boolean addAll(Collection addTo, Iterator iterator) {
    Preconditions.checkNotNull(addTo);
    Preconditions.checkNotNull(iterator);

    boolean wasModified = false;

    while (iterator.hasNext()) {
      wasModified |= addTo.add(iterator.next());
    }

    return wasModified;
  }

  /**
   * Advances both iterators in step and compares their elements. Both iterators are
   * consumed by this call.
   * @param first The first iterator.
   * @param second The second iterator.
   * @return Whether the two iterators contain equal elements in the same order.
   */
  public static boolean elementsEqual(Iterator first, Iterator second) {
    // On a mismatch both iterators stop where the mismatch was found. Otherwise the shorter one
    // decides: extra elements on either side give false.
    while (first.hasNext()) {
      if (!second.hasNext())
        return false;
      if (!Objects.equal(first.next(), second.next()))
        return false;
    }

    // first is exhausted here, so any element left in second means it was longer.
    return !second.hasNext();
  }

  /**
   * Returns an {@link UnmodifiableIterator} instance that iterates one item only.
   * @param item The only item to provide on the iteration.
   * @return An iterator providing one item.
   */
  public static UnmodifiableIterator singletonIterator(final Object item) {
    return new UnmodifiableIterator() {
      // Starts false, so the one item is offered, even when it is null.
      boolean done;

      @Override
      public boolean hasNext() {
        return !done;
      }

      @Override
      public Object next() {
        // A second call throws rather than returning item again.
        if (done)
          throw new NoSuchElementException();
        done = true;
        return item;
      }
    };
  }

}
