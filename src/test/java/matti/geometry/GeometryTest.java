/*
 * Checks the geometry helpers by worked examples, including that PointList.translate builds a new
 * list and leaves the old one alone.
 */
package matti.geometry;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class GeometryTest
{
    private static void assertBounds(double minX, double maxX, double minY, double maxY, CenteredBox b)
    {
        assertArrayEquals(new double[] {minX, maxX, minY, maxY},
            new double[] {b.getMinX(), b.getMaxX(), b.getMinY(), b.getMaxY()}, 1e-9);
    }

    @Test
    void centeredBoxUnionIntersectionAndContainment()
    {
        CenteredBox a = new CenteredBox(0, 4, 0, 2);
        CenteredBox b = new CenteredBox(2, 6, 1, 5);
        assertBounds(0, 6, 0, 5, CenteredBox.union(a, b));
        assertBounds(2, 4, 1, 2, CenteredBox.intersection(a, b));
        // Apart on x (5 to 7 against 0 to 4) and then on y (3 to 4 against 0 to 2), both give
        // null.
        assertNull(CenteredBox.intersection(a, new CenteredBox(5, 7, 0, 2)));
        assertNull(CenteredBox.intersection(a, new CenteredBox(0, 4, 3, 4)));

        assertTrue(a.containsPoint(new DoublePoint(3.9, 0.1)));
        assertFalse(a.containsPoint(new DoublePoint(4, 1)));
        assertFalse(a.containsPoint(new DoublePoint(2, 0)));

        // A box given with min above max, on either axis, comes out as -10 to 10 on both.
        assertBounds(-10, 10, -10, 10, new CenteredBox(5, 1, 0, 2));
        assertBounds(-10, 10, -10, 10, new CenteredBox(0, 2, 5, 1));
    }

    @Test
    void rectInflateAndIntersects()
    {
        // In place: x moves 10 right while width 6 - 20 clamps to 0; y moves up 1 and height grows
        // to 4 + 2.
        Rect r = new Rect(0, 0, 6, 4).inflate(-10, 1);
        assertEquals(10, r.x);
        assertEquals(0, r.width);
        assertEquals(-1, r.y);
        assertEquals(6, r.height);

        Rect s = new Rect(1, 1, 4, 4);
        Rect grown = s.getInflated(2, 3);
        // Each side moves out: 1 - 2 = -1, 1 - 3 = -2, 4 + 4 = 8, 4 + 6 = 10, while s stays as it
        // was.
        assertArrayEquals(new int[] {-1, -2, 8, 10}, new int[] {grown.x, grown.y, grown.width, grown.height});
        assertEquals(1, s.x);
        assertEquals(4, s.width);

        assertTrue(s.intersects(new Rect(4, 4, 10, 10)));
        // s spans x 1 to 5, so a rectangle starting at x 5 touches it and counts; one starting at
        // 6 does not.
        assertTrue(s.intersects(new Rect(5, 0, 3, 3)));
        assertFalse(s.intersects(new Rect(6, 1, 3, 3)));

        // a 2 by 2 square's corners lie sqrt 2 from its centre
        IntCircle bounding = new Rect(0, 0, 2, 2).getBoundingCircle();
        assertTrue(bounding.contains(new Point(0, 0)) && bounding.contains(new Point(2, 2)));
    }

    @Test
    void rotateRoundsAndSlope()
    {
        // cos(PI/2) is about 6e-17 rather than 0, which the rounding removes.
        Point p = Transform.rotate(new Point(10, 0), Math.PI / 2);
        assertTrue(p.hasCoordinates(0, 10), p.toString());
        p = Transform.rotate(new Point(2, 0), Math.PI / 3);
        assertTrue(p.hasCoordinates(1, 2), p.toString());

        assertEquals(3.0, BoxOperations.slope(new DoublePoint(1, 1), new DoublePoint(3, 7)), 1e-12);
        assertEquals(-0.5, BoxOperations.slope(new DoublePoint(2, 0), new DoublePoint(0, 1)), 1e-12);
        assertTrue(Double.isNaN(BoxOperations.slope(new DoublePoint(1, 0), new DoublePoint(1, 5))));
    }

    @Test
    void pointListTranslateMakesNewListAndBounds()
    {
        PointList list = new PointList();
        list.addPoint(new Point(3, -1));
        list.addPoint(new Point(-2, 4));
        list.addPoint(new Point(1, 7));
        PointList moved = list.translate(new Point(10, 20));
        assertNotSame(list, moved);
        assertArrayEquals(new int[] {13, 8, 11}, moved.getXs());
        assertArrayEquals(new int[] {19, 24, 27}, moved.getYs());
        assertArrayEquals(new int[] {3, -2, 1}, list.getXs());
        assertArrayEquals(new int[] {-1, 4, 7}, list.getYs());

        Rect b = list.getBounds();
        // Spans x -2 to 3 and y -1 to 7, so width and height are max minus min.
        assertArrayEquals(new int[] {-2, -1, 5, 8}, new int[] {b.x, b.y, b.width, b.height});
    }
}
