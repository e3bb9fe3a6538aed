package matti.gui;

import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.function.Consumer;

import matti.example.ExampleApplet;
import matti.geometry.Point;
import matti.geometry.Rect;

/**
 * A real MApplet shown in a Frame by the example's browser part; its components are made in
 * init() by the given setup. Mouse and key events are dispatched to the applet as AWT events.
 */
public class TestApplet extends MApplet
{
    private final Consumer<TestApplet> setup;

    public Frame frame;

    public TestApplet(Consumer<TestApplet> setup)
    {
        this.setup = setup;
    }

    public void init()
    {
        super.init();
        setup.accept(this);
    }

    public static TestApplet open(int width, int height, Consumer<TestApplet> setup)
    {
        TestApplet applet = new TestApplet(setup);
        applet.frame = ExampleApplet.open(applet, width, height);
        return applet;
    }

    public void close()
    {
        // stop comes before destroy, and the frame is disposed last.
        stop();
        destroy();
        frame.dispose();
    }

    public void mouse(int id, int x, int y)
    {
        // Only press and drag carry the button-1 mask, as AWT sets it while the button is held;
        // release, click and move carry none.
        int mask = id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED
            ? InputEvent.BUTTON1_DOWN_MASK : 0;
        // A click count of 1 and no popup trigger for every event.
        dispatchEvent(new MouseEvent(this, id, System.currentTimeMillis(), mask, x, y, 1, false,
            MouseEvent.BUTTON1));
    }

    public void click(int x, int y)
    {
        // Press, release, click: the order AWT sends them for one click.
        mouse(MouseEvent.MOUSE_PRESSED, x, y);
        mouse(MouseEvent.MOUSE_RELEASED, x, y);
        mouse(MouseEvent.MOUSE_CLICKED, x, y);
    }

    public void drag(int x0, int y0, int x1, int y1)
    {
        mouse(MouseEvent.MOUSE_PRESSED, x0, y0);
        mouse(MouseEvent.MOUSE_DRAGGED, x1, y1);
        mouse(MouseEvent.MOUSE_RELEASED, x1, y1);
    }

    public void key(int keyCode, int modifiers)
    {
        // Only KEY_PRESSED is sent, with no typed character and no KEY_RELEASED.
        dispatchEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
            modifiers, keyCode, KeyEvent.CHAR_UNDEFINED));
    }

    /**
     * The RGB of a pixel of the offscreen image.
     */
    public int pixel(int x, int y)
    {
        // Each call copies the whole offscreen image; the mask drops alpha so the result compares
        // with rgb().
        return snapshot().getRGB(x, y) & 0xffffff;
    }

    private BufferedImage snapshot()
    {
        BufferedImage copy = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
        // Copying into TYPE_INT_RGB gives every pixel an opaque, comparable RGB value.
        copy.getGraphics().drawImage(offscreenImage, 0, 0, null);
        return copy;
    }

    /**
     * The bounds of the pixels of the given RGB within the area, or null where there are none.
     */
    public Rect ink(int rgb, Rect area)
    {
        BufferedImage copy = snapshot();
        // maxX stays -1 only if no pixel matched, which is how null is chosen below.
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = -1, maxY = -1;
        for (int y = area.y; y < area.getMaxY(); y++) {
            for (int x = area.x; x < area.getMaxX(); x++) {
                if ((copy.getRGB(x, y) & 0xffffff) == rgb) {
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                    maxX = Math.max(maxX, x);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        return maxX < 0 ? null : new Rect(new Point(minX, minY), new Point(maxX, maxY));
    }

    public static int rgb(MColor color)
    {
        // Masked like pixel() so the two compare directly.
        return color.toColor().getRGB() & 0xffffff;
    }
}
