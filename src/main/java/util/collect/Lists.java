package util.collect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

public abstract class Lists {
  /**
   * Implementation of the {@link List#equals(Object)} method.
   * @param list The list instance to implement the equals-method for.
   * @param object The other instance to compare with.
   * @return Whether or not the two instances are equal.
   */
  static boolean equalsImpl(List list, Object object) {
    // checkNotNull runs inside the identity test, so list is checked before anything else is
    // compared.
    if (object == Preconditions.checkNotNull(list)) 
      return true;

    if (!(object instanceof List)) 
      return false;

    List l = (List) object;
    int n = list.size();

    // Comparing sizes first rejects lists of different lengths without touching their elements.
    if (n != l.size()) 
      return false;

    // Do the quick lists-equals path when possible.
    if (list instanceof RandomAccess && l instanceof RandomAccess) {
      for (int i = 0; i < n; i++) {
        if (!Objects.equal(list.get(i), l.get(i)))
          return false;
      }
      return true;
    }

    return Iterators.elementsEqual(list.iterator(), l.iterator());
  }

  /**
   * Implementation of the {@link List#indexOf(Object)} method.
   * @param list The list instance to implement the method for.
   * @param object The object to search for.
   * @return The index found, or -1 when not found.
   */
  static int indexOfImpl(List list, Object object) {
    if (list instanceof RandomAccess)
      return indexOfRandomAccess(list, object);

    ListIterator listIterator = list.listIterator();
    while (listIterator.hasNext()) {
      // After next(), previousIndex() is the index of the element just returned. For a match on
      // the first element it is 0.
      if (Objects.equal(object, listIterator.next()))
        return listIterator.previousIndex();
    }
    return -1;
  }

  /**
   * An empty list returns -1 from either branch.
   */
  private static int indexOfRandomAccess(List list, Object object) {
    int size = list.size();
    if (object == null) {
      for (int i = 0; i < size; i++) {
        if (list.get(i) == null) {
          return i;
        }
      }
    }
    else {
      for (int i = 0; i < size; i++) {
        // The search value's equals is called with each element, never an element's equals. So an
        // element that is null is simply not equal.
        if (object.equals(list.get(i))) {
          return i;
        }
      }
    }
    return -1;
  }

  /**
   * Implementation of the {@link List#lastIndexOf(Object)} method.
   * @param list The list instance to implement the method for.
   * @param object The object to search for.
   * @return The index found, or -1 when not found.
   */
  static int lastIndexOfImpl(List list, Object object) {
    if (list instanceof RandomAccess)
      return lastIndexOfRandomAccess(list, object);

    // Starting at size puts the cursor past the last element, so previous() yields elements from
    // the end backwards.
    ListIterator listIterator = list.listIterator(list.size());
    while (listIterator.hasPrevious()) {
      if (Objects.equal(object, listIterator.previous()))
        return listIterator.nextIndex();
    }

    return -1;
  }

  private static int lastIndexOfRandomAccess(List list, Object object) {
    if (object == null) {
      for (int i = list.size()-1; i >= 0; i--) {
        if (list.get(i) == null) {
          return i;
        }
      }
    }
    else {
      for (int i = list.size()-1; i >= 0; i--) {
        if (object.equals(list.get(i))) {
          return i;
        }
      }
    }
    return -1;
  }

  /**
   * Creates a new, empty {@link ArrayList}.
   */
  public static ArrayList newArrayList() {
    return new ArrayList();
  }

  /**
   * Creates a list holding all remaining elements of the given iterator.
   * @param iterator The iterator to base the list contents on.
   * @return A list made by iterating through the given iterator.
   */
  public static ArrayList newArrayListFrom(Iterator iterator) {
    // The iterator is consumed. An empty one gives an empty list.
    ArrayList result = newArrayList();
    Iterators.addAll(result, iterator);
    return result;
  }
}
