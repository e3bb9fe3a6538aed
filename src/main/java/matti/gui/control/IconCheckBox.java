/*
 * Draws the check box as a round, radio-style icon made of layered circles and arcs, and fills in
 * a dot when checked. Unlike the base class, a press only ever checks it: an already checked box
 * ignores presses, and only setChecked can clear it. Listeners are told only when the box changes
 * from unchecked to checked. The constructors switch to a 12-pixel box before the base
 * setupComponent lays out the box and label.
 */
package matti.gui.control;

import java.util.Enumeration;

import matti.geometry.Point;
import matti.geometry.Rect;
import matti.gui.GraphicsCanvas;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MComponent;

public class IconCheckBox extends CheckBox{
	private int defaultBoxSize = 12;
	private int defaultBoxGap = 6;
	private int defaultPadding = 4;

	public void addListener(IconCheckBoxListener listener) {
		listeners.add(listener);
	}

	// drawing --------------------------------------------------------------------
	@Override
	public void draw(GraphicsCanvas g) {
		Rect outer = new Rect(box.x, box.y, box.height, box.height);
		Rect outer2 = box.getInflated(-1, -1);
		Rect middle = box.getInflated(-2, -2);
		Rect middle2 = box.getInflated(-3, -3);
		Rect inner = box.getInflated(-4, -4);

		g.setColor(MColor.WHITE);
		// White fills at small offsets come first. The blue rings, the body fill and the arcs that
		// follow paint over parts of them, so the order of these calls decides the result.
		g.fillArcRect(outer2, 0, 2.0 * Math.PI);
		g.fillArcRect(outer2.getTranslated(2, 0), 0, 2.0 * Math.PI);
		g.fillArcRect(outer2.getTranslated(2, 1), 0, 2.0 * Math.PI);

		g.fillArcRect(outer2.getTranslated(1, 2), 0, 2.0 * Math.PI);
		g.fillArcRect(outer2.getTranslated(2, 2), 0, 2.0 * Math.PI);
		g.fillArcRect(outer2.getTranslated(0, 2), 0, 2.0 * Math.PI);

		g.setColor(MColor.BLUE);
		g.drawArcRect(middle, 0, 2.0 * Math.PI);

		g.drawArcRect(middle.getTranslated(0, 1), 0, 2.0 * Math.PI);
		g.drawArcRect(middle.getTranslated(1, 0), 0, 2.0 * Math.PI);

		// The body fill follows the enabled state, white when enabled and black when disabled, as
		// in the base class.
		g.setColor(enabled ? MColor.WHITE : MColor.BLACK);
		g.fillArcRect(middle2, 0, 2.0 * Math.PI);
		g.fillArcRect(middle2.getTranslated(1, 0), 0, 2.0 * Math.PI);
		g.fillArcRect(middle2.getTranslated(0, 1), 0, 2.0 * Math.PI);
		g.fillArcRect(middle2.getTranslated(2, 0), 0, 2.0 * Math.PI);

		g.fillArcRect(middle2.getTranslated(0, 2), 0, 2.0 * Math.PI);
		g.fillArcRect(middle2.getTranslated(3, 2), 0, 2.0 * Math.PI);

		g.setColor(MColor.BLACK);
		g.drawArcRect(middle.getTranslated(0, 1), 3.998390650023373, 1.4279966607226333);
		g.drawArcRect(middle.getTranslated(1, 1), 4.855188646456953, 1.7135959928671598);
		g.drawArcRect(middle.getTranslated(1, 0), 6.283185307179585, 0.5711986642890533);

		g.setColor(enabled ? MColor.WHITE : MColor.BLACK);
		g.fillArcRect(middle2.getTranslated(2, 2), 4.855188646456953, 0.8567979964335799);
		g.fillArcRect(middle2.getTranslated(2, 5), 1.9634954084936207, 0.8567979964335799);

		g.setColor(MColor.GRAY);
		g.drawArcRect(outer2, 1.0471975511965976, 2.6179938779914944);
		// These short gray strokes use fixed offsets from the box corner that fit the 12-pixel
		// default box size.
		g.drawLine(box.x + 2, box.y + 9, box.x + 2, box.y + 10);
		g.drawLine(box.x + 9, box.y + 2, box.x + 10, box.y + 2);

		if (checked) {
			g.setColor(enabled ? MColor.BLUE : MColor.GRAY);
			// The dot is inset 4 pixels and shifted one pixel right and down; it turns gray when
			// the box is disabled.
			g.fillArcRect(inner.getTranslated(1, 1), 0, 2.0 * Math.PI);
		}

		// show label
		label.setNormalColor(enabled ? onColor : offColor);
		label.draw(g);
	}

	// mouse events ---------------------------------------------------------------
	@Override
	public void mousePressed(Point loc) {
		if (enabled) {
			// If the box is already checked, nothing changes and no listener is called.
			if (!checked) {
				checked = true;
				requestRedraw();
				notifyIconListeners();
			}
		}
	}

	// notifications --------------------------------------------------------------
	private final void notifyIconListeners() {
		for (Enumeration enumeration = listeners.enumerate(); enumeration
				.hasMoreElements();) {
			((IconCheckBoxListener) enumeration.nextElement()).onToggle(this);
		}
	}

	// setup ----------------------------------------------------------------------
	@Override
	protected void setupComponent() {
		super.setupComponent();
		// Moves the box one pixel up after the base layout; the label position stays the same.
		box.y--;
	}

	public IconCheckBox(MApplet app, String text) {
		super(app, text);
		// Set before setupComponent runs, because the base layout reads boxSize, boxGap and
		// padding.
		boxSize = defaultBoxSize;
		boxGap = defaultBoxGap;
		padding = defaultPadding;
	}

	public IconCheckBox(MComponent parent, String text) {
		super(parent, text);
		boxSize = defaultBoxSize;
		boxGap = defaultBoxGap;
		padding = defaultPadding;
	}
}
