/*
 * Base iterator that refuses removal; subclasses supply hasNext and next.
 */
package app.collect;

import java.util.Iterator;

public abstract class UnmodifiableIterator<E> implements Iterator<E> {
   @Deprecated
   public final void remove() {
      throw new UnsupportedOperationException();
   }

   protected UnmodifiableIterator() {
   }
}
