/*
 * Builds a demo of the toolkit's controls whose callbacks all land on the applet itself, each one
 * overwriting a single status line. main runs it without a browser. open wraps it in a Frame with
 * a stub and shows the frame first, because MApplet's init sizes its offscreen image from the
 * shown applet.
 */
package matti.example;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.TextComponent;
import matti.gui.control.ButtonComponent;
import matti.gui.control.ButtonListener;
import matti.gui.control.CheckBox;
import matti.gui.control.Checkable;
import matti.gui.control.ColorListener;
import matti.gui.control.ColorPalette;
import matti.gui.control.Spinner;
import matti.gui.control.SpinnerListener;
import matti.gui.control.ToggleListener;
import matti.gui.slider.AbstractSlider;
import matti.gui.slider.HorizontalSlider;
import matti.gui.slider.SliderListener;

/**
 * The example applet: a button, a check box, a slider, a spinner and a colour palette, with a
 * line of text that shows what the last of them reported. Its main does the browser's part.
 */
public class ExampleApplet extends MApplet
    implements ButtonListener, ToggleListener, SliderListener, SpinnerListener, ColorListener
{
    private TextComponent status;

    public void init()
    {
        // Must come first, as MApplet's own comment asks: it builds the offscreen image, hooks the
        // AWT listeners and loads the resource bundle.
        super.init();
        ButtonComponent button = new ButtonComponent(this, "Press");
        button.setBounds(10, 10, 100, 30);
        button.addButtonListener(this);
        CheckBox check = new CheckBox(this, "Check");
        check.setBounds(10, 50, 100, 24);
        check.addListener(this);
        HorizontalSlider slider = new HorizontalSlider(this);
        slider.setBounds(10, 84, 200, 24);
        slider.addListener(this);
        Spinner spinner = new Spinner(this);
        spinner.setBounds(220, 10, 30, 60);
        // The cast gives the argument the static type SpinnerListener, which decides the
        // addListener signature chosen for an applet that implements several listener types.
        spinner.addListener((SpinnerListener) this);
        ColorPalette palette = new ColorPalette(this);
        palette.setColumns(6);
        palette.setBounds(10, 118, 228, 76);
        palette.addColorListener(this);
        status = new TextComponent(this, "Ready");
        // Spans y 204 to 234, inside the 244 pixel height main asks for; x 10 to 310 fits its
        // width of 320.
        status.setBounds(10, 204, 300, 30);
    }

    public void buttonPressed(Checkable button)
    {
        status.setText("Button pressed");
    }

    public void buttonReleased(Checkable button)
    {
        status.setText("Button released");
    }

    public void onToggle(CheckBox box)
    {
        status.setText(box.isChecked() ? "Checked" : "Unchecked");
    }

    /**
     * Slider changes and drags are ignored; only the release updates the text.
     */
    public void onChanged(AbstractSlider slider)
    {}

    public void onDragged(AbstractSlider slider)
    {}

    public void onReleased(AbstractSlider slider)
    {
        // One fraction digit, rounded half up in the applet's locale: 0.25 shows as 0.3 in an
        // English locale.
        status.setText("Slider " + format(slider.getValue(), 1));
    }

    public void onValueChanged(Spinner spinner)
    {
        status.setText("Spinner " + spinner.getValue());
    }

    public void colorChanged(MColor color)
    {
        // getRGB carries alpha in its top byte, so the mask keeps the 24 colour bits; toHexString
        // drops leading zeros, so pure blue shows as ff.
        status.setText("Colour " + Integer.toHexString(color.toColor().getRGB() & 0xffffff));
    }

    /**
     * The browser's part: shows the applet in a Frame at the given size, with the classes folder
     * as its code base, then calls init() and start(). Closing the window stops and destroys it.
     */
    public static Frame open(final MApplet applet, int width, int height)
    {
        // The folder or archive the classes were loaded from serves as both document and code
        // base, so loadImage resolves names against it.
        final URL classes = ExampleApplet.class.getProtectionDomain().getCodeSource().getLocation();
        final Frame frame = new Frame(applet.getClass().getName());
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return classes; }
            public URL getCodeBase() { return classes; }
            public String getParameter(String name) { return null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int w, int h) {}
        });
        applet.setPreferredSize(new Dimension(width, height));
        frame.add(applet);
        // pack makes the frame displayable and sizes the applet to its preferred size, which
        // MApplet.init needs for createImage.
        frame.pack();
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                applet.stop();
                applet.destroy();
                frame.dispose();
            }
        });
        frame.setVisible(true);
        applet.init();
        applet.start();
        return frame;
    }

    public static void main(String[] args)
    {
        open(new ExampleApplet(), 320, 244);
    }
}
