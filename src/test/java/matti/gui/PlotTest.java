/*
 * Checks PlotPanel, which maps a data range onto its pixels. The tests cover placing drawables,
 * turning presses back into data points, range setters before and after init, the aspect-locked
 * range, trash-icon hit tests, text alignment and scroll bars. Each drawable gets a distinct
 * colour, so applet.ink, the bounding box of one RGB in the offscreen image, finds that drawable
 * alone. Components are made in the setup lambda during init and handed back through the made
 * array.
 */
package matti.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matti.geometry.CenteredBox;
import matti.geometry.DoublePoint;
import matti.geometry.Rect;
import matti.gui.plot.Axes;
import matti.gui.plot.Circle;
import matti.gui.plot.LineSegment;
import matti.gui.plot.TextLabel;
import matti.gui.plot.TrashIcon;
import matti.gui.plot.TrendLine;

class PlotTest
{
    private TestApplet applet;

    /**
     * A field, so that the setup lambda can hand back the panel it makes.
     */
    private final PlotPanel[] made = new PlotPanel[1];

    @AfterEach
    void close()
    {
        applet.close();
    }

    /** Whether the colour is at (x, y) or a pixel above or below it. */
    private boolean near(int rgb, int x, int y)
    {
        // A 1-wide, 3-tall box, so a sloped line that rounds a pixel up or down still counts.
        return applet.ink(rgb, new Rect(x, y - 1, 1, 3)) != null;
    }

    @Test
    void drawablesAppearWhereTheRangeMapsThem()
    {
        MColor fill = new MColor(255, 200, 0), stroke = new MColor(0, 128, 128);
        MColor line = new MColor(0, 160, 0), trend = new MColor(160, 0, 160);
        applet = TestApplet.open(200, 200, a -> {
            PlotPanel panel = new PlotPanel(a);
            panel.setBounds(0, 0, 200, 200);
            // 10 pixels a unit; data (0,0) is pixel (50,50)
            panel.setXRange(-5, 15);
            panel.setYRange(-15, 5);
            Axes axes = new Axes(panel);
            axes.setAxisColor(MColor.BLUE);
            // The centre (10,-10) maps to pixel (150,150), and a radius of 2 becomes 20 px, so the
            // outline box starts at (130,130) and is 40 across.
            Circle circle = new Circle(new DoublePoint(10, -10), 2);
            circle.setFillColor(fill);
            circle.setStrokeColor(stroke);
            // The ends map to pixels (10,90) and (30,170), which gives a box at (10,90) that is 20
            // wide and 80 tall.
            LineSegment segment = new LineSegment(new DoublePoint(-4, -4), new DoublePoint(-2, -12));
            segment.setLineColor(line);
            TrendLine trendLine = new TrendLine(0.5, -12);
            trendLine.setColor(trend);
            panel.addDrawable(axes);
            panel.addDrawable(circle);
            panel.addDrawable(segment);
            panel.addDrawable(trendLine);
        });
        Rect all = new Rect(0, 0, 200, 200);
        // Both axes cross at data 0, pixel 50: (120,50) lies on the x axis and (50,120) on the y
        // axis.
        assertEquals(TestApplet.rgb(MColor.BLUE), applet.pixel(120, 50));
        assertEquals(TestApplet.rgb(MColor.BLUE), applet.pixel(50, 120));
        assertEquals(TestApplet.rgb(fill), applet.pixel(150, 150));
        Rect outline = applet.ink(TestApplet.rgb(stroke), all);
        assertEquals(List.of(130, 130, 40, 40), List.of(outline.x, outline.y, outline.width, outline.height));
        Rect drawn = applet.ink(TestApplet.rgb(line), all);
        assertEquals(List.of(10, 90, 20, 80), List.of(drawn.x, drawn.y, drawn.width, drawn.height));
        // y = x/2 - 12 passes (6,-9), pixel (110,140), and (-2,-13), pixel (30,180)
        assertTrue(near(TestApplet.rgb(trend), 110, 140));
        assertTrue(near(TestApplet.rgb(trend), 30, 180));
    }

    @Test
    void pressReachesThePanelInDataCoordinates()
    {
        List<DoublePoint> pressed = new ArrayList<DoublePoint>();
        applet = TestApplet.open(260, 260, a -> {
            PlotPanel panel = new PlotPanel(a)
            {
                public void mousePressed(DoublePoint f)
                {
                    pressed.add(f);
                }
            };
            panel.setBounds(20, 20, 200, 200);
            panel.setXRange(0, 40);
        });
        // The overridden mouse hook receives the press as a DoublePoint in data units rather than
        // pixels.
        applet.mouse(MouseEvent.MOUSE_PRESSED, 70, 170);
        assertEquals(1, pressed.size());
        // At 40 units over 200 px, local x 50 is data 10.
        assertEquals(10, pressed.get(0).x, 1e-9);
        assertEquals(-5, pressed.get(0).y, 1e-9);
    }

    @Test
    void rangesReachTheMappingBeforeAndAfterInitialize()
    {
        applet = TestApplet.open(200, 100, a -> {
            made[0] = new PlotPanel(a);
            made[0].setBounds(0, 0, 200, 100);
            // The bounds are given in reverse here, yet the getters report min -6 and max 4.
            made[0].setXRange(4, -6);
            made[0].setYRange(-1, 3);
        });
        PlotPanel panel = made[0];
        assertEquals(List.of(-6.0, 4.0, -1.0, 3.0),
            List.of(panel.getMinX(), panel.getMaxX(), panel.getMinY(), panel.getMaxY()));
        // Ranges set after init are applied as they are given.
        panel.setXRange(1, 5);
        panel.setYRange(2, 8);
        assertEquals(List.of(1.0, 5.0, 2.0, 8.0),
            List.of(panel.getMinX(), panel.getMaxX(), panel.getMinY(), panel.getMaxY()));
        // the raised border's 1 + 2 pixels come off each side: 0.02 a pixel across, 0.06 down
        CenteredBox inner = panel.getViewRegion();
        assertEquals(4 - 0.12, inner.getMaxX() - inner.getMinX(), 1e-9);
        assertEquals(6 - 0.36, inner.getMaxY() - inner.getMinY(), 1e-9);
        // locked: y is centred on 0 and as tall as the aspect ratio gives
        panel.setRangeLocked(0, 20);
        // The aspect-locked range gives 20 units over 200 px, or 0.1 a unit per pixel, so the 100
        // px height holds 10 units centred on 0.
        assertEquals(List.of(0.0, 20.0, -5.0, 5.0),
            List.of(panel.getMinX(), panel.getMaxX(), panel.getMinY(), panel.getMaxY()));
        panel.resize(400, 100);
        // At 400 px wide, 20 units is 0.05 a pixel, so the 100 px height now holds 5 units.
        assertEquals(List.of(0.0, 20.0, -2.5, 2.5),
            List.of(panel.getMinX(), panel.getMaxX(), panel.getMinY(), panel.getMaxY()));
    }

    @Test
    void trashIconHitsInDataCoordinates()
    {
        TrashIcon[] trash = new TrashIcon[1];
        applet = TestApplet.open(200, 200, a -> {
            made[0] = new PlotPanel(a);
            made[0].setBounds(0, 0, 200, 200);
            trash[0] = new TrashIcon(made[0]);
        });
        // the icon covers pixels 167 to 198, data 6.7 to 9.8 and -9.8 to -6.7
        assertTrue(trash[0].containsPoint(new DoublePoint(8, -8)));
        assertFalse(trash[0].containsPoint(new DoublePoint(5, -8)));
        // A box reaching 9 overlaps the icon's 6.7 to 9.8, while one ending at 6 stops short of
        // it.
        assertTrue(trash[0].overlapsPlotRange(new CenteredBox(9, 12, -12, -9)));
        assertFalse(trash[0].overlapsPlotRange(new CenteredBox(0, 6, -9, -7)));
    }

    @Test
    void textIsAlignedLeadingCentredAndTrailing()
    {
        TextComponent[] text = new TextComponent[2];
        applet = TestApplet.open(200, 120, a -> {
            text[0] = new TextComponent(a, "Text");
            text[0].setBounds(0, 0, 200, 40);
            text[0].alignLeading();
            text[1] = new TextComponent(a, "Text");
            text[1].setBounds(0, 40, 200, 40);
            text[1].alignLeading();
            // Resetting the alignment after alignLeading brings the text back to centred.
            text[1].resetAlignment();
            MComponent host = new MComponent(a);
            host.setBounds(0, 80, 200, 40);
            host.setBorder(Border.NONE);
            TextLabel label = new TextLabel("Text", 0, 0, 200, 40);
            host.addDrawable(label);
            // A borderless host lets trailing text run to within a few pixels of the right edge at
            // 200.
            label.alignTrailing();
        });
        int black = TestApplet.rgb(MColor.FOREGROUND);
        Rect leading = applet.ink(black, new Rect(0, 0, 200, 40));
        Rect centred = applet.ink(black, new Rect(0, 40, 200, 40));
        Rect trailing = applet.ink(black, new Rect(0, 80, 200, 40));
        assertTrue(leading.x < 5, "leading " + leading.x);
        assertTrue(Math.abs(centred.getCenter().x - 100) < 5, "centred " + centred.x);
        assertTrue(trailing.getMaxX() > 194, "trailing " + trailing.getMaxX());
    }

    @Test
    void scrollBarsAreDrawnAndTheirThumbScrolls()
    {
        applet = TestApplet.open(200, 150, a -> {
            made[0] = new PlotPanel(a);
            made[0].setBounds(0, 0, 200, 150);
            // Content of 400x300 in a 200x150 panel needs both scroll bars.
            made[0].resize(400, 300);
        });
        PlotPanel panel = made[0];
        int track = TestApplet.rgb(MColor.SCROLLBAR), thumb = TestApplet.rgb(MColor.GRAY);
        // horizontal bar in rows 131 to 147, its thumb from x 1 to 83; vertical bar from x 181
        assertEquals(track, applet.pixel(120, 140));
        assertEquals(track, applet.pixel(190, 100));
        assertEquals(thumb, applet.pixel(40, 140));
        assertEquals(0, panel.getScrollOffset().x);

        applet.drag(40, 140, 90, 140);
        // After a 50 px drag, the thumb now covers x 120.
        assertEquals(thumb, applet.pixel(120, 140));
        // 50 of 98 pixels of thumb travel over the 217 pixels of content out of view
        assertEquals(-111, panel.getScrollOffset().x);
        assertEquals(0, panel.getScrollOffset().y);

        // a click in a track before the thumb moves the thumb back toward it
        applet.click(20, 140);
        // The click lands in the track left of the thumb, moving the offset from -111 back to -44.
        assertEquals(-44, panel.getScrollOffset().x);
        // Dragging the vertical thumb 60 px down scrolls the content up, so the y offset becomes
        // negative.
        applet.drag(190, 20, 190, 80);
        assertEquals(-139, panel.getScrollOffset().y);
        applet.click(190, 10);
        assertEquals(-23, panel.getScrollOffset().y);
    }
}
