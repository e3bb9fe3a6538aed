/*
 * Shows two arrow buttons stacked in a one-column ItemGrid and keeps an integer value within
 * minValue..maxValue that they step up and down. Pressing a button starts a repeating timer, and
 * after repeatThreshold ticks onAction steps the value while that button stays checked. Releasing
 * stops the timer, steps once more and notifies every SpinnerListener. Image and bevel setters
 * called before setupComponent are kept in fields and applied when the buttons are built; later
 * calls go straight to the buttons.
 */
package matti.gui.control;

import java.util.Enumeration;

import matti.geometry.Point;
import matti.geometry.PointList;
import matti.geometry.Rect;
import matti.geometry.Transform;
import matti.gui.ImageSource;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MComponent;
import matti.util.Action;
import matti.util.ListUtil;
import matti.util.Listener;
import matti.util.ObjectList;

/**
 *  Spinner can display a value which can be increased or decreased by using
 *  buttons. Spinner lays out two buttons vertically (up and down) and assumes
 *  a range of values for which it stores the 'value' of the spinner. 
 *  <br> <br>
 *  A SpinnerListener will be invoked when the value changes. 
 */
public class Spinner extends ItemGrid implements ButtonListener, Listener {
	
	private ObjectList listeners = new ObjectList(1);
	
	/**
	 * Direction of the most recent step, reported by isIncreasing.
	 */
	private boolean increasing = false;
	
	/**
	 * Starts at 5 within the default range 1..10.
	 */
	private int value = 5;
	private int minValue = 1;
	private int maxValue = 10;
	
	private ButtonGraphic upButton;
	private ButtonGraphic downButton;
	
	private MColor bevelColor = MColor.GRAY;
	
	private ImageSource upImage = null;
	private ImageSource upPressedImage = null;
	
	private ImageSource downImage = null;
	private ImageSource downPressedImage = null;
	
	
	private ImageSource upDisabledImage = null;
	private ImageSource downDisabledImage = null;
	
	/**
	 * The timer started by a press, or null when none is running.
	 */
	private Action repeatTimer = null;
	
	private boolean autoRepeat = true;
	/**
	 * onAction steps only once tickCount exceeds this value. With 5, the first repeated step comes
	 * on the sixth tick.
	 */
	private int repeatThreshold = 5;
	
	private int tickCount;
	
	
	public void addListener (SpinnerListener listener) {
		listeners.add(listener);
	}
	
	/**
	 * Any earlier timer is performed and removed before a new one is started with this spinner as
	 * its listener, so only the newest timer is kept. The press itself does not change the value.
	 */
	public void buttonPressed (Checkable button) {
		if(autoRepeat) {
			tickCount = 0;
			if(repeatTimer != null) {
				repeatTimer.perform();
				getApplet().removeTimer(repeatTimer);
			}
			repeatTimer = getApplet().startTimer(this, 50);
		}
	}
	
	/**
	 * The timer is performed and removed first. The value then steps by one in the released
	 * button's direction unless it is already at the bound. Listeners are notified even when the
	 * value stayed at a bound.
	 */
	public void buttonReleased (Checkable button) {

		if(repeatTimer != null) {
			repeatTimer.perform();
			getApplet().removeTimer(repeatTimer);
			repeatTimer = null;
		}
		
		if(button == upButton) {
			increasing = true;
			if(value < maxValue) {
				value += 1;
			}
		}
		if(button == downButton) {
			increasing = false;
			if(value > minValue) {
				value -= 1;
			}
		}
		
		Enumeration enumeration = listeners.enumerate();
		while(enumeration.hasMoreElements()) {
			((SpinnerListener) enumeration.nextElement()).onValueChanged(this);
		}
	}
	
	
	public void setAutoRepeat (boolean value)  {
		autoRepeat = value;
	}
	
	public int getValue() {
		return value;
	}
	
	public boolean isIncreasing () {
		return increasing;
	}
	
	/**
	 * After setup, only the top bevel colour of the two buttons changes. Before setup, the colour
	 * is stored for setupComponent.
	 */
	public void setBevelColor (MColor color) {
		if(isInitialized()) {
			this.upButton.setBevelTopColor(color);
			this.downButton.setBevelTopColor(color);
			this.requestRedraw();
		} else {
			bevelColor = color;
		}
	}

	public void setDisabledImages (ImageSource up, ImageSource down) {
		if(isInitialized()) {
			this.upButton.setDisabledImage(up);
			this.downButton.setDisabledImage(down);
			this.requestRedraw(); 
		} else {
			upDisabledImage = up;
			downDisabledImage = down;
		}
	}
	
	public void setDisabledImageNames (String up, String down) {
		this.setDisabledImages(this.loadImage(up), loadImage(down));
	}
	
	/**
	 * Before setup the images are only stored. setupComponent uses them only when both the plain
	 * and pressed image for a button are set.
	 */
	public void setImages (ImageSource up, ImageSource upPressed, ImageSource down, ImageSource downPressed) {
		if(isInitialized()) {
			this.upButton.setUpImage(up);
			this.upButton.setPressedImage(upPressed);
			this.downButton.setUpImage(down);
			this.downButton.setPressedImage(downPressed);
			this.requestRedraw();
		} else {
			upImage = up;
			upPressedImage = upPressed;
			downImage = down;
			downPressedImage = downPressed;
		}
	}
	
	public void setImageNames (String up, String upPressed, String down, String downPressed) {
		this.setImages(loadImage(up), loadImage(upPressed), loadImage(down), loadImage(downPressed));
	}
	
	/**
	 * Clamps the value into the current range. It neither notifies listeners nor requests a
	 * redraw.
	 */
	public void setValue (int val) {
		this.value = ListUtil.clamp(val, minValue, maxValue);
	}
	
	/**
	 * The current value is left unchanged, even if it now lies outside min..max.
	 */
	public void setRange (int min, int max) {
		minValue = min;
		maxValue = max;
	}
	
	public void setRepeatThreshold (int value) {
		repeatThreshold = value;
	}
	
	protected void setupComponent() {
		
		this.addListener(this);
		this.setColumns(1);
		// cellHeight is ListUtil.half(height) minus 2 and is used for both rows.
		int cellHeight = ListUtil.half(height) - 2;
		this.setCellSize(width, cellHeight);
		
		// Up arrow
		
		PointList upArrowShape = new PointList();
		// The arrow tip lies on the y axis at 0.4 times cellHeight, but at least 6: for cellHeight
		// 30 that is 12, so the tip is (0, -12). Two rotations of the tip give the other corners,
		// and copying three.y into two.y gives them the same y, so the base is level.
		Point one = new Point(0, -Math.max(6, ListUtil.round(0.4 * cellHeight)));
		Point two = Transform.rotate(one, 2.0943951023931953);
		Point three = Transform.rotate(one, 4.1887902047863905);
		two.y = three.y;
		upArrowShape.addPoint(one);
		upArrowShape.addPoint(two);
		upArrowShape.addPoint(three);
		// The offset comes from the up arrow's bounds and is reused for the down arrow. It is
		// shifted by +2 in y for the up arrow and by -2 for the down arrow.
		Rect bounds = upArrowShape.getBounds();
		Point offset = new Point(bounds.width / 2, bounds.height / 2);
		upButton = new ButtonGraphic(upArrowShape.translate(offset.plus(0, 2)));
		
		// With both images set, the shape is cleared so draw renders only images. Otherwise the
		// shape is kept and gets the stored bevel colour.
		if(upImage != null && upPressedImage != null) {
			this.upButton.setUpImage(upImage);
			this.upButton.setPressedImage(upPressedImage);
			this.upButton.setShape(null);
		} else {
			this.upButton.setBevelTopColor(bevelColor);
		}
		
		if(upDisabledImage != null) {
			upButton.setDisabledImage (upDisabledImage);
		}
		
		this.addItem(upButton);
		
		// Down arrow
		
		PointList downArrowShape = new PointList();
		// The down arrow mirrors the up arrow, with its tip on the positive y side.
		one = new Point(0, Math.max(6, ListUtil.round(0.4 * cellHeight)));
		two = Transform.rotate(one, 2.0943951023931953);
		three = Transform.rotate(one, 4.1887902047863905);
		two.y = three.y;
		downArrowShape.addPoint(one);
		downArrowShape.addPoint(two);
		downArrowShape.addPoint(three);
		downButton = new ButtonGraphic(downArrowShape.translate(offset.plus(0, -2)));
		
		if(downImage != null && downPressedImage != null) {
			this.downButton.setUpImage(downImage);
			this.downButton.setPressedImage(downPressedImage);
			this.downButton.setShape(null);
		} else {
			this.downButton.setBevelTopColor(bevelColor);
		}
				
		if(downDisabledImage != null) {
			downButton.setDisabledImage (downDisabledImage);
		}
		this.addItem(downButton);
		// Both buttons are added before the grid's own setup runs.
		super.setupComponent();
	}
	/**
	 *  Repeats the step of the up or down button while it stays pressed,
	 *  once more ticks than the repeat threshold have passed.
	 */
	public void onAction (Action timer) {
		if(autoRepeat) {
			tickCount++;
			// Before the threshold, each tick only counts. After it, every tick steps in the
			// checked button's direction. If neither button is checked, the timer is stopped.
			// Listeners are notified on each such tick, including that last one.
			if(tickCount > repeatThreshold) {
				if(upButton.isChecked()) {
					increasing = true;
					if(value < maxValue) {
						value += 1;
					}
				} else if(downButton.isChecked()) {
					increasing = false;
					if(value > minValue) {
						value -= 1;
					}
				} else {
					if(repeatTimer != null) {
						repeatTimer.perform();
						getApplet().removeTimer(repeatTimer);
						repeatTimer = null;
					}
				}
				
				Enumeration enumeration = listeners.enumerate();
				while(enumeration.hasMoreElements()) {
					((SpinnerListener) enumeration.nextElement()).onValueChanged(this);
				}
			}
		}
	}

	public Spinner(MApplet applet) {
		super (applet);
	}
	
	public Spinner(MComponent parent) {
		super (parent);
	}
	
}
