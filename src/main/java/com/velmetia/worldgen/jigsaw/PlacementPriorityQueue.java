/*
 * Hands out queued elements by priority through an ordinary deque interface, so code written
 * against a deque can be given this queue instead. Each enqueue files the element under an integer
 * key, either given explicitly or read from the supplier at that moment, into a TreeMap of FIFO
 * buckets. Each dequeue takes the oldest element from the bucket with the greatest key, and empty
 * buckets are dropped at once. No method here touches the inherited ArrayDeque storage; all state
 * lives in byPriority and size, which every enqueue, dequeue and clear keep in step.
 */
package com.velmetia.worldgen.jigsaw;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Spliterator;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.function.IntSupplier;
import java.util.function.Predicate;

/**
 * Priority queue for jigsaw assembly: elements are taken from the highest priority
 * first, and in insertion order within one priority.
 *
 * <p>Vanilla pending state is a {@code Deque}; only {@code addLast},
 * {@code isEmpty} and {@code removeFirst} are ever used on it (1.20.1's
 * {@code JigsawPlacement}) — most other operations throw, so an unexpected caller fails
 * loudly instead of quietly looking in the wrong bucket.</p>
 */
public final class PlacementPriorityQueue<T> extends ArrayDeque<T>
{
    /**
     * TreeMap keeps keys ascending, so lastEntry is the highest priority; while size is above
     * zero, each bucket here holds at least one element.
     */
    private final TreeMap<Integer, ArrayDeque<T>> byPriority = new TreeMap<>();

    /**
     * Read once per enqueue, so the value at that moment fixes the bucket; later changes to what
     * it returns do not move elements already queued.
     */
    private final IntSupplier priorityOfNext;

    /**
     * Running total across all buckets, so isEmpty and size need no walk over the map.
     */
    private int size;

    /**
     * @param priorityOfNext read at each enqueue without an explicit priority
     */
    public PlacementPriorityQueue(IntSupplier priorityOfNext)
    {
        this.priorityOfNext = priorityOfNext;
    }

    /** Enqueues under an explicit priority. */
    public void add(T element, int priority)
    {
        // The bucket is created on its first use, and addLast keeps insertion order within one
        // priority; add(a, 1), add(b, 3), add(c, 1) dequeue as b, a, c.
        byPriority.computeIfAbsent(priority, p -> new ArrayDeque<>()).addLast(element);
        this.size++;
    }

    @Override
    public void addLast(T element)
    {
        // Each plain enqueue (add, offer, offerLast) ends here, taking its priority from the
        // supplier.
        add(element, priorityOfNext.getAsInt());
    }

    @Override
    public boolean add(T element)
    {
        // Always true, since no capacity limit is checked.
        addLast(element);
        return true;
    }

    @Override
    public T removeFirst()
    {
        // Checked before lastEntry, which would give null on an empty map.
        if (this.size == 0)
            throw new NoSuchElementException();
        Map.Entry<Integer, ArrayDeque<T>> highest = byPriority.lastEntry();
        T element = highest.getValue().removeFirst();
        // Removing the drained bucket keeps lastEntry pointing at a bucket that still has an
        // element.
        if (highest.getValue().isEmpty())
            byPriority.remove(highest.getKey());
        this.size--;
        return element;
    }

    @Override
    public T pollFirst()
    {
        // Empty gives null rather than the exception removeFirst throws.
        return this.size == 0 ? null : removeFirst();
    }

    @Override
    public T poll()
    {
        return pollFirst();
    }

    @Override
    public boolean isEmpty()
    {
        return this.size == 0;
    }

    @Override
    public int size()
    {
        return this.size;
    }

    @Override
    public String toString()
    {
        return "PlacementPriorityQueue" + byPriority;
    }

    private static UnsupportedOperationException unsupported(String what)
    {
        // Returned rather than thrown, so each caller writes throw and the compiler sees that the
        // method does not return.
        return new UnsupportedOperationException("PlacementPriorityQueue does not support "
            + what + " - 1.20.1's JigsawPlacement only uses addLast/isEmpty/removeFirst; "
            + "if another mod needs more, it must be added deliberately");
    }

    @Override
    public void addFirst(T e)
    {
        throw unsupported("addFirst");
    }

    @Override
    public boolean offerFirst(T e)
    {
        throw unsupported("offerFirst");
    }

    @Override
    public boolean offerLast(T e)
    {
        addLast(e);
        return true;
    }

    @Override
    public boolean offer(T e)
    {
        addLast(e);
        return true;
    }

    @Override
    public T removeLast()
    {
        throw unsupported("removeLast");
    }

    @Override
    public T pollLast()
    {
        throw unsupported("pollLast");
    }

    @Override
    public T getFirst()
    {
        throw unsupported("getFirst");
    }

    @Override
    public T getLast()
    {
        throw unsupported("getLast");
    }

    @Override
    public T peekFirst()
    {
        throw unsupported("peekFirst");
    }

    @Override
    public T peekLast()
    {
        throw unsupported("peekLast");
    }

    @Override
    public T peek()
    {
        throw unsupported("peek");
    }

    @Override
    public T element()
    {
        throw unsupported("element");
    }

    @Override
    public T remove()
    {
        // Throws NoSuchElementException when empty, like removeFirst.
        return removeFirst();
    }

    @Override
    public void push(T e)
    {
        throw unsupported("push");
    }

    @Override
    public T pop()
    {
        throw unsupported("pop");
    }

    @Override
    public boolean remove(Object o)
    {
        throw unsupported("remove(Object)");
    }

    @Override
    public boolean removeFirstOccurrence(Object o)
    {
        throw unsupported("removeFirstOccurrence");
    }

    @Override
    public boolean removeLastOccurrence(Object o)
    {
        throw unsupported("removeLastOccurrence");
    }

    @Override
    public boolean addAll(Collection<? extends T> c)
    {
        throw unsupported("addAll");
    }

    @Override
    public void clear()
    {
        // Both the buckets and the counter are reset, so size stays equal to the number of queued
        // elements.
        byPriority.clear();
        this.size = 0;
    }

    @Override
    public boolean contains(Object o)
    {
        throw unsupported("contains");
    }

    @Override
    public Iterator<T> iterator()
    {
        // for-each loops and stream use over this queue fail with this exception.
        throw unsupported("iterator");
    }

    @Override
    public Iterator<T> descendingIterator()
    {
        throw unsupported("descendingIterator");
    }

    @Override
    public Object[] toArray()
    {
        throw unsupported("toArray");
    }

    @Override
    public <A> A[] toArray(A[] a)
    {
        throw unsupported("toArray");
    }

    @Override
    public void forEach(Consumer<? super T> action)
    {
        throw unsupported("forEach");
    }

    @Override
    public Spliterator<T> spliterator()
    {
        throw unsupported("spliterator/stream");
    }

    @Override
    public boolean removeIf(Predicate<? super T> filter)
    {
        throw unsupported("removeIf");
    }

    @Override
    public boolean removeAll(Collection<?> c)
    {
        throw unsupported("removeAll");
    }

    @Override
    public boolean retainAll(Collection<?> c)
    {
        throw unsupported("retainAll");
    }

    @Override
    public ArrayDeque<T> clone()
    {
        throw unsupported("clone");
    }
}
