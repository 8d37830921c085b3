/*
 * An array-backed list with random access. elements.length is the capacity and size counts the
 * slots in use. Every mutator calls ensureMutable before any change and increments modCount
 * afterwards. ensureCapacity does not grow this list in place; it returns a new list over a copied
 * array.
 */
package app.core;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ProtobufArrayList<E> extends AbstractProtobufList<E> implements RandomAccess {

    /**
     * One shared instance with a zero-length array. The static block marks it immutable before
     * empty() can hand it out.
     */
    public static final ProtobufArrayList<Object> EMPTY = new ProtobufArrayList<Object>(new Object[0], 0);

    static {
        EMPTY.makeImmutable();
    }

    @SuppressWarnings("unchecked")
    public static <E> ProtobufArrayList<E> empty() {
        // The one EMPTY instance serves every element type through this unchecked cast.
        return (ProtobufArrayList<E>) EMPTY;
    }

    public E[] elements;
    public int size;

    public ProtobufArrayList(E[] array, int length) {
        elements = array;
        size = length;
    }

    @Override
    public final boolean add(E e) {
        ensureMutable();
        if (size == elements.length) {
            // Growth is size * 3 / 2 + 1. For example, a full array of length 10 grows to 16, and
            // a length of 0 grows to 1. The +1 makes sure an empty array can grow at all.
            elements = Arrays.copyOf(elements, (size * 3) / 2 + 1);
        }
        elements[size++] = e;
        ++modCount;
        return true;
    }

    public final void checkIndex(int index) {
        // Valid indexes run from 0 to size - 1. Spare array slots beyond size cannot be reached
        // through get, set or remove.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    public final String outOfBoundsMessage(int index) {
        int length = size;
        StringBuilder stringBuilder = new StringBuilder(35);
        stringBuilder.append("Index:");
        stringBuilder.append(index);
        stringBuilder.append(", Size:");
        stringBuilder.append(length);
        return stringBuilder.toString();
    }

    @Override
    public final E get(int index) {
        checkIndex(index);
        return elements[index];
    }

    @Override
    public final ResizableList ensureCapacity(int capacity) {
        // The capacity must be at least size. The result is a separate list over a copied array of
        // that length, with the same size, and this list is left unchanged.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new ProtobufArrayList<E>(Arrays.copyOf(elements, capacity), size);
    }

    @Override
    public final E remove(int index) {
        ensureMutable();
        checkIndex(index);
        E e = elements[index];
        // This counts the elements to the right of index. For example, with size 5 and index 1,
        // the three elements at 2 to 4 each move one slot left.
        final int numToMove = size - index - 1;
        if (numToMove > 0) {
            System.arraycopy(elements, index + 1, elements, index, numToMove);
        }
        --size;
        ++modCount;
        return e;
    }

    @Override
    public final E set(int index, E element) {
        ensureMutable();
        checkIndex(index);
        E result = elements[index];
        elements[index] = element;
        ++modCount;
        return result;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final void add(int index, E element) {
        ensureMutable();
        if (index <= size && index >= 0) {
            if (size < elements.length) {
                // When there is spare capacity, the tail from index onwards moves one slot right
                // within the same array.
                System.arraycopy(elements, index, elements, index + 1, size - index);
            } else {
                // When the array is full, a new array 1.5 times the size plus one is allocated.
                // The elements are copied in two parts, leaving a gap at index for the new
                // element.
                Object[] array = new Object[(size * 3) / 2 + 1];
                System.arraycopy(elements, 0, array, 0, index);
                System.arraycopy(elements, index, array, index + 1, size - index);
                elements = (E[]) array;
            }
            elements[index] = element;
            ++size;
            ++modCount;
            return;
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }
}
