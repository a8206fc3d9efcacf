/*
 * An always-empty ImmutableList in which size, copy and the internal array bounds all return zero.
 * The shared EMPTY instance is backed by a zero-length array.
 */
package app.collect;

import app.binder.Preconditions;

final class EmptyImmutableList<E> extends ImmutableList<E> {
   final transient Object[] elements;
   static final ImmutableList<Object> EMPTY = new EmptyImmutableList<>((Object[])(new Object[0]), 0);

   public final int size() {
      return 0;
   }

   public final E get(int index) {
      Preconditions.checkElementIndex(index, 0, "index");
      return (E) this.elements[index];
   }

   /**
    * The size argument is not stored, and size() stays fixed at 0.
    */
   EmptyImmutableList(Object[] elements, int size) {
      this.elements = elements;
   }

   final int copyIntoArray(Object[] destination, int offset) {
      System.arraycopy(this.elements, 0, destination, 0, 0);
      return 0;
   }

   final int internalArrayStart() {
      return 0;
   }

   final int internalArrayEnd() {
      // Start and end are both 0, an empty slice of the backing array.
      return 0;
   }

   final Object[] internalArray() {
      return this.elements;
   }
}
