/*
 * Base list iterator that throws UnsupportedOperationException on add, set and remove, so
 * subclasses provide navigation only.
 */
package app.collect;

import java.util.ListIterator;

public abstract class UnmodifiableListIterator<E> extends UnmodifiableIterator<E> implements ListIterator<E> {
   @Deprecated
   public final void add(E element) {
      throw new UnsupportedOperationException();
   }

   @Deprecated
   public final void set(E element) {
      throw new UnsupportedOperationException();
   }

   protected UnmodifiableListIterator() {
   }
}
