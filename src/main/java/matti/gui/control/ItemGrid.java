/*
 * Lays ButtonGraphic items out in rows with a set number of columns. Mouse moves, presses and
 * releases become hover and pressed states on the items, and presses and releases are reported to
 * ButtonListeners. Items are kept both in the items list, which fixes their grid order, and as
 * drawables of the component. setupComponent calls layoutItems, so cell size, gaps, margins and
 * columns should be set before it; after later changes, layoutItems must be called again. In
 * single-select mode, a released button stays pressed and marks the selection.
 */
package matti.gui.control;

import java.util.Enumeration;

import matti.geometry.Point;
import matti.geometry.Rect;
import matti.gui.Border;
import matti.gui.Dimensioned;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MComponent;
import matti.util.ObjectEnumeration;
import matti.util.ObjectList;

/*
 * Grid of ButtonGraphic components.
 */
public class ItemGrid extends Dimensioned
{
  // event listeners
  private ObjectList listeners = new ObjectList();

  // grid state
  protected ObjectList items = new ObjectList();

  // layout
  int cellWidth = 30;
  /**
   * The constructors overwrite both cell sizes through setCellSize; the shorter constructors pass
   * 35 by 35.
   */
  int cellHeight = 30;
  private int horizontalGap = 2;
  private int verticalGap = 2;
  private int leftMargin = 0;
  private int topMargin = 0;

  // state
  private int columns = 1;
  /**
   * When set, layoutItems puts every item in one row by using the item count as the column count.
   */
  private boolean autoColumns = false;
  private boolean singleSelect = false;
  private boolean enabled = true;

  // ButtonGraphic management --------------------------------------------------------
  public void addItem(ButtonGraphic item)
  {
    // The order of this list is the order in which layoutItems fills cells, left to right and then
    // downward.
    items.addIfAbsent(item);
    super.addDrawable(item);
  }

  public void addListener(ButtonListener listener)
  {
    listeners.add(listener);
  }

  public ButtonGraphic getItem(int i)
  {
    return (ButtonGraphic) items.elementAt(i);
  }

  public ObjectEnumeration elements()
  {
    return items.enumerate();
  }

  public int getItemCount()
  {
    return items.size();
  }

  /*
   * Places each ButtonGraphic on the grid according to the specified
   * number of columns.
   */
  public void layoutItems()
  {
    int gridX = getBorder().getLeft();
    int gridY = getBorder().getTop();

    // A single rectangle is moved to each cell in turn and passed to item.set.
    Rect cell = new Rect(0, 0, cellWidth, cellHeight);

    // auto-columns forces width to span across one row
    int i = 0;
    if (autoColumns) {
      columns = items.size();
    }
    for (Enumeration components = items.enumerate(); components
        .hasMoreElements();) {
      ButtonGraphic item = (ButtonGraphic) components.nextElement();
      // Example with 3 columns, 30-pixel cells and 2-pixel gaps: the fifth item (i = 4) lands in
      // row 1, column 1, at x and y 32 beyond the border and margin. Columns must be above zero
      // whenever there are items, because i is divided by it.
      cell.y =
          gridY + topMargin + (cellHeight + verticalGap)
              * (i / columns);
      cell.x =
          gridX + leftMargin + (cellWidth + horizontalGap)
              * (i++ % columns);
      item.set(cell);
    }
  }

  // mouse events---------------------------------------------------------------
  public void mouseExited(Point loc)
  {
    for (Enumeration components = items.enumerate(); components
        .hasMoreElements();)
      ((ButtonGraphic) components.nextElement()).setHovered(false);
    requestRedraw();
  }

  public void mouseMoved(Point loc)
  {
    if (!enabled) {
      return;
    }

    for (Enumeration components = items.enumerate(); components
        .hasMoreElements();) {
      ButtonGraphic button = (ButtonGraphic) components.nextElement();
      // Each item is hovered exactly when it contains the point, so moving off an item clears its
      // highlight.
      button.setHovered(button.contains(loc));
    }
    requestRedraw();
  }

  public void mousePressed(Point loc)
  {
    if (!enabled) {
      return;
    }

    // presses the item under the mouse and releases all others
    for (Enumeration components = items.enumerate(); components
        .hasMoreElements();) {
      ButtonGraphic item = (ButtonGraphic) components.nextElement();
      // This first pass sets the pressed state of every item before any listener runs, so
      // listeners see the new states.
      item.setPressed(item.contains(loc));
    }
    requestRedraw();

    for (Enumeration gridItems = items.enumerate(); gridItems
        .hasMoreElements();) {
      ButtonGraphic item = (ButtonGraphic) gridItems.nextElement();

      // Every item that contains the point is reported to every listener; a point over no item
      // reports nothing.
      if (item.contains(loc)) {
        for (Enumeration enumeration = listeners.enumerate(); enumeration
            .hasMoreElements();) {
          ButtonListener listener =
              ((ButtonListener) enumeration.nextElement());
          listener.buttonPressed(item);
        }
      }
    }
  }

  public void mouseReleased(Point loc)
  {
    if (!enabled) {
      return;
    }

    // In single-select mode, pressed states survive the release, so the last pressed item stays
    // selected.
    if (!singleSelect) {
      for (Enumeration components = items.enumerate(); components
          .hasMoreElements();) {
        ((ButtonGraphic) components.nextElement()).setPressed(false);
      }
    } // multiselect

    requestRedraw();

    for (Enumeration gridItems = items.enumerate(); gridItems
        .hasMoreElements();) {
      ButtonGraphic item = (ButtonGraphic) gridItems.nextElement();

      if (item.contains(loc)) {
        for (Enumeration enumeration = listeners.enumerate(); enumeration
            .hasMoreElements();) {
          ButtonListener listener =
              ((ButtonListener) enumeration.nextElement());
          listener.buttonReleased(item);
        }
      }
    }
  }

  protected void removeItem(ButtonGraphic item)
  {
    items.remove(item);
    super.removeDrawable(item);
  }

  public void deselectAll()
  {
    for (Enumeration components = items.enumerate(); components
        .hasMoreElements();) {
      ButtonGraphic item = (ButtonGraphic) components.nextElement();
      item.setPressed(false);
    }
    requestRedraw();
  }

  public void selectItem(ButtonGraphic selectedItem)
  {
    for (Enumeration components = items.enumerate(); components
        .hasMoreElements();) {
      ButtonGraphic item = (ButtonGraphic) components.nextElement();
      // Presses only the given item and releases all the others; an item that is not in the grid
      // leaves everything released.
      item.setPressed(item == selectedItem);
    }
    requestRedraw();
  }

  // setup ----------------------------------------------------------------------
  public void setCellSize(int width, int height)
  {
    cellWidth = width;
    cellHeight = height;
  }

  public int getCellWidth()
  {
    return cellWidth;
  }

  public int getCellHeight()
  {
    return cellHeight;
  }

  public ButtonGraphic getSelectedItem()
  {
    ButtonGraphic selectedItem = null;

    // Returns null when single-select is off or no item is checked. Otherwise it returns the first
    // checked item in list order, because the loop stops as soon as one is found.
    if (singleSelect) {
      for (Enumeration components = items.enumerate(); components
          .hasMoreElements() && (selectedItem == null);) {

        ButtonGraphic item = (ButtonGraphic) components.nextElement();
        if (item.isChecked()) {
          selectedItem = item;
        }
      }
    }

    return selectedItem;
  }

  public void setItemsEnabled(boolean enabled)
  {
    this.enabled = enabled;

    for (Enumeration components = items.enumerate(); components
        .hasMoreElements();) {

      ButtonGraphic item = (ButtonGraphic) components.nextElement();

      // Clears hover so no highlight stays on while disabled, since mouseMoved then returns early.
      item.setHovered(false);
      item.setEnabled(enabled);
    }
    requestRedraw();
  }

  public void selectInSingleMode(ButtonGraphic selectedItem)
  {
    // Unlike selectItem, this leaves the other items' pressed states unchanged, and the item is
    // also passed to addItem.
    singleSelect = true;

    if (selectedItem != null) {
      selectedItem.setPressed(true);
      addItem(selectedItem);
    }
  }

  public void setSingleSelect(boolean singleSelectEnabled)
  {
    singleSelect = singleSelectEnabled;
  }

  public void enableAutoColumns()
  {
    autoColumns = true;
  }

  public void setColumns(int columns)
  {
    // Takes effect on the next layoutItems call, where enableAutoColumns overrides it.
    this.columns = columns;
  }

  public void setGap(int horizontal, int vertical)
  {
    horizontalGap = horizontal;
    verticalGap = vertical;
  }

  public void setMargin(int left, int top)
  {
    leftMargin = left;
    topMargin = top;
  }

  // Initialization -------------------------------------------------------------
  @Override
  protected void setupComponent()
  {
    layoutItems();
    requestRedraw();
  }

  /**
   * Instantiates a new item grid.
   *
   * @param app
   *            the app
   */
  public ItemGrid(MApplet app)
  {
    // Defaults to 35 by 35 cells in a single column.
    this(app, 35, 35, 1);
  }

  /**
   * Instantiates a new item grid.
   *
   * @param app
   *            the app
   * @param cellWidth
   *            the cell width
   * @param cellHeight
   *            the cell height
   * @param columns
   *            the columns
   */
  public ItemGrid(MApplet app, int cellWidth, int cellHeight,
      int columns)
  {
    super(app);
    setBackgroundColor(MColor.BLACK);
    setBorder(Border.NONE);
    setCellSize(cellWidth, cellHeight);
    this.columns = columns;
  }

  /**
   * Instantiates a new item grid.
   *
   * @param parent
   *            the parent
   */
  public ItemGrid(MComponent parent)
  {
    this(parent, 35, 35, 1);
  }

  /**
   * Instantiates a new item grid.
   *
   * @param parent
   *            the parent
   * @param cellWidth
   *            the cell width
   * @param cellHeight
   *            the cell height
   * @param columns
   *            the columns
   */
  public ItemGrid(MComponent parent, int cellWidth, int cellHeight,
      int columns)
  {
    super(parent);
    setBackgroundColor(MColor.BLACK);
    setBorder(Border.NONE);
    setCellSize(cellWidth, cellHeight);
    this.columns = columns;
  }
}
