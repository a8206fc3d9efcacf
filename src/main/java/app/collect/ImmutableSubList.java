/*
 * A view over a range of another ImmutableList that copies no elements. Reads are shifted by
 * offset into the source, and nested sublists and internal-array bounds are rebased onto the
 * source. A view of a view therefore never stacks offsets.
 */
package app.collect;

import app.binder.Preconditions;

final class ImmutableSubList extends ImmutableList {
   final ImmutableList source;
   final transient int offset;
   final transient int length;

   public final int size() {
      return this.length;
   }

   public final Object get(int index) {
      Preconditions.checkElementIndex(index, this.length, "index");
      // Example: with offset 2, get(1) reads source.get(3).
      return this.source.get(index + this.offset);
   }

   public final ImmutableList subList(int fromIndex, int toIndex) {
      Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
      // This asks the source directly instead of wrapping this view. Example: offset 2 and
      // subList(1, 3) request source range 3 to 5.
      return this.source.subList(fromIndex + this.offset, toIndex + this.offset);
   }

   ImmutableSubList(ImmutableList source, int offset, int length) {
      this.source = source;
      this.offset = offset;
      this.length = length;
   }

   final int internalArrayStart() {
      return this.source.internalArrayStart() + this.offset;
   }

   final int internalArrayEnd() {
      // The end is the start plus length, measured in the source's backing array.
      return this.source.internalArrayStart() + this.offset + this.length;
   }

   final Object[] internalArray() {
      return this.source.internalArray();
   }
}
