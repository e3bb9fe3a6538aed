/*
 * Tests the PlotMapping coordinate conversion, the two Sorting routines, and ObjectList
 * positioning and iteration. Item is a minimal Ordered value compared by its int, and drain
 * flattens an enumeration into a list, turning each Item into its int so results compare directly
 * with List.of literals.
 */
package matti.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.jupiter.api.Test;

import matti.geometry.DoublePoint;
import matti.geometry.Point;

class UtilTest
{
    static class Item implements Ordered
    {
        final int value;

        Item(int value)
        {
            this.value = value;
        }

        /**
         * Strict less-than, so two Items with equal values never precede each other.
         */
        public boolean precedes(Ordered rhs)
        {
            return value < ((Item) rhs).value;
        }
    }

    private static ObjectList items(int... values)
    {
        ObjectList list = new ObjectList();
        for (int v : values)
        {
            list.add(new Item(v));
        }
        return list;
    }

    private static List<Object> drain(Enumeration e)
    {
        List<Object> out = new ArrayList<Object>();
        while (e.hasMoreElements())
        {
            Object o = e.nextElement();
            out.add(o instanceof Item ? (Object) ((Item) o).value : o);
        }
        return out;
    }

    @Test
    void plotMappingRoundTripAndYFlip()
    {
        PlotMapping m = new PlotMapping(200, 100);
        m.setRange(-10, 10, 0, 50);
        // With x -10..10 over 200 px and y 0..50 over 100 px, the top of the y range maps to pixel
        // row 0: y grows upward in data but downward in pixels.
        assertTrue(m.toPixel(new DoublePoint(10, 50)).hasCoordinates(200, 0));
        assertTrue(m.toPixel(new DoublePoint(-10, 0)).hasCoordinates(0, 100));
        // x: (2.5 + 10) / 20 * 200 = 125; y: 100 - 20 / 50 * 100 = 60.
        Point p = m.toPixel(new DoublePoint(2.5, 20));
        assertTrue(p.hasCoordinates(125, 60), p.toString());
        DoublePoint back = m.toData(p);
        assertEquals(2.5, back.x, 1e-9);
        assertEquals(20, back.y, 1e-9);

        // before any setter the default -10..10 ranges span the size
        m = new PlotMapping(200, 100);
        // x 5 is 15 of 20 units above -10, so 150; y 0 sits midway in -10..10, so row 50.
        assertTrue(m.toPixel(new DoublePoint(5, 0)).hasCoordinates(150, 50));
        assertEquals(-10, m.toData(new Point(0, 0)).x, 1e-9);
    }

    @Test
    void setXRangeKeepsAspectRatio()
    {
        PlotMapping m = new PlotMapping(200, 100);
        // 40 units over 200 px gives 0.2 units per pixel; keeping that scale, 100 px of height
        // spans 20 units, here -10..10.
        m.setXRange(0, 40);
        assertEquals(-10, m.getMinY(), 1e-9);
        assertEquals(10, m.getMaxY(), 1e-9);
        assertEquals(0.2, m.getUnitWidth(), 1e-9);
        assertEquals(0.2, m.getUnitHeight(), 1e-9);
        // (20 - 0) / 0.2 = 100, and y 0 stays on the middle row 50.
        assertTrue(m.toPixel(new DoublePoint(20, 0)).hasCoordinates(100, 50));
    }

    @Test
    void sortingOrdersItems()
    {
        // The duplicate 3 checks that equal items both survive the sort.
        int[] values = {5, 3, 9, 1, 3, 7, 0, 8, 2, 6};
        List<Object> expected = List.of(0, 1, 2, 3, 3, 5, 6, 7, 8, 9);
        ObjectList list = items(values);
        Sorting.sort(list);
        assertEquals(expected, drain(list.enumerate()));
        list = items(values);
        Sorting.selectionSort(list);
        assertEquals(expected, drain(list.enumerate()));

        // equal items split evenly, so a long run of them does not overflow the stack
        list = items(new int[50000]);
        // The only smaller item sits in the middle of the run of zeros and must end up first.
        list.insertAt(new Item(-1), 25000);
        Sorting.sort(list);
        assertEquals(-1, ((Item) list.getOrNull(0)).value);

        ObjectList mixed = items(2, 1);
        mixed.insertAt("not ordered", 1);
        // With an element that is not Ordered present, the test expects the list to be left
        // exactly as it was.
        Sorting.sort(mixed);
        assertEquals(List.of(2, "not ordered", 1), drain(mixed.enumerate()));
    }

    @Test
    void objectListInsertSwapAndIterationOrder()
    {
        ObjectList list = new ObjectList();
        list.add("b");
        list.add("c");
        // Out-of-range positions clamp: -3 puts "a" at the front and 99 puts "z" at the end.
        list.insertAt("a", -3);
        list.insertAt("z", 99);
        list.insertAt("m", 2);
        assertEquals(List.of("a", "b", "m", "c", "z"), drain(list.enumerate()));
        // Exchanges the positions of the two elements found by value, leaving the others in place.
        list.swap("a", "c");
        assertEquals(List.of("c", "b", "m", "a", "z"), drain(list.enumerate()));
        // getIterator walks the list from the last element to the first, the reverse of enumerate.
        assertEquals(List.of("z", "a", "m", "b", "c"), drain(list.getIterator()));
    }
}
