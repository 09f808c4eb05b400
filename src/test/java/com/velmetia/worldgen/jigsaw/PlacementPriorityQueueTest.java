/*
 * Checks the placement queue: addLast files an element under the priority its supplier reports at
 * that moment, and add takes the priority directly. Removal takes the highest priority first and
 * keeps insertion order within one priority, so b5 leaves before d5. pollFirst gives null on an
 * empty queue while removeFirst throws NoSuchElementException.
 */
package com.velmetia.worldgen.jigsaw;

import static org.junit.jupiter.api.Assertions.*;

import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class PlacementPriorityQueueTest {
    @Test
    void takesHighestPriorityFirstAndInsertionOrderWithin() {
        AtomicInteger next = new AtomicInteger();
        PlacementPriorityQueue<String> queue = new PlacementPriorityQueue<>(next::get);
        queue.addLast("a0");
        next.set(5);
        queue.addLast("b5");
        queue.add("c7", 7);
        queue.addLast("d5");
        assertEquals(4, queue.size());
        assertEquals("c7", queue.removeFirst());
        assertEquals("b5", queue.removeFirst());
        assertEquals("d5", queue.removeFirst());
        assertEquals("a0", queue.pollFirst());
        assertTrue(queue.isEmpty());
        assertNull(queue.pollFirst());
        assertThrows(NoSuchElementException.class, queue::removeFirst);
    }
}
