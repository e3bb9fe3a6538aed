/*
 * Shows a set of colors as a grid of ButtonGraphic items. The chosen color is kept in a
 * SelectionNotifier that is registered as the grid's button listener and also holds the
 * ColorListener list. The colors come either from a twelve-color default palette or from a
 * caller's array, and numColors follows that array. selectIndex may be called before
 * setupComponent to choose which item starts pressed. setupComponent then builds one button per
 * color and presses that one.
 */
package matti.gui.control;

import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MComponent;
import matti.gui.Border;
import matti.util.ListUtil;

/**
 * Grid of colored ButtonGraphics with a SelectionNotifier registered as grid listener; colors and
 * numColors must be set before setupComponent.
 */
public class ColorPalette extends ItemGrid{
	private SelectionNotifier model;
	private MColor[] colors;
	/**
	 * Must not exceed colors.length; the array constructors set it from the array length.
	 */
	int numColors = 12;
	/**
	 * A value of -1 means nothing is preselected, so setupComponent falls back to a default color.
	 */
	int selectedIndex = -1;

	public void addColorListener(ColorListener listener) {
		model.colorListeners.add(listener);
	}

	public MColor getSelectedColor() {
		return model.selectedColor;
	}

	public void setSelectedColor(MColor color) {
		for (int i = 0; i < colors.length; i++)
			if (color.matches(colors[i])) {
				// Stores the argument rather than the palette entry it matched. A color with no
				// match changes nothing.
				model.selectedColor = color;
				selectItem(getItem(i));
				requestRedraw();
				break;
			}
	}

	public void selectIndex(boolean drawBorders, int index) {
		super.setSingleSelect(true);
		// Clamped to a valid index: with 12 colors, 20 becomes 11 and -3 becomes 0.
		selectedIndex = ListUtil.clamp(index, 0, numColors - 1);
		model.selectedColor = colors[selectedIndex];
		// Before setup, only the index and the color are recorded; setupComponent later presses
		// the matching button.
		if (isInitialized()) {
			// Assumes that drawable position selectedIndex holds the button built for that color.
			ButtonGraphic item =  (ButtonGraphic) getDrawable(selectedIndex);
			selectInSingleMode(item);
			// use the ButtonGraphic version of the color
			model.selectedColor = (MColor) item.getUserData();
		}
	}

	// add components -------------------------------------------------------------
	// assumes grid
	protected void setupComponent() {

		for (int i = 0; i < numColors; i++) {
			ButtonGraphic colorBox = new ButtonGraphic();
			colorBox.setBackgroundColor(colors[i]);
			// The color is carried as user data so that the selection can be read back from the
			// button.
			colorBox.setUserData(colors[i]);
			colorBox.setPressedBackgroundColor(colors[i]);
			addItem(colorBox);

			if (i == selectedIndex) {
				selectInSingleMode(colorBox);
				model.selectedColor = colors[i];
			}
		}

		// default case (none were pre-selected)
		if (model.selectedColor == null) {
			// With the 12-color default palette this picks index 5; a 3-color palette picks index
			// 2.
			model.selectedColor = colors[Math.min(numColors - 1, 5)];
		}
		layoutItems();
		requestRedraw();
	}

	// constructor ----------------------------------------------------------------
	public ColorPalette(MApplet parent) {
		super(parent);
		this.setBorder(Border.NONE);
		setGap(3, 3);
		model = new SelectionNotifier();
		addListener(model);
		colors = new MColor[numColors];

		// Default palette
		// Yellow green, green1, green2, yellow1, yellow2, blue1, blue2, red1,orange,
		// gray1, gray2, white
		colors[0] = new MColor(87, 238, 79);
		colors[1] = new MColor(78, 200, 108);
		colors[2] = new MColor(200, 255, 200);
		colors[3] = new MColor(255, 255, 0);
		colors[4] = new MColor(255, 255, 191);
		colors[5] = new MColor(64, 151, 255);
		colors[6] = new MColor(100, 191, 255);
		colors[7] = new MColor(255, 0, 0);
		colors[8] = new MColor(255, 128, 64);
		colors[9] = new MColor(192, 192, 192);
		colors[10] = new MColor(112, 112, 112);
		colors[11] = MColor.WHITE;
	}

	public ColorPalette(MApplet parent, MColor[] colors) {
		super(parent);
		this.setBorder(Border.NONE);
		setGap(3, 3);
		model = new SelectionNotifier();
		addListener(model);
		// Keeps the caller's array reference, so later changes to that array affect setupComponent
		// and setSelectedColor.
		this.colors = colors;
		numColors = colors.length;
	}

	public ColorPalette(MComponent parent) {
		super(parent);
		this.setBorder(Border.NONE);
		setGap(3, 3);
		model = new SelectionNotifier();
		addListener(model);
		colors = new MColor[numColors];

		// Default palette
		// Yellow green, green1, green2, yellow1, yellow2, blue1, blue2, red1,orange,
		// gray1, gray2, white
		colors[0] = new MColor(87, 238, 79);
		colors[1] = new MColor(78, 200, 108);
		colors[2] = new MColor(200, 255, 200);
		colors[3] = new MColor(255, 255, 0);
		colors[4] = new MColor(255, 255, 191);
		colors[5] = new MColor(64, 151, 255);
		colors[6] = new MColor(100, 191, 255);
		colors[7] = new MColor(255, 0, 0);
		colors[8] = new MColor(255, 128, 64);
		colors[9] = new MColor(192, 192, 192);
		colors[10] = new MColor(112, 112, 112);
		colors[11] = MColor.WHITE;
	}

	public ColorPalette(MComponent parent, MColor[] colors) {
		super(parent);
		this.setBorder(Border.NONE);
		setGap(3, 3);
		model = new SelectionNotifier();
		addListener(model);
		this.colors = colors;
		numColors = colors.length;
	}
}
