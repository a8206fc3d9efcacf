// Stand-in for the protobuf-lite runtime (com.google.protobuf:protobuf-javalite, not used here),
// under the flattened names that the message classes of this package use.
package com.google.android.gms.internal.measurement;

import java.util.AbstractList;
import java.util.ArrayList;

/** A repeated field: a list that can be frozen; a frozen list refuses changes. */
public final class ProtobufList<E> extends AbstractList<E> {
    private static final ProtobufList<Object> EMPTY = new ProtobufList<>(new ArrayList<>(0), false);

    private final ArrayList<E> elements;
    private boolean modifiable;

    private ProtobufList(ArrayList<E> elements, boolean modifiable) {
        this.elements = elements;
        this.modifiable = modifiable;
    }

    @SuppressWarnings("unchecked")
    static <E> ProtobufList<E> empty() {
        return (ProtobufList<E>) EMPTY;
    }

    /** A modifiable copy, one slot larger, as a repeated field grows before an element is added. */
    ProtobufList<E> mutableCopy() {
        ArrayList<E> copy = new ArrayList<>(elements.size() + 1);
        copy.addAll(elements);
        return new ProtobufList<>(copy, true);
    }

    public boolean isModifiable() {
        return modifiable;
    }

    void makeImmutable() {
        modifiable = false;
    }

    private void ensureModifiable() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public E set(int index, E element) {
        ensureModifiable();
        return elements.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        ensureModifiable();
        elements.add(index, element);
    }

    @Override
    public E remove(int index) {
        ensureModifiable();
        return elements.remove(index);
    }
}
