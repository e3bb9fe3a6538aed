/*
 * Runs MApplet inside a real frame through TestApplet. It checks painting, hiding and moving
 * nested components, routing mouse events in each component's own coordinates, Tab focus traversal
 * with key delivery and caret blinking, timers, image loading, localization, reading direction and
 * number formatting. Each test builds its components in the setup lambda that runs during init,
 * and hands them back through one-element arrays because a lambda cannot assign local variables.
 * Recorder and Field append to the shared log, so the order of hooks can be asserted. After each
 * test, close stops and destroys the applet and disposes of its frame.
 */
package matti.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matti.geometry.Point;
import matti.geometry.Rect;
import matti.gui.event.CursorType;
import matti.gui.event.FocusEvent;
import matti.gui.event.FocusListener;
import matti.gui.event.KeyInput;
import matti.gui.plot.TextLabel;
import matti.util.Action;

class MAppletTest
{
    /**
     * Every test must assign this, because close runs after each one.
     */
    private TestApplet applet;

    /**
     * Cleared between phases of a test, so each assertion sees only the events of its own phase.
     */
    private final List<String> log = new ArrayList<String>();

    @AfterEach
    void close()
    {
        applet.close();
    }

    /** Records the mouse hooks it is called with, in its own coordinates. */
    class Recorder extends Dimensioned
    {
        Recorder(MApplet a)
        {
            super(a);
        }

        /**
         * The point is already relative to the component. A press at applet (65,60) on bounds
         * starting at (50,50) is logged as "pressed 15,10".
         */
        private void note(String what, Point p)
        {
            log.add(what + " " + p.x + "," + p.y);
        }

        public void mousePressed(Point p) { note("pressed", p); }
        public void mouseReleased(Point p) { note("released", p); }
        public void mouseDragged(Point p) { note("dragged", p); }
        public void mouseClicked(Point p) { note("clicked", p); }
        public void mouseMoved(Point p) { note("moved", p); }
        public void mouseEntered(Point p) { note("entered", p); }
        public void mouseExited(Point p) { note("exited", p); }
        public void mouseWheel(Point p) { note("wheel", p); }
    }

    /** A focusable component that records focus, keys and caret blinks. */
    class Field extends MComponent implements CursorType, FocusListener
    {
        final String name;
        int blinks;

        Field(MApplet a, String name)
        {
            super(a);
            this.name = name;
            // Registers the field with itself, so it gets the focus callbacks that go into the
            // log.
            addHandler(this);
            // In the Tab test the focus order follows the order in which the fields are made:
            // first, then second.
            a.eventManager.addFocusable(this);
        }

        public void blinkCaret() { blinks++; }
        public void processKeyEvent(KeyInput e) { log.add(name + " key " + e.keyCode); }
        public void gainFocus() {}
        public void loseFocus() {}
        public boolean canGainFocus() { return true; }
        public void focusGained(FocusEvent e) { log.add(name + " gained"); }
        public void focusLost(FocusEvent e) { log.add(name + " lost"); }
    }

    @Test
    void rootAndChildPaintHideAndMove() throws Exception
    {
        MComponent[] made = new MComponent[2];
        applet = TestApplet.open(300, 200, a -> {
            made[0] = new MComponent(a);
            made[0].setBounds(10, 10, 100, 80);
            made[0].setBackgroundColor(MColor.BLUE);
            // Built with the root as its parent, its bounds are relative to the root: 20+10 gives
            // applet x 30 to 60. So (45,45) shows the child's colour, and (80,70) shows only the
            // root's blue.
            made[1] = new MComponent(made[0]);
            made[1].setBounds(20, 20, 30, 30);
            made[1].setBackgroundColor(MColor.ACCENT);
        });
        MComponent root = made[0], child = made[1];
        assertTrue(root.isInitialized() && child.isInitialized());
        assertEquals(TestApplet.rgb(MColor.ACCENT), applet.pixel(45, 45));
        assertEquals(TestApplet.rgb(MColor.BLUE), applet.pixel(80, 70));
        // Gives the frame time to paint, so that Robot can read the real screen and confirm the
        // offscreen image reached the window.
        Thread.sleep(300);
        java.awt.Point screen = applet.getLocationOnScreen();
        assertEquals(MColor.ACCENT.toColor(), new Robot().getPixelColor(screen.x + 45, screen.y + 45));

        // Hiding the child repaints the root's blue beneath it.
        child.setShown(false);
        assertEquals(TestApplet.rgb(MColor.BLUE), applet.pixel(45, 45));

        // After the move, the old area shows the applet background, and applet x 220 is x 70
        // inside the new bounds.
        root.setBounds(150, 10, 100, 80);
        assertEquals(applet.getBackground().getRGB() & 0xffffff, applet.pixel(80, 70));
        assertEquals(TestApplet.rgb(MColor.BLUE), applet.pixel(220, 70));

        // Destroying the applet uninitializes the whole component tree, the child included.
        applet.destroy();
        assertFalse(root.isInitialized() || child.isInitialized());
    }

    @Test
    void mouseEventsReachTheComponentUnderThePointer()
    {
        Recorder[] made = new Recorder[1];
        applet = TestApplet.open(300, 200, a -> {
            made[0] = new Recorder(a);
            made[0].setBounds(50, 50, 40, 40);
        });
        // A press outside the recorder would arrive as (-45,-45) if it were wrongly routed to it,
        // so the log must not contain that point.
        applet.mouse(MouseEvent.MOUSE_PRESSED, 5, 5);
        applet.mouse(MouseEvent.MOUSE_RELEASED, 5, 5);
        assertFalse(log.contains("pressed -45,-45") || log.contains("released -45,-45"), log.toString());
        log.clear();

        // The first move inside logs only "entered", and the second logs "moved". After a press,
        // the drag and release to (200,150) still reach the pressed component at (150,100), well
        // past its 40x40 size. "exited" comes only after the release.
        applet.mouse(MouseEvent.MOUSE_MOVED, 60, 60);
        applet.mouse(MouseEvent.MOUSE_MOVED, 61, 60);
        applet.mouse(MouseEvent.MOUSE_PRESSED, 65, 60);
        applet.mouse(MouseEvent.MOUSE_DRAGGED, 200, 150);
        applet.mouse(MouseEvent.MOUSE_RELEASED, 200, 150);
        assertEquals(List.of("entered 10,10", "moved 11,10", "pressed 15,10", "dragged 150,100",
            "released 150,100", "exited 150,100"), log.subList(0, 6));

        log.clear();
        // The pointer left on the previous release, so the click first enters again. The wheel
        // event at (70,71) maps to (20,21).
        applet.mouse(MouseEvent.MOUSE_CLICKED, 70, 70);
        applet.dispatchEvent(new MouseWheelEvent(applet, MouseEvent.MOUSE_WHEEL,
            System.currentTimeMillis(), 0, 70, 71, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1));
        assertEquals(List.of("entered 20,20", "clicked 20,20", "wheel 20,21"), log);
    }

    @Test
    void tabMovesFocusAndKeysReachTheFocused() throws Exception
    {
        Field[] made = new Field[2];
        applet = TestApplet.open(200, 100, a -> {
            made[0] = new Field(a, "first");
            made[1] = new Field(a, "second");
        });
        // Across the AWT focus gain and the two Tab presses, the log shows focus reaching first
        // and then second without wrapping back. The key therefore goes to second, and Shift+Tab
        // returns focus to first.
        applet.focusGained(new java.awt.event.FocusEvent(applet, java.awt.event.FocusEvent.FOCUS_GAINED));
        applet.key(KeyEvent.VK_TAB, 0);
        applet.key(KeyEvent.VK_TAB, 0);
        applet.key(KeyEvent.VK_A, 0);
        applet.key(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK);
        assertEquals(List.of("first gained", "first lost", "second gained", "second key 65",
            "second lost", "first gained"), log);
        assertSame(made[0], applet.eventManager.getFocused());

        // 700 ms gives the caret blink time to fire on the focused field. The second field,
        // focused only briefly, records no blink.
        Thread.sleep(700);
        assertTrue(made[0].blinks > 0);
        assertEquals(0, made[1].blinks);
    }

    @Test
    void timerTicksUntilPerformed() throws Exception
    {
        applet = TestApplet.open(100, 100, a -> {});
        AtomicInteger ticks = new AtomicInteger();
        // Ticks every 20 ms. After 200 ms more than two ticks are expected, and once the timer is
        // performed and removed the count must stay still for another 100 ms.
        Action timer = applet.startTimer(action -> ticks.incrementAndGet(), 20);
        Thread.sleep(200);
        timer.perform();
        applet.removeTimer(timer);
        int stopped = ticks.get();
        assertTrue(stopped > 2);
        Thread.sleep(100);
        assertEquals(stopped, ticks.get());
    }

    @Test
    void loadImageGivesThePlaceholderSize()
    {
        MComponent[] made = new MComponent[1];
        applet = TestApplet.open(100, 100, a -> made[0] = new MComponent(a));
        // The 31x31 size is readable at once, and the applet reports no loading in progress right
        // after the call.
        ImageSource image = made[0].loadImage("Trash_D.gif");
        assertEquals(31, image.getWidth());
        assertEquals(31, image.getHeight());
        assertFalse(applet.isLoading());
    }

    @Test
    void localizesFromTheAppletsBundle()
    {
        TextLabel label = new TextLabel();
        // The text is set from a key and two numbers before any applet exists. It comes out
        // localized only once the label belongs to a component of the applet.
        label.setIntPairText("count", 2, 3);
        applet = TestApplet.open(100, 100, a -> new MComponent(a).addDrawable(label));
        assertTrue(applet.isLocalized());
        assertEquals("Hallo", applet.localize("greeting"));
        // A key missing from the bundle comes back unchanged.
        assertEquals("unknown", applet.localize("unknown"));
        assertEquals("Anzahl 2 von 3", label.getText());
        label.setText("greeting");
        assertEquals("Hallo", label.getText());
    }

    @Test
    void leadingTextFollowsTheReadingDirection()
    {
        // For "ar" the leading side is the right, so the text starts past x 100. For "en" it
        // starts on the left.
        for (String language : new String[] { "en", "ar" }) {
            TextComponent[] made = new TextComponent[1];
            applet = TestApplet.open(200, 40, a -> {
                a.setLocale(new Locale(language));
                made[0] = new TextComponent(a, "Text");
                made[0].setBounds(0, 0, 200, 40);
                made[0].alignLeading();
            });
            Rect text = applet.ink(TestApplet.rgb(MColor.FOREGROUND), new Rect(0, 0, 200, 40));
            assertEquals(language.equals("ar"), text.x > 100, language);
            if (language.equals("en")) {
                // The "en" applet is closed here because the field is reassigned for "ar", and
                // close after the test only reaches the last applet.
                applet.close();
            }
        }
    }

    @Test
    void formatsNumbers()
    {
        MComponent[] made = new MComponent[1];
        applet = TestApplet.open(100, 100, a -> {
            a.setLocale(Locale.US);
            made[0] = new MComponent(a);
        });
        // With the US locale, formatDouble groups thousands and keeps three fraction digits.
        assertEquals("1,234.568", made[0].formatDouble(1234.5678));
        assertEquals("2.13", made[0].formatDoubleDigits(2.125, 2));
        // With the flag true, 2.129 gives 2.12: the extra digits are cut rather than rounded,
        // unlike 2.125 giving 2.13 just above.
        assertEquals("2.12", made[0].formatDoubleDigitsFlag(2.129, 2, true));
        assertEquals("3.5 m", made[0].formatDoubleWithSuffix(3.5, " m"));
    }
}
