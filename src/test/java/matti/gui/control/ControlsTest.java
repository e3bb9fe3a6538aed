/*
 * Checks the controls and sliders through real mouse input. TestApplet sends each click as a
 * press, release and click, and each drag as a press, drag and release. The Buttons and Sliders
 * listeners, along with inline listeners, append to the shared log, so the tests can assert both
 * which notifications fire and in what order. Components are made in the setup lambda during init
 * and handed back through one-element arrays.
 */
package matti.gui.control;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matti.geometry.Rect;
import matti.gui.MColor;
import matti.gui.TestApplet;
import matti.gui.slider.AbstractSlider;
import matti.gui.slider.HorizontalSlider;
import matti.gui.slider.SliderListener;
import matti.gui.slider.TickSlider;
import matti.gui.slider.VerticalSlider;

class ControlsTest
{
    private TestApplet applet;

    private final List<String> log = new ArrayList<String>();

    @AfterEach
    void close()
    {
        applet.close();
    }

    /** Notes the presses and releases of buttons, with their text and checked state. */
    class Buttons implements ButtonListener
    {
        public void buttonPressed(Checkable b) { note("pressed", b); }
        public void buttonReleased(Checkable b) { note("released", b); }

        private void note(String what, Checkable b)
        {
            // The cast means this listener can only be attached to ButtonComponent sources. The
            // checked state is read at the moment of notification, so a plain button shows true on
            // press and false on release.
            log.add(what + " " + ((ButtonComponent) b).getText() + " " + b.isChecked());
        }
    }

    /** Notes slider events. */
    class Sliders implements SliderListener
    {
        public void onChanged(AbstractSlider s) { log.add("changed"); }
        public void onReleased(AbstractSlider s) { log.add("released"); }
        public void onDragged(AbstractSlider s) { log.add("dragged"); }
    }

    @Test
    void buttonTellsPressAndReleaseStickyStaysAndDisabledIsSilent()
    {
        ButtonComponent[] made = new ButtonComponent[3];
        applet = TestApplet.open(300, 60, a -> {
            for (int i = 0; i < 3; i++) {
                // Gives the three buttons the single letters A, B and C, 90 px apart, so the
                // clicks at 50, 140 and 230 each hit the middle of one button.
                made[i] = new ButtonComponent(a, "ABC".substring(i, i + 1));
                made[i].setBounds(10 + 90 * i, 10, 80, 30);
                made[i].addButtonListener(new Buttons());
            }
            made[1].setSticky(true);
            made[2].setEnabled(false);
            made[0].setBorderImage(made[0].loadImage("Trash_D.gif"));
        });
        // a border image on a button with no shape still leaves its text drawn
        assertNotNull(applet.ink(TestApplet.rgb(MColor.BLACK), new Rect(12, 12, 76, 26)));
        applet.click(50, 25);
        applet.click(140, 25);
        applet.click(230, 25);
        // Sticky B stays checked after release. Disabled C adds nothing to the log.
        assertEquals(List.of("pressed A true", "released A false", "pressed B true",
            "released B true"), log);
        assertFalse(made[0].isChecked());
        assertTrue(made[1].isChecked());
        assertFalse(made[2].isChecked());
    }

    @Test
    void checkBoxClickTogglesUnlessDisabled()
    {
        CheckBox[] made = new CheckBox[2];
        applet = TestApplet.open(200, 80, a -> {
            for (int i = 0; i < 2; i++) {
                made[i] = new CheckBox(a, "Check");
                made[i].setBounds(10, 10 + 30 * i, 120, 20);
                made[i].addListener(box -> log.add("toggled " + box.isChecked()));
            }
            // The second box is disabled, so a click on it neither toggles it nor notifies, which
            // leaves only two log entries.
            made[1].setEnabledState(false);
        });
        applet.click(20, 20);
        assertTrue(made[0].isChecked());
        applet.click(20, 20);
        assertFalse(made[0].isChecked());
        applet.click(20, 50);
        assertFalse(made[1].isChecked());
        assertEquals(List.of("toggled true", "toggled false"), log);
    }

    @Test
    void radioGroupKeepsIconCheckBoxesExclusive()
    {
        IconCheckBox[] made = new IconCheckBox[2];
        applet = TestApplet.open(200, 80, a -> {
            RadioGroup group = new RadioGroup();
            for (int i = 0; i < 2; i++) {
                made[i] = new IconCheckBox(a, "Option");
                made[i].setBounds(10, 10 + 30 * i, 120, 20);
                group.addButton(made[i]);
            }
        });
        applet.click(20, 20);
        assertTrue(made[0].isChecked());
        assertFalse(made[1].isChecked());
        applet.click(20, 50);
        assertFalse(made[0].isChecked());
        assertTrue(made[1].isChecked());
        // Clicking the option that is already checked leaves it checked rather than clearing the
        // group.
        applet.click(20, 50);
        assertFalse(made[0].isChecked());
        assertTrue(made[1].isChecked());
    }

    @Test
    void colorPaletteTellsTheClickedColorAndSelects()
    {
        ColorPalette[] made = new ColorPalette[1];
        List<MColor> told = new ArrayList<MColor>();
        applet = TestApplet.open(260, 100, a -> {
            made[0] = new ColorPalette(a);
            made[0].setColumns(6);
            // Six columns and two rows of 38 px steps: 35 px cells plus a 3 px gap.
            made[0].setBounds(10, 10, 6 * 38, 2 * 38);
            made[0].addColorListener(told::add);
        });
        ColorPalette palette = made[0];
        // box 7 (red) is in row 1, column 1 of cells 35x35 with gap 3
        applet.click(10 + 38 + 17, 10 + 38 + 17);
        assertEquals(1, told.size());
        assertTrue(told.get(0).matches(new MColor(255, 0, 0)));
        assertTrue(palette.getSelectedColor().matches(new MColor(255, 0, 0)));

        palette.selectIndex(true, 3);
        assertTrue(palette.getSelectedColor().matches(new MColor(255, 255, 0)));
        assertTrue(palette.getItem(3).isChecked());
        // An index past the end selects the last item, 11, which is white.
        palette.selectIndex(true, 99);
        assertTrue(palette.getSelectedColor().matches(MColor.WHITE));
        assertTrue(palette.getItem(11).isChecked());

        // Setting a colour checks only the matching item, 6, and clears every other one.
        palette.setSelectedColor(new MColor(100, 191, 255));
        assertTrue(palette.getSelectedColor().matches(new MColor(100, 191, 255)));
        for (int i = 0; i < 12; i++) {
            assertEquals(i == 6, palette.getItem(i).isChecked(), "item " + i);
        }
    }

    @Test
    void spinnerStepsStopsAtTheEndsAndRepeatsWhileHeld() throws Exception
    {
        Spinner[] made = new Spinner[1];
        AtomicInteger told = new AtomicInteger();
        applet = TestApplet.open(100, 80, a -> {
            made[0] = new Spinner(a);
            // cells 40x20: up at y 10..30, down at y 32..52
            made[0].setBounds(10, 10, 40, 44);
            made[0].setRange(0, 3);
            made[0].setValue(2);
            made[0].addListener((SpinnerListener) s -> told.incrementAndGet());
        });
        Spinner spinner = made[0];
        // The range is 0 to 3. The first up-click goes from 2 to 3, and the second stays at 3, yet
        // the listener is told twice across the two clicks.
        applet.click(30, 20);
        assertEquals(3, spinner.getValue());
        applet.click(30, 20);
        assertEquals(3, spinner.getValue());
        assertEquals(2, told.get());
        for (int i = 0; i < 4; i++) {
            // Four down-clicks from 3 stop at 0, and the last step leaves isIncreasing false.
            applet.click(30, 42);
        }
        assertEquals(0, spinner.getValue());
        assertFalse(spinner.isIncreasing());

        spinner.setRange(0, 100);
        // Holding the press for 700 ms repeats the step. After the release the value must not move
        // for 200 ms.
        applet.mouse(MouseEvent.MOUSE_PRESSED, 30, 20);
        Thread.sleep(700);
        applet.mouse(MouseEvent.MOUSE_RELEASED, 30, 20);
        assertTrue(spinner.getValue() > 2, "value " + spinner.getValue());
        int held = spinner.getValue();
        Thread.sleep(200);
        assertEquals(held, spinner.getValue());
    }

    @Test
    void singleSelectGridKeepsOneItemPressed()
    {
        ItemGrid[] made = new ItemGrid[1];
        ButtonGraphic[] items = new ButtonGraphic[3];
        applet = TestApplet.open(100, 140, a -> {
            made[0] = new ItemGrid(a);
            // One column of 35 px cells in 37 px steps, which makes three rows.
            made[0].setBounds(10, 10, 35, 3 * 37);
            made[0].setSingleSelect(true);
            for (int i = 0; i < 3; i++) {
                items[i] = new ButtonGraphic("" + i);
                made[0].addItem(items[i]);
            }
            made[0].addListener(new ButtonListener()
            {
                public void buttonPressed(Checkable b)
                {
                    log.add("pressed " + ((ButtonGraphic) b).getText());
                }
                public void buttonReleased(Checkable b) {}
            });
        });
        // cells 35x35 with gap 2 in one column
        applet.click(27, 27);
        // In a single-select grid, pressing item 2 unchecks item 0, so only the last one pressed
        // stays checked and is the one getSelectedItem returns.
        applet.click(27, 27 + 2 * 37);
        assertEquals(List.of("pressed 0", "pressed 2"), log);
        assertFalse(items[0].isChecked() || items[1].isChecked());
        assertTrue(items[2].isChecked());
        assertSame(items[2], made[0].getSelectedItem());
    }

    @Test
    void dragMovesTheThumbAndTellsListeners()
    {
        HorizontalSlider[] across = new HorizontalSlider[1];
        VerticalSlider[] down = new VerticalSlider[1];
        applet = TestApplet.open(300, 240, a -> {
            across[0] = new HorizontalSlider(a);
            across[0].setBounds(10, 10, 220, 20);
            across[0].setValue(-5);
            across[0].addListener(new Sliders());
            down[0] = new VerticalSlider(a);
            down[0].setBounds(240, 10, 20, 220);
            down[0].addListener(new Sliders());
        });
        // a -10..10 range over 200 px of travel: value -5 puts the 20 px thumb at x 50
        assertEquals(-5, across[0].getValue(), 1e-9);
        // Local x 60 is inside the thumb, which spans 50 to 70. A drag of 100 px at 0.1 a pixel
        // adds 10, taking -5 to 5.
        applet.drag(70, 18, 170, 18);
        assertEquals(5, across[0].getValue(), 1e-9);
        assertEquals(List.of("changed", "dragged", "released"), log);
        across[0].setValue(-2.5);
        assertEquals(-2.5, across[0].getValue(), 1e-9);

        // value 0 puts the vertical thumb at y 100; the top is the maximum
        log.clear();
        // Applet y 120 is local 110, inside the thumb at 100 to 120. Dragging up 50 px adds 5,
        // because the top is the maximum.
        applet.drag(250, 120, 250, 70);
        assertEquals(5, down[0].getValue(), 1e-9);
        assertEquals(List.of("changed", "dragged", "released"), log);
        down[0].setValue(-7.5);
        assertEquals(-7.5, down[0].getValue(), 1e-9);

        // a click past the thumb near an end stops the thumb at the end of its travel
        across[0].setValue(9);
        // Value 9 puts the thumb at local 190 to 210. A click at local 215, past it, moves the
        // value to the end of travel, 10.
        applet.click(225, 18);
        assertEquals(10, across[0].getValue(), 1e-9);
        down[0].setValue(-9);
        // Value -9 puts the vertical thumb at local y 190 to 210. A click at 215 below it moves to
        // -10.
        applet.click(250, 225);
        assertEquals(-10, down[0].getValue(), 1e-9);
    }

    @Test
    void tickSliderClickSnapsToATick()
    {
        TickSlider[] made = new TickSlider[1];
        applet = TestApplet.open(260, 60, a -> {
            made[0] = new TickSlider(a);
            made[0].setBounds(10, 10, 220, 20);
            made[0].addListener(new Sliders());
        });
        TickSlider slider = made[0];
        // Local x 0 snaps to tick 0, value -10. The log opens with a "released" before the
        // changed, dragged and released of the click's own press.
        applet.click(10, 20);
        assertEquals(-10, slider.getValue(), 1e-9);
        assertEquals(0, slider.getThumbPosition());
        assertEquals(List.of("released", "changed", "dragged", "released"), log);
        // Local 219, near the right end, snaps to the last tick, value 10.
        applet.click(229, 20);
        assertEquals(10, slider.getValue(), 1e-9);
        // local x 125 is 6.25 ticks of 20 px, snapped to tick 6
        applet.click(135, 20);
        assertEquals(120, slider.getThumbPosition());
        // Tick 6 at 20 px a tick and 2 units a tick gives -10 + 12 = 2.
        assertEquals(2, slider.getValue(), 1e-9);
        slider.setValue(-6);
        assertEquals(-6, slider.getValue(), 1e-9);

        // with no major ticks the minor ones are drawn, tick 3 at x 70
        slider.setTickIntervals(0, 1);
        // The pixel is read only after the slider is redrawn with its new tick intervals.
        slider.redraw();
        assertEquals(TestApplet.rgb(MColor.OUTLINE), applet.pixel(80, 20));
    }
}
