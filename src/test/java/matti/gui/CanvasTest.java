/*
 * Checks drawing on a GraphicsCanvas over in-memory 200x120 RGB images, and checks the path
 * normalizer. Each test takes a canvas from the helper, which paints the whole image white and
 * leaves black ink with a 16-point Dialog font selected. The test then asks inked whether any
 * black pixel fell inside a region. The path tests build a Path from PathCursor segments. Drawing
 * must leave the caller's elements as they were, while PathNormalizer rewrites the path it is
 * given in place.
 */
package matti.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import matti.g.a.PathNormalizer;
import matti.g.d.Path;
import matti.g.d.PathCursor;
import matti.geometry.Point;
import matti.geometry.Rect;

class CanvasTest
{
    /**
     * The image that inked scans. JUnit 5 makes a new test instance for each test method, so every
     * test starts from a fresh image.
     */
    private final BufferedImage image = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);

    /**
     * The white fill must come before black is set, so that any black pixel found later can only
     * come from the test's own drawing.
     */
    private GraphicsCanvas canvas(BufferedImage on)
    {
        GraphicsCanvas canvas = new GraphicsCanvas(on.getGraphics());
        canvas.setColor(MColor.WHITE);
        canvas.fillRect(new Rect(0, 0, on.getWidth(), on.getHeight()));
        canvas.setStyledFont(new MFont("Dialog", Font.PLAIN, 16));
        canvas.setColor(MColor.BLACK);
        return canvas;
    }

    /**
     * Both corners are inclusive. The alpha byte is masked off, so a black pixel compares equal to
     * 0. This reads only the image field, never a second image passed to canvas.
     */
    private boolean inked(int x0, int y0, int x1, int y1)
    {
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                if ((image.getRGB(x, y) & 0xffffff) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    void numericPrefixMovesBehindTheTextWhenNumberingIsOff()
    {
        GraphicsCanvas canvas = canvas(image);
        canvas.setNumbering(false);
        canvas.drawText("12 abc", 10, 30);
        BufferedImage expected = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
        // The second image gets the same white fill, font and colour, so the whole-image
        // comparison shows that "12 abc" with numbering off draws exactly as "abc 12 ": the number
        // and its space move behind the text.
        canvas(expected).drawText("abc 12 ", 10, 30);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 200; x++) {
                assertEquals(expected.getRGB(x, y), image.getRGB(x, y), x + "," + y);
            }
        }
    }

    @Test
    void textWiderThanItsRectIsTruncated()
    {
        canvas(image).drawTextInRect("Wide text that is cut off", new Rect(10, 20, 60, 40));
        // The rect spans x 10 to 70 and y 20 to 60. There must be ink inside it and none anywhere
        // from x 71 rightward.
        assertTrue(inked(10, 20, 70, 60));
        assertFalse(inked(71, 0, 199, 119));
    }

    @Test
    void pathDrawsItsLineAndArcAndKeepsTheCallersSegments()
    {
        Path path = new Path();
        PathCursor still = new PathCursor(0, 0);
        path.add(new PathCursor(40, 0));
        // A zero-length segment, kept so the test can check afterwards that drawing left it in
        // place.
        path.add(still);
        // a quarter arc from the right end of a circle round (20,80) up to its top (20,50)
        path.add(new PathCursor(30, 0, Math.PI / 2));
        path.add(new PathCursor(10, 0));
        canvas(image).drawPath(path, new Point(10, 80));
        // The first 40-unit line runs from (10,80) to (50,80), so (30,80) lies on it. At 45
        // degrees the arc is near (20+21.2, 80-21.2), hence the small box around (41,59).
        assertTrue(inked(30, 80, 30, 80));
        assertTrue(inked(40, 58, 42, 60));
        assertTrue(inked(25, 50, 25, 50));
        assertFalse(inked(0, 0, 199, 48) || inked(51, 0, 199, 119) || inked(0, 82, 199, 119));
        assertEquals(4, path.size());
        // Four elements with the same object still at index 1 show that drawPath did not strip the
        // zero-length segment from the caller's path.
        assertSame(still, path.elementAt(1));
    }

    @Test
    void normalizeDropsEmptySegmentsAndWrapsStartAngles()
    {
        Path path = new Path();
        path.add(new PathCursor(0, 0));
        path.add(new PathCursor(30, -Math.PI / 2, Math.PI));
        path.add(new PathCursor(5, 0));
        // The (0,0) segment is removed, which leaves two. The arc's start angle of -pi/2 is
        // wrapped by adding 2pi, giving 1.5pi.
        new PathNormalizer(path).normalize();
        assertEquals(2, path.size());
        assertEquals(1.5 * Math.PI, ((PathCursor) path.elementAt(0)).startAngle, 1e-9);
        assertEquals(5, ((PathCursor) path.elementAt(1)).dx);
    }
}
