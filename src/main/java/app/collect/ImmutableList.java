package app.collect;

import app.binder.Preconditions;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * A read-only, random-access list. Elements live in a shared array, from internalArrayStart() of
 * internalArray(); views share the array of the list they come from.
 */
public abstract class ImmutableList<E> extends AbstractList<E> implements RandomAccess {
   ImmutableList() {
   }

   /** The shared empty list. */
   @SuppressWarnings("unchecked")
   public static <E> ImmutableList<E> of() {
      return (ImmutableList<E>) EmptyImmutableList.EMPTY;
   }

   /** A read-only view of fromIndex (inclusive) to toIndex (exclusive) of this list. */
   @Override
   public ImmutableList<E> subList(int fromIndex, int toIndex) {
      Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
      int length = toIndex - fromIndex;
      if (length == size()) {
         return this;
      }
      return length == 0 ? ImmutableList.<E>of() : new ImmutableSubList(this, fromIndex, length);
   }

   abstract int internalArrayStart();

   abstract Object[] internalArray();
}
