/*
 * Draws a square toggle box with a text label beside it. A mouse press flips the checked state
 * when the box is enabled, then tells every registered ToggleListener. setupComponent must run
 * before draw, because it builds the box rectangle and the TextLabel from the current width,
 * height, font and reading direction. computePreferredSize measures the same box, gap and text, so
 * a layout can size the component before setup. Draw reads the enabled and checked flags each
 * time, so once the component is initialized the setters only need to request a redraw.
 */
package matti.gui.control;

import java.util.Enumeration;

import matti.geometry.IntPair;
import matti.geometry.Point;
import matti.geometry.Rect;
import matti.gui.Border;
import matti.gui.Dimensioned;
import matti.gui.GraphicsCanvas;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MComponent;
import matti.gui.MFont;
import matti.gui.plot.TextLabel;
import matti.util.ListUtil;
import matti.util.ObjectList;

/*
 * Checkbox-style component, visually similar to a check-box
 * (see also IconCheckBox).
 */
public class CheckBox extends Dimensioned
{
  // event listeners
  protected ObjectList listeners = new ObjectList();

  // state
  protected boolean enabled = true;
  /**
   * Changed by mousePressed or by setChecked, but only the mouse path notifies listeners.
   */
  protected boolean checked = false;

  // layout
  protected Rect box;
  /**
   * Side length of the square box in pixels; together with boxGap it fixes where the label starts.
   */
  protected int boxSize = 16;
  protected TextLabel label;
  protected String text = "";

  // colors
  protected MColor onColor = MColor.BLUE;
  protected MColor offColor = MColor.GRAY;

  // spacing
  protected int boxGap = 6;
  protected int padding = 4;

  // listeners ------------------------------------------------------------------
  public void addListener(ToggleListener listener)
  {
    listeners.add(listener);
  }

  // drawing --------------------------------------------------------------------
  @Override
  public void draw(GraphicsCanvas g)
  {
    // fill the box, white when enabled and black when disabled
    g.setColor(enabled ? MColor.WHITE : MColor.BLACK);
    g.fillRect(box);

    if (checked) {
      // checked graphic
      g.setColor(MColor.BLUE);
      // Inset by 2 pixels on each side so both diagonals of the cross stay inside the bevel drawn
      // afterwards.
      Rect crossRect = box.getInflated(-2, -2);
      g.drawThickLinePoints(crossRect.getMinCorner(),
          crossRect.getMaxCorner(), 2);
      g.drawThickLinePoints(crossRect.getCornerMaxXMinY(),
          crossRect.getCornerMinXMaxY(), 2);
    }
    // Drawn after the fill and the cross so the bevel edge lies on top of them.
    g.drawBevel(box, false);

    // draw label
    label.setNormalColor(enabled ? onColor : offColor);
    label.draw(g);
  }

  // accessors ------------------------------------------------------------------
  public boolean isChecked()
  {
    return checked;
  }

  private final int totalBoxWidth()
  {
    return boxSize + boxGap;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  // mouse events ---------------------------------------------------------------
  @Override
  public void mousePressed(Point loc)
  {
    if (enabled) {
      // The flag is flipped before notifying, so listeners read the new value through isChecked.
      checked = !checked;
      requestRedraw();
      notifyListeners();
    }
  }

  // notifications --------------------------------------------------------------
  private final void notifyListeners()
  {
    for (Enumeration enumeration =
        listeners.enumerate(); enumeration.hasMoreElements();)
      ((ToggleListener) enumeration.nextElement()).onToggle(this);
  }

  // setup ----------------------------------------------------------------------

  public void setEnabledState(boolean enabledState)
  {
    enabled = enabledState;

    // Before setup nothing is on screen yet, and setupComponent and draw read the flag later.
    if (isInitialized()) {
      requestRedraw();
    }
  }

  public void setOffColor(MColor offColor)
  {
    this.offColor = offColor;
  }

  public void setOnColor(MColor onColor)
  {
    this.onColor = onColor;
  }

  @Override
  public void setFont(MFont font)
  {
    super.setFont(font);

    if (label != null) {
      label.setFont(font);
    }
  }

  public void setChecked(boolean checked)
  {
    this.checked = checked;

    if (isInitialized()) {
      requestRedraw();
    }
  }

  // setup ----------------------------------------------------------------------
  @Override
  protected void setupComponent()
  {
    boolean onLeft = !getApplet().isRightToLeft();

    setBorder(Border.NONE);

    // set background color
    if (getParent() != null) {
      setBackgroundColor(getParent().getBackgroundColor());
    } else {
      setBackgroundColor(new MColor(getApplet().getBackground()));
    }

    // setup checkbox box
    int boxXPos = onLeft ? 1 : width - boxSize - 1;
    // The box is aligned to the bottom: height 20 with boxSize 16 gives y 4. In right-to-left mode
    // it sits at the right edge, so width 120 gives x 120 - 16 - 1 = 103.
    int boxYPos = ListUtil.clampNonNegative(height - boxSize);
    box = new Rect(boxXPos, boxYPos, boxSize, boxSize);

    // show label
    int labelWidth = width - totalBoxWidth();
    // The label height is the line height plus padding, as in computePreferredSize.
    int labelHeight = getLineHeight() + padding;

    // Left to right, the label starts after box and gap (x 22 with the defaults) and is width - 22
    // wide. Right to left, it starts at 0 and ends where the gap begins.
    int labelXPos = onLeft ? totalBoxWidth() : 0;
    int labelYPos = ListUtil.clampNonNegative(height - labelHeight);

    label =
        new TextLabel(text, labelXPos, labelYPos, labelWidth, labelHeight);
    label.setBoxHidden(false);
    label.setNormalColor(enabled ? onColor : offColor);
    // Copies the current font here, because setFont could not reach the label before it existed.
    label.setFont(getFont());

    if (onLeft) {
      label.reset();
    } else {
      label.alignLeading();
    }
    addDrawable(label);
  }

  @Override
  public IntPair computePreferredSize()
  {
    MApplet app = getApplet();
    GraphicsCanvas graphics = app.getCanvas();
    // Puts the component font on the applet's shared canvas so that measureText and getLineHeight
    // match what the label will draw.
    graphics.setStyledFont(getFont());

    int labelWidth = graphics.measureText(app.localize(text));

    // Example: text measuring 80 pixels and a line height of 14 give 80 + 16 + 6 = 102 wide by 14
    // + 4 = 18 high.
    int width = labelWidth + totalBoxWidth();
    int height = graphics.getLineHeight() + padding;

    return new IntPair(width, height);
  }

  /**
   * Instantiates a new check box.
   *
   * @param app
   *            the app
   * @param text
   *            the text
   */
  public CheckBox(MApplet app, String text)
  {
    super(app);
    this.text = text;
  }

  /**
   * Instantiates a new check box.
   *
   * @param parent
   *            the parent
   * @param text
   *            the text
   */
  public CheckBox(MComponent parent, String text)
  {
    super(parent);
    this.text = text;
  }
}
