/*
 * AWT mouse events are reduced by route to a MouseState and handed to rootDispatcher, while key
 * presses and focus changes go to the FocusManager. updateBuffer has each root component paint its
 * tree, and paint only copies the offscreen image to the screen. The lifecycle order matters: init
 * needs the applet sized and displayable, start marks it ready and initializes roots, and stop
 * cancels every running timer. Timers share one daemon scheduler thread.
 */
package matti.gui;

import java.applet.Applet;
import java.awt.ComponentOrientation;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;

import matti.gui.event.CursorType;
import matti.gui.event.EventRouter;
import matti.gui.event.FocusManager;
import matti.gui.event.KeyInput;
import matti.gui.event.MouseState;
import matti.util.Action;
import matti.util.ImageLoader;
import matti.util.Listener;
import matti.util.ObjectList;

/**
 * The applet that hosts the root components: it draws them into one offscreen image shown on
 * screen, routes AWT mouse, key and focus events to them, and serves timers, images, localized
 * text and number formats. A subclass creates its components in init() after super.init().
 */
public class MApplet extends Applet
    implements MouseListener, MouseMotionListener, MouseWheelListener, KeyListener, FocusListener
{
    public boolean debug = false;

    public ObjectList components = new ObjectList();

    public EventRouter rootDispatcher = new EventRouter(null);

    public FocusManager eventManager = new FocusManager(this);

    public Graphics screenGraphics = null;

    /**
     * Made once in init at the applet's size; until then paint draws nothing.
     */
    public Image offscreenImage = null;

    public Graphics offscreenGraphics = null;

    /**
     * Null when no bundle named after the class exists, which switches localization off.
     */
    private ResourceBundle bundle = null;

    private boolean ready = false;

    private boolean focused = false;

    private boolean loading = false;

    /**
     * A daemon thread, so it does not keep the JVM alive; all timers run on it one after another,
     * so a slow onAction delays the rest.
     */
    private Timer scheduler = new Timer(true);

    private ObjectList timers = new ObjectList();

    /**
     * Needs the applet sized and shown: the offscreen image takes the applet's size.
     */
    public void init()
    {
        // createImage gives null while the applet is not displayable, and the next line would then
        // fail; ExampleApplet.open shows the needed order.
        offscreenImage = createImage(getWidth(), getHeight());
        offscreenGraphics = offscreenImage.getGraphics();
        offscreenGraphics.setColor(getBackground());
        offscreenGraphics.fillRect(0, 0, getWidth(), getHeight());
        screenGraphics = getGraphics();
        // Tab must reach the key listener, which hands it to the focus manager.
        setFocusTraversalKeysEnabled(false);
        addMouseListener(this);
        addMouseMotionListener(this);
        addMouseWheelListener(this);
        addKeyListener(this);
        addFocusListener(this);
        try {
            // The base name is the full class name, so ExampleApplet looks for
            // matti.example.ExampleApplet with locale suffixes; no match leaves bundle null.
            bundle = ResourceBundle.getBundle(getClass().getName(), getLocale());
        }
        catch (MissingResourceException e) {
            bundle = null;
        }
    }

    public void start()
    {
        ready = true;
        Enumeration e = components.enumerate();
        while (e.hasMoreElements()) {
            MComponent root = (MComponent)e.nextElement();
            // Skips roots already initialized, so a start after stop does not initialize them
            // twice.
            if (!root.isInitialized()) {
                root.initialize();
            }
        }
    }

    public void stop()
    {
        ready = false;
        // perform cancels each task; the list is then emptied, and start does not restart them.
        Enumeration e = timers.enumerate();
        while (e.hasMoreElements()) {
            ((Action)e.nextElement()).perform();
        }
        timers.clearAll();
    }

    public void destroy()
    {
        Enumeration e = components.enumerate();
        while (e.hasMoreElements()) {
            ((MComponent)e.nextElement()).destroy();
        }
    }

    public void paint(Graphics g)
    {
        if (offscreenImage != null) {
            g.drawImage(offscreenImage, 0, 0, null);
        }
    }

    public void update(Graphics g)
    {
        // Replaces AWT's default update, which clears to the background before painting, so the
        // screen is overwritten in one step without flicker.
        paint(g);
    }

    public void updateBuffer()
    {
        Enumeration e = components.enumerate();
        while (e.hasMoreElements()) {
            ((MComponent)e.nextElement()).paintTree(false);
        }
    }

    public void notifyChange()
    {
        new RepaintThread(this);
    }

    public boolean isReady()
    {
        return ready;
    }

    public boolean isFocused()
    {
        return focused;
    }

    public boolean isLoading()
    {
        return loading;
    }

    public boolean handlesEvents()
    {
        return true;
    }

    public void setCursor(CursorType item)
    {
        // Hands the item to the focus manager's setFocused; the AWT mouse cursor is not touched.
        eventManager.setFocused(item);
    }

    // timers ---------------------------------------------------------------------

    /**
     * Calls the listener's onAction with the returned timer every period milliseconds until the
     * timer's perform() stops it.
     */
    public Action startTimer(Listener listener, int period)
    {
        // schedule runs with a fixed delay: for period 100 the first call comes after about 100 ms
        // and each next one about 100 ms after the last began.
        AppletTimer timer = new AppletTimer(listener);
        timers.add(timer);
        scheduler.schedule(timer, period, period);
        return timer;
    }

    public void removeTimer(Action timer)
    {
        timers.remove(timer);
    }

    private static class AppletTimer extends TimerTask implements Action
    {
        private Listener listener;

        public void run()
        {
            // Runs on the scheduler thread, not the AWT event thread; passing itself lets the
            // listener stop it.
            listener.onAction(this);
        }

        public void perform()
        {
            cancel();
        }

        AppletTimer(Listener l)
        {
            listener = l;
        }
    }

    // images ---------------------------------------------------------------------

    /**
     * Reads the named image from the code base and waits until it has loaded; null for a name
     * that makes no URL.
     */
    public ImageSource loadImage(MComponent owner, String name)
    {
        try {
            ImageSource source = new ImageSource(
                getToolkit().getImage(new URL(getCodeBase(), name)));
            loading = true;
            new ImageLoader(source, owner).waitForImages();
            loading = false;
            return source;
        }
        catch (MalformedURLException e) {
            if (debug) {
                System.out.println("DEBUG:: caught exception at: MApplet.loadImage()!\n"
                    + e.getMessage());
            }
            return null;
        }
    }

    // text -----------------------------------------------------------------------

    /**
     * Localization is on when a resource bundle named after the applet's class exists.
     */
    public boolean isLocalized()
    {
        return bundle != null;
    }

    public String localize(String text)
    {
        // The text itself is the key; with no bundle or no such key it comes back unchanged.
        if (bundle != null && bundle.containsKey(text)) {
            return bundle.getString(text);
        }
        return text;
    }

    public String localizeArgs(String pattern, Object[] args)
    {
        // The static MessageFormat.format formats numbers in the default locale, not the applet's:
        // localizeInt("{0} items", 1200) gives 1,200 items in an English default locale.
        return MessageFormat.format(localize(pattern), args);
    }

    public String localizeInt(String pattern, int value)
    {
        return localizeArgs(pattern, new Object[] { value });
    }

    public String localizeIntPair(String pattern, int first, int second)
    {
        return localizeArgs(pattern, new Object[] { first, second });
    }

    public String localizeString(String pattern, String value)
    {
        return localizeArgs(pattern, new Object[] { value });
    }

    public boolean isRightToLeft()
    {
        return !ComponentOrientation.getOrientation(getLocale()).isLeftToRight();
    }

    public String format(double value)
    {
        // A default NumberFormat keeps at most three fraction digits: 2.0/3 gives 0.667 in an
        // English locale.
        return NumberFormat.getInstance(getLocale()).format(value);
    }

    public String format(double value, int digits)
    {
        return format(value, digits, false);
    }

    /**
     * Always shows the given number of fraction digits; truncate cuts the rest off instead of
     * rounding.
     */
    public String format(double value, int digits, boolean truncate)
    {
        NumberFormat numbers = NumberFormat.getInstance(getLocale());
        numbers.setMinimumFractionDigits(digits);
        numbers.setMaximumFractionDigits(digits);
        // For value 1.25 and one digit, half up gives 1.3 and truncation 1.2; DOWN goes toward
        // zero, so -1.25 gives -1.2.
        numbers.setRoundingMode(truncate ? RoundingMode.DOWN : RoundingMode.HALF_UP);
        return numbers.format(value);
    }

    public String format(double value, String suffix)
    {
        return format(value) + suffix;
    }

    /**
     * A canvas on a copy of the offscreen graphics, for measuring text.
     */
    public GraphicsCanvas getCanvas()
    {
        // create() gives a separate context, so colour or font set on this canvas leave
        // offscreenGraphics as it was; before init it is null and this fails.
        return new GraphicsCanvas(offscreenGraphics.create());
    }

    // AWT events -----------------------------------------------------------------

    private final void route(MouseEvent e, int type)
    {
        // Only the position, alt, control and event type go on; shift, meta, button and wheel
        // rotation are dropped.
        rootDispatcher.handleMouse(new MouseState(e.getX(), e.getY(), e.isAltDown(),
            e.isControlDown(), type));
    }

    public void mousePressed(MouseEvent e)
    {
        route(e, MouseState.MOUSE_PRESSED);
    }

    public void mouseReleased(MouseEvent e)
    {
        route(e, MouseState.MOUSE_RELEASED);
    }

    public void mouseClicked(MouseEvent e)
    {
        route(e, MouseState.MOUSE_CLICKED);
    }

    public void mouseEntered(MouseEvent e)
    {
        route(e, MouseState.MOUSE_ENTERED);
    }

    public void mouseExited(MouseEvent e)
    {
        route(e, MouseState.MOUSE_EXITED);
    }

    public void mouseDragged(MouseEvent e)
    {
        route(e, MouseState.MOUSE_DRAGGED);
    }

    public void mouseMoved(MouseEvent e)
    {
        route(e, MouseState.MOUSE_MOVED);
    }

    public void mouseWheelMoved(MouseWheelEvent e)
    {
        route(e, MouseState.MOUSE_WHEEL);
    }

    public void keyPressed(KeyEvent e)
    {
        // Only presses are handed on; releases and typed characters are ignored.
        eventManager.handleKey(new KeyInput(e));
    }

    public void keyReleased(KeyEvent e)
    {}

    public void keyTyped(KeyEvent e)
    {}

    public void focusGained(FocusEvent e)
    {
        focused = true;
        eventManager.restoreFocus();
    }

    public void focusLost(FocusEvent e)
    {
        focused = false;
        eventManager.disableFocus();
    }
}
