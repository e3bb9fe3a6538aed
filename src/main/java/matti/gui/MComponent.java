/*
 * A rectangular element in a tree of components rooted at an `MApplet`, which paints itself into a
 * back buffer and reaches the screen through the root. A root component clips its buffer from the
 * applet's offscreen graphics, and a child clips its buffer from its parent's buffer at its own
 * origin, so child origins are relative to the parent. The expected order is: construct (this
 * registers with the applet or the parent), set bounds, then `initialize`, which builds the
 * buffers, runs `setupComponent`, initializes the children and chains their event routers, then
 * redraws. `paintTree` clears the buffer and then draws, in order, the drawables, the scroll bar,
 * the border and the children; `flush` walks up to the root, which copies the applet's offscreen
 * image to the screen. `destroy` releases the graphics contexts recursively, and `setBounds`
 * rebuilds them for the new rectangle.
 */
package matti.gui;

import java.awt.Graphics;
import java.awt.Image;
import java.util.Enumeration;

import matti.Geometry;
import matti.geometry.Point;
import matti.geometry.Rect;
import matti.gui.event.CursorType;
import matti.gui.event.EventRouter;
import matti.gui.event.FocusEvent;
import matti.gui.event.FocusListener;
import matti.gui.event.FocusListenerList;
import matti.gui.event.ScrollBar;
import matti.gui.plot.TextLabel;
import matti.util.ListUtil;
import matti.util.ObjectEnumeration;
import matti.util.ObjectList;

public class MComponent extends Geometry
{
    /**
     * Set by both constructors (a child takes its parent's applet), so it is non-null for any
     * constructed component.
     */
    MApplet applet = null;

    MComponent parent = null;

    /**
     * Routes events for this component. `initialize` adds each child's router to this one, and the
     * root's router to the applet's root dispatcher.
     */
    EventRouter dispatcher = null;

    /**
     * Created on the first `addHandler` call; until then `handleFocusEvent` returns false.
     */
    FocusListenerList eventHandlers = null;

    /**
     * True only between `initialize` and `destroy`. Painting, flushing and the full `setBounds`
     * and visibility paths all check it.
     */
    boolean initialized = false;

    boolean destroyed = false;

    private ObjectList children = new ObjectList();

    /**
     * Position within the parent's coordinates (or the applet's, for a root), since buffers are
     * created at this offset from the parent's buffer.
     */
    protected int originX;

    protected int originY;

    protected int width;

    protected int height;

    /**
     * The scroll bar. When null, the component is not scrollable, and every scroll method does
     * nothing.
     */
    private ScrollBar viewport;

    private MColor scrollBarColor = MColor.SCROLLBAR;

    private boolean visible = true;

    private Border border = Border.RAISED;

    private boolean pressed = false;

    private boolean highlighted = false;

    private MColor foregroundColor = MColor.DARK;

    private MColor backgroundColor = MColor.LIGHT;

    private MColor borderColor = MColor.DARK;

    private MFont font = null;

    /**
     * Optional background image. When it is set, `prepareBuffer` copies it into the buffer instead
     * of filling with the background color.
     */
    private Image backgroundImage = null;

    private Graphics imageGraphics = null;

    /**
     * The applet's single offscreen image, shared down the whole tree; each `backBuffer` is a
     * clipped context onto it.
     */
    private Image offscreenImage = null;

    private Graphics backBuffer = null;

    /**
     * Created only for a root component; children leave it null and reach the screen through the
     * root in `flush`.
     */
    private Graphics screenGraphics = null;

    private boolean fillBackground = true;

    private ObjectList drawables = new ObjectList();

    private boolean suspended = false;

    private boolean altDown = false;

    private boolean ctrlDown = false;

    // when set, flushing asks the applet to repaint instead of copying the buffer directly
    static boolean useRepaint = false;

    /**
     * Null is ignored. A `TextLabel` is also attached to this component's applet.
     */
    public void addDrawable(Drawable d)
    {
        if (d != null) {
            drawables.addIfAbsent(d);
            insertDrawable(d);
            if (d instanceof TextLabel) {
                ((TextLabel) d).attach(applet);
            }
        }
    }

    /**
     * Sizes the new image from the current width and height, so call it after the bounds are set.
     * The image starts filled with the background color.
     */
    public void createBackgroundBuffer()
    {
        if (imageGraphics != null) {
            imageGraphics.dispose();
        }
        setBackgroundImage(new ImageSource(applet.createImage(width, height)));
        imageGraphics.setColor(getBackgroundColor().toColor());
        imageGraphics.fillRect(0, 0, width, height);
    }

    /**
     * If `getGraphics` throws, the exception is only printed in debug mode.
     */
    public void setBackgroundImage(ImageSource img)
    {
        if (imageGraphics != null) {
            imageGraphics.dispose();
        }
        this.backgroundImage = img.image;
        try {
            this.imageGraphics = backgroundImage.getGraphics();
        }
        catch (Exception e) {
            if (applet.debug) {
                System.out
                    .println("DEBUG:: caught exception at: MComponent.addBackgroundImage(MImage)!\n"
                        + e.getMessage());
            }
        }
    }

    public void addHandler(FocusListener listener)
    {
        if (eventHandlers == null) {
            eventHandlers = new FocusListenerList();
        }
        eventHandlers.addListener(listener);
    }

    /**
     * Tests the point against the rectangle at the component's origin, so the point must be in the
     * parent's coordinates, not the component's own.
     */
    public boolean contains(Point point)
    {
        Rect rect = new Rect(originX, originY, width, height);
        return rect.contains(point);
    }

    /**
     * Clears `initialized` first so paint and flush calls made during teardown do nothing.
     * Children are destroyed recursively, and `destroyed` is set only at the end.
     */
    public synchronized void destroy()
    {
        initialized = false;
        try {
            if (screenGraphics != null) {
                screenGraphics.dispose();
                screenGraphics = null;
            }
            if (backBuffer != null) {
                backBuffer.dispose();
                backBuffer = null;
            }
            disposeBuffers();
        }
        catch (Exception e) {
            if (applet.debug) {
                System.out
                    .println("DEBUG:: caught exception at: MComponent.destroy()!\n"
                        + e.getMessage());
            }
        }
        Enumeration e = children.enumerate();
        while (e.hasMoreElements()) {
            MComponent child = (MComponent) e.nextElement();
            child.destroy();
        }
        destroyed = true;
    }

    protected String formatDouble(double value)
    {
        return applet.format(value);
    }

    protected String formatDoubleDigits(double value, int digits)
    {
        return applet.format(value, digits);
    }

    protected String formatDoubleDigitsFlag(double value, int digits,
        boolean truncate)
    {
        return applet.format(value, digits, truncate);
    }

    protected String formatDoubleWithSuffix(double value, String suffix)
    {
        return applet.format(value, suffix);
    }

    /**
     * Paints the whole subtree and then flushes it to the screen.
     */
    public final synchronized void requestRedraw()
    {
        paintTree(true);
    }

    protected void draw(GraphicsCanvas canvas)
    {
        drawDrawables(canvas);
    }

    /**
     * Only the outermost call passes `direct` as true; children are painted with false, so a
     * redraw flushes once, after every child is in the buffer. The flush still runs when this
     * component is hidden or not yet initialized, and `flush` applies its own checks.
     */
    protected void paintTree(boolean direct)
    {
        if (visible && initialized && !destroyed) {
            GraphicsCanvas canvas = prepareBuffer(fillBackground);
            if (canvas == null || !canvas.isReady()) {
                System.out.println("Trying to draw into an invalid graphics context");
                return;
            }
            // The content is drawn shifted by the scroll offset. Translating by the negated offset
            // afterwards puts the scroll bar and border back at fixed positions; for an offset of
            // (10, 20), the second translation is by (-10, -20).
            Point scrollOffset = new Point(0, 0);
            if (viewport != null) {
                scrollOffset = viewport.getScrollOffset();
                canvas.translateTo(scrollOffset);
            }
            draw(canvas);
            if (viewport != null) {
                canvas.translateTo(scrollOffset.scaled(-1));
                viewport.paint(canvas);
            }
            border.paint(canvas, this);
            Enumeration e = children.enumerate();
            while (e.hasMoreElements()) {
                MComponent child = (MComponent)e.nextElement();
                child.paintTree(false);
            }
        }
        if (direct) {
            flush();
        }
    }

    /**
     * Skips any drawable whose `isVisible` is false.
     */
    protected final void drawDrawables(GraphicsCanvas gc)
    {
        Enumeration e = drawables.getIterator();
        while (e.hasMoreElements()) {
            Drawable d = (Drawable)e.nextElement();
            if (d.isVisible()) {
                d.draw(gc);
            }
        }
    }

    public MColor getBackgroundColor()
    {
        return backgroundColor;
    }

    protected GraphicsCanvas createGraphics()
    {
        return prepareGraphics(true);
    }

    /**
     * Draws into the background image rather than the back buffer, so `imageGraphics` must exist
     * first, through `createBackgroundBuffer` or `setBackgroundImage`. Digit numbering is turned
     * on unless the applet is right-to-left.
     */
    protected GraphicsCanvas prepareGraphics(boolean clear)
    {
        imageGraphics.setColor(getBackgroundColor().toColor());
        if (clear) {
            imageGraphics.fillRect(0, 0, width, height);
        }
        imageGraphics.setFont(font);
        GraphicsCanvas gc = new GraphicsCanvas(imageGraphics);
        gc.setNumbering(!applet.isRightToLeft());
        return gc;
    }

    public Border getBorder()
    {
        return border;
    }

    public MColor getBorderColor()
    {
        return borderColor;
    }

    public MColor getForegroundColor()
    {
        return foregroundColor;
    }

    protected GraphicsCanvas getBufferGraphics()
    {
        return prepareBuffer(true);
    }

    /**
     * Before `initialize`, `backBuffer` is null and the returned canvas wraps null; `paintTree`
     * checks `isReady` before drawing with it. When clearing, a background image takes priority
     * over the fill color.
     */
    protected GraphicsCanvas prepareBuffer(boolean clear)
    {
        if (backBuffer != null) {
            backBuffer.setColor(getBackgroundColor().toColor());
            if (clear) {
                if (backgroundImage != null) {
                    backBuffer.drawImage(backgroundImage, 0, 0, null);
                }
                else {
                    backBuffer.fillRect(0, 0, width, height);
                }
            }
            backBuffer.setFont(font);
        }
        GraphicsCanvas gc = new GraphicsCanvas(backBuffer);
        gc.setNumbering(!applet.isRightToLeft());
        return gc;
    }

    public Rect getBounds()
    {
        return new Rect(originX, originY, width, height);
    }

    public Point getPosition()
    {
        return new Point(originX, originY);
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    /**
     * The line height of the current font.
     */
    public int getLineHeight()
    {
        // Passes false so measuring text does not clear the buffer; the buffer's font is still
        // set, so the result reflects the component's font.
        GraphicsCanvas gc = prepareBuffer(false);
        return gc.getLineHeight();
    }

    public int getStringWidth(String str)
    {
        GraphicsCanvas gc = prepareBuffer(false);
        return gc.measureText(str);
    }

    public MComponent getParent()
    {
        return parent;
    }

    public MFont getFont()
    {
        return font;
    }

    public ImageSource loadImage(String name)
    {
        return applet.loadImage(this, name);
    }

    public ObjectEnumeration enumerateDrawables()
    {
        return drawables.enumerate();
    }

    public ObjectEnumeration enumerateDrawablesReversed()
    {
        return drawables.getIterator();
    }

    public MApplet getApplet()
    {
        return applet;
    }
    
    protected int getDrawableCount()
    {
        return drawables.size();
    }
    
    protected Drawable getDrawable(int index)
    {
        return (Drawable)drawables.elementAt(index);
    }

    /**
     * With a scroll bar, width and height come from the scroll bar's content width and height
     * rather than the component size.
     */
    public Rect getViewportBounds()
    {
        if (viewport != null) {
            return new Rect(originX, originY, viewport.getContentWidth(),
                viewport.getContentHeight());
        }
        return getBounds();
    }

    public Point getScrollOffset()
    {
        if (viewport != null) {
            return viewport.getScrollOffset();
        }
        return new Point(0, 0);
    }

    public boolean hasBorder()
    {
        return border.getType() != Border.TYPE_NONE;
    }

    /**
     * Only false has an effect, setting the border to none; true leaves the current border in
     * place.
     */
    public void setBorderEnabled(boolean flag)
    {
        if (!flag) {
            setBorder(Border.NONE);
        }
    }

    /**
     * Sets the border to the single-line flat style.
     */
    public void clearBorder()
    {
        setBorder(Border.FLAT);
    }

    public boolean hasRaisedBorder()
    {
        return border.getType() == Border.TYPE_RAISED;
    }

    /**
     * False selects the sunken border, not no border.
     */
    public void setBorderRaised(boolean flag)
    {
        setBorder(flag ? Border.RAISED : Border.SUNKEN);
    }

    public boolean hasViewport()
    {
        return viewport != null;
    }

    /**
     * A root clips both its screen and buffer contexts from the applet's at its origin and size; a
     * child clips from its parent's buffer, so the parent must be initialized before its children.
     * This method does that by initializing children after itself.
     */
    public void initialize()
    {
        initialized = false;
        destroyed = false;
        if (parent == null) {
            screenGraphics = applet.screenGraphics.create(originX, originY, width, height);
            offscreenImage = applet.offscreenImage;
            backBuffer = applet.offscreenGraphics.create(originX, originY, width, height);
        }
        else {
            offscreenImage = parent.offscreenImage;
            backBuffer = parent.backBuffer.create(originX, originY, width, height);
        }
        // Any font already set is kept; otherwise a 16-point plain TimesRoman is used.
        font = (font == null ? new MFont("TimesRoman", MFont.PLAIN, 16) : font);
        // Set before `setupComponent` so that the `requestRedraw` call inside it actually paints.
        initialized = true;
        if (!destroyed) {
            try {
                setupComponent();
            }
            catch (Exception e) {
                if (applet.debug) {
                    System.out
                        .println("DEBUG:: caught exception at: MComponent.initialize()!\n"
                            + e.getMessage());
                    (new Exception()).printStackTrace();
                }
            }
        }
        // A hidden parent hides each child before the child initializes, and each child's router
        // joins this component's router.
        Enumeration e = children.enumerate();
        while (e.hasMoreElements()) {
            MComponent child = (MComponent)e.nextElement();
            if (!visible) {
                child.setShown(false);
            }
            child.initialize();
            dispatcher.addChild(child.dispatcher);
        }
        if (viewport != null) {
            dispatcher.setScrollBar(viewport);
        }
        // Only a root router is added to the applet's root dispatcher; child routers are reached
        // through their parents.
        if (applet.handlesEvents()) {
            if (parent == null) {
                applet.rootDispatcher.addChild(dispatcher);
            }
        }
        requestRedraw();
    }

    public boolean isHighlighted()
    {
        return highlighted;
    }

    public boolean isInitialized()
    {
        return initialized;
    }

    public boolean isPressed()
    {
        return pressed;
    }

    public boolean isShown()
    {
        return visible;
    }

    public void setLocation(Point p)
    {
        setBounds(p.x, p.y, width, height);
    }

    public void addDrawableAt(Drawable d)
    {
        ListUtil.addItem(drawables, d);
    }

    public void insertDrawable(Drawable d)
    {
        ListUtil.insertItem(drawables, d);
    }

    // keeps the point inside the area not covered by the border
    public Point clampToBounds(Point p)
    {
        int x = (p.x < border.getLeft() ? border.getLeft() : p.x > width
            - border.getRight() ? width - border.getRight() : p.x);
        int y = (p.y < border.getTop() ? border.getTop() : p.y > height
            - border.getBottom() ? height - border.getBottom() : p.y);
        return new Point(x, y);
    }

    /**
     * Paints the subtree into any given `Graphics` instead of the back buffers, so it works
     * without `initialize`. It always fills the background, skips hidden children, and passes each
     * child the clipped context so the child's origin is relative to this component.
     */
    public void paintTo(Graphics g)
    {
        Graphics fg = g.create(originX, originY, width, height);
        GraphicsCanvas canvas = new GraphicsCanvas(fg);
        canvas.setStyledFont(font);
        canvas.setColor(backgroundColor);
        canvas.fillRect(new Rect(0, 0, width, height));
        // A `PlotPanel` is exposed to the canvas as its view.
        if (this instanceof PlotPanel) {
            canvas.view = (PlotPanel) this;
        }
        Point scrollOffset = new Point(0, 0);
        if (viewport != null) {
            scrollOffset = viewport.getScrollOffset();
            canvas.translateTo(scrollOffset);
        }
        draw(canvas);
        if (viewport != null) {
            canvas.translateTo(scrollOffset.scaled(-1));
            viewport.paint(canvas);
        }
        border.paint(canvas, this);
        Enumeration e = children.enumerate();
        while (e.hasMoreElements()) {
            MComponent child = (MComponent)e.nextElement();
            if (child.isShown()) {
                child.paintTo(fg);
            }
        }
        fg.dispose();
    }

    public boolean handleFocusEvent(FocusEvent e)
    {
        if (eventHandlers == null) {
            return false;
        }
        return eventHandlers.fireFocusEvent(e);
    }

    public void clearDrawables()
    {
        drawables.clearAll();
    }

    public void removeDrawable(Drawable d)
    {
        drawables.remove(d);
    }

    /**
     * Releases only the background image and its graphics. The back buffer and screen contexts are
     * released in `destroy`.
     */
    public void disposeBuffers()
    {
        if (imageGraphics != null) {
            imageGraphics.dispose();
        }
        imageGraphics = null;
        backgroundImage = null;
    }

    public void removeHandler(FocusListener listener)
    {
        if (eventHandlers != null) {
            eventHandlers.removeListener(listener);
        }
    }

    /**
     * A child delegates to its parent until the root is reached. The root draws the whole shared
     * offscreen image at (-originX, -originY), because its screen context starts at its origin;
     * with originX = 10, image column 10 lands on the root's column 0.
     */
    protected void flush()
    {
        if (!initialized || destroyed || suspended) {
            return;
        }
        if (parent != null) {
            parent.flush();
            return;
        }
        if (visible && backBuffer != null) {
            if (useRepaint) {
                getApplet().repaint();
            }
            else {
                screenGraphics.drawImage(offscreenImage, -originX, -originY,
                    null);
            }
        }
    }

    /**
     * Applies to the whole subtree. While suspended, `flush` does nothing, but painting into the
     * buffers still happens.
     */
    public void setSuspended(boolean flag)
    {
        suspended = flag;
        Enumeration e = children.enumerate();
        while (e.hasMoreElements()) {
            MComponent child = (MComponent)e.nextElement();
            child.setSuspended(flag);
        }
    }

    public void setCursor(CursorType c)
    {
        applet.setCursor(c);
    }

    public void setSize(int w, int h)
    {
        setBounds(originX, originY, w, h);
    }

    public void refresh()
    {
        requestRedraw();
    }

    public void setViewportPosition(Point point)
    {
        if (viewport != null) {
            viewport.scrollTo(point);
        }
    }

    public void resetViewport()
    {
        if (viewport != null) {
            viewport.scrollTo(new Point(0, 0));
        }
    }

    public void scrollTo(Point p)
    {
        if (viewport != null) {
            // Centers p in the view: with width 200 and height 100, point (300, 300) scrolls to
            // (200, 250).
            p = p.minus(ListUtil.half(width), ListUtil.half(height));
            viewport.scrollTo(p);
        }
    }

    /**
     * Scrolls to the content's far corner: its width and height.
     */
    public void scrollToEnd()
    {
        if (viewport != null) {
            viewport.scrollTo(new Point(viewport.getContentWidth(), viewport
                    .getContentHeight()));
        }
    }

    public void setBackgroundColor(MColor color)
    {
        backgroundColor = color;
    }

    /**
     * Null throws. With a scroll bar present, the scroll bar is laid out again after every border
     * change.
     */
    public void setBorder(Border border)
    {
        if (border == null) {
            throw new IllegalArgumentException("Border cannot be null");
        }
        this.border = border;
        if (viewport != null) {
            viewport.layout();
        }
    }

    public void setBorderColor(MColor color)
    {
        borderColor = color;
    }

    /**
     * Once initialized, the component is hidden while still at its old rectangle, which paints the
     * background over the old area. Its buffers are then rebuilt at the new rectangle, and showing
     * it again repaints it there. `onBoundsChanged` runs only when the size changes, not for a
     * move alone. Before `initialize`, the values are only stored.
     */
    public void setBounds(int x, int y, int w, int h)
    {
        if (initialized) {
            boolean wasVisible = visible;
            if (wasVisible) {
                setShown(false);
            }
            boolean sized = (w != width || h != height);
            originX = x;
            originY = y;
            width = w;
            height = h;
            if (sized) {
                onBoundsChanged();
            }
            rebuildBuffers();
            if (wasVisible) {
                setShown(true);
            }
        }
        else {
            originX = x;
            originY = y;
            width = w;
            height = h;
        }
    }

    public void setBounds(Rect rect)
    {
        setBounds(rect.x, rect.y, rect.width, rect.height);
    }

    public void setForegroundColor(MColor color)
    {
        foregroundColor = color;
    }

    public boolean isAppReady()
    {
        return applet.isReady();
    }

    public boolean isAppFocused()
    {
        return applet.isFocused();
    }

    public void setFillBackground(boolean flag)
    {
        fillBackground = flag;
    }

    public void setFont(MFont font)
    {
        this.font = font;
    }

    public boolean isAppLoading()
    {
        return applet.isLoading();
    }

    public void setState(boolean p, boolean h)
    {
        pressed = p;
        highlighted = h;
    }

    /**
     * The modifier keys held with the last mouse event the component received.
     */
    public void setModifiers(boolean alt, boolean ctrl)
    {
        altDown = alt;
        ctrlDown = ctrl;
    }

    public void setEventsEnabled(boolean flag)
    {
        dispatcher.setRepaintOnChange(flag);
    }

    /**
     * With width 200 and height 100, content of 300×80 makes the component scrollable and sizes
     * the scroll bar to 300×80; content of 150×90 fits and removes the scroll bar.
     */
    public void ensureViewport(int contentWidth, int contentHeight)
    {
        if (width >= contentWidth && height >= contentHeight) {
            setScrollable(false);
        }
        else {
            setScrollable(true);
            viewport.setSize(contentWidth, contentHeight);
        }
    }

    public void setScrollBarColor(MColor color)
    {
        scrollBarColor = color;
    }

    /**
     * Keeps an existing scroll bar rather than replacing it. The router is updated only if one
     * exists, which both constructors ensure.
     */
    private final void setScrollable(boolean flag)
    {
        if (flag) {
            if (viewport == null) {
                viewport = new ScrollBar(this, scrollBarColor);
            }
            if (dispatcher != null) {
                dispatcher.setScrollBar(viewport);
            }
        }
        else {
            viewport = null;
            if (dispatcher != null) {
                dispatcher.setScrollBar(null);
            }
        }
    }

    public void notifyApp()
    {
        applet.notifyChange();
    }

    /**
     * Default setup only redraws; subclasses override it to lay out content once buffers exist.
     */
    protected void setupComponent()
    {
        requestRedraw();
    }

    public void setShown(boolean flag)
    {
        applyVisibility(flag, true);
    }
    
    /**
     * Children are visited first with `layout` false, so they only record the flag, and only the
     * outermost call paints. Exceptions from a child are only printed in debug mode.
     */
    protected void applyVisibility(boolean flag, boolean layout)
    {
        Enumeration e = children.enumerate();
        while (e.hasMoreElements()) {
            try {
                MComponent child = (MComponent)e.nextElement();
                child.applyVisibility(flag, false);
            }
            catch (Exception ex) {
                if (applet.debug) {
                    System.out
                        .println("DEBUG:: caught exception at: MComponent.setVisible(boolean,boolean)!\n"
                            + ex.getMessage());
                }
            }
        }
        // Before `initialize` or after `destroy`, only the flag is recorded.
        if (!initialized || destroyed) {
            visible = flag;
            return;
        }
        // Hiding the component that has focus clears the applet's cursor.
        if (!flag && getApplet().eventManager.getFocused() == this) {
            getApplet().setCursor((CursorType)null);
        }
        if (!layout) {
            visible = flag;
            return;
        }
        // Hiding a visible component fills its area with the parent's background color, or the
        // applet's for a root. The buffer is copied to the screen immediately only when this
        // component has a screen context, which is only true for a root.
        if (!flag && visible) {
            visible = false;
            MColor bkg = (parent != null ? parent.backgroundColor
                : new MColor(applet.getBackground()));
            GraphicsCanvas gc = prepareBuffer(false);
            gc.setColor(bkg);
            gc.fillRect(new Rect(0, 0, width, height));
            if (screenGraphics != null) {
                screenGraphics.drawImage(offscreenImage, -originX, -originY,
                    null);
            }
        }
        else {
            // Covers showing and re-hiding an already hidden component; `paintTree` skips drawing
            // when hidden but still flushes.
            visible = flag;
            requestRedraw();
        }
    }

    protected void onBoundsChanged()
    {}

    /**
     * Exceptions from disposing the old contexts are ignored. A child's buffer is recreated only
     * once its parent has the shared offscreen image, which happens when the parent is
     * initialized.
     */
    private final void rebuildBuffers()
    {
        try {
            if (screenGraphics != null) {
                screenGraphics.dispose();
            }
            if (backBuffer != null) {
                backBuffer.dispose();
            }
        }
        catch (Exception e) {}
        if (parent == null) {
            screenGraphics = applet.screenGraphics.create(originX, originY, width, height);
            backBuffer = applet.offscreenGraphics.create(originX, originY, width, height);
        }
        else if (parent.offscreenImage != null) {
            backBuffer = parent.backBuffer.create(originX, originY, width, height);
        }
    }

    /**
     * A root component: it is registered in the applet's component list and starts at zero size
     * until bounds are set.
     */
    public MComponent(MApplet context)
    {
        applet = context;
        applet.components.add(this);
        dispatcher = new EventRouter(this);
        originX = originY = width = height = 0;
    }

    /**
     * A child component: it takes its parent's applet, is appended to the parent's children (which
     * sets its place in paint and initialize order), and starts at zero size.
     */
    public MComponent(MComponent parent)
    {
        this.parent = parent;
        applet = parent.applet;
        parent.children.add(this);
        dispatcher = new EventRouter(this);
        originX = originY = width = height = 0;
    }
}
