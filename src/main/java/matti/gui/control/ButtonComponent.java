package matti.gui.control;

import java.util.Enumeration;

import matti.gui.ImageSource;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MComponent;
import matti.gui.MFont;
import matti.geometry.Point;
import matti.geometry.PointList;
import matti.gui.Border;
import matti.util.ObjectList;

/**
 *  A button is drawn using either an image or a shape. Unless a pressed image
 *  is set, a one-pixel bevel is drawn with shades of gray that depend on the
 *  state of the button. This creates an illusion of a pushed-in or raised button.
 *  <br><br>
 *  The shape can be specified explicitly using 'setShape'.
 *  <br><br>
 *  Buttons can be sticky, in which case they stay pressed when the mouse is
 *  released.
 *  <br><br>
 *  The state and appearance (text, images, etc) of a button is controlled by
 *  the ButtonGraphic instance 'graphic' which is saved in the field by that name.
 *  <br><br>
 */
public class ButtonComponent extends matti.gui.Dimensioned 
						  implements Checkable {

	private ObjectList listeners = new ObjectList();
	/**
	 * Holds all visual and press state; it lives in the component's local coordinates.
	 */
	protected ButtonGraphic graphic = new ButtonGraphic();
	private boolean sticky = false;
	
	/**
	 * Every press and release of an enabled button is reported to each listener added here.
	 */
	public void addButtonListener(ButtonListener listener) {
		listeners.add(listener);
	}
	/**
	 *  Get the text drawn on this button.
	 * @return the text string on this button
	 */
	public String getText() {
		return graphic.getText();
	}
	/**
	 *  Get the button's state.
	 */
	public boolean isEnabled () {
		return(graphic.isEnabled());
	}
	/**
	 *  Get the button's state.
	 */
	public boolean isEnabled2 () {
		return(graphic.isEnabled());
	}
	/**
	 *  Is the button sticky?
	 */
	public boolean isSticky () {
		return(sticky);
	}
	/**
	 *  Returns true if the button is pressed.
	 * @return true if the button is pressed
	 */
	public boolean isChecked() {
		return graphic.isChecked();
	}
	/**
	 *  Internal.
	 */
	public void mouseExited (Point pos) {
		graphic.setHovered (false);
		requestRedraw();
	}
	/**
	 *  Internal.
	 */
	public void mouseMoved (Point pos) {
		// Disabled buttons ignore hover, but mouseExited still clears it.
		if(!graphic.isEnabled()) {
			return;
		}
		graphic.setHovered (true);
		requestRedraw();
	}
	/**
	 *  When the button is pressed, it is marked as pressed, a redraw is
	 *  requested and the listeners are notified.
	 */
	public void mousePressed (Point pos) {
		if(!graphic.isEnabled()) {
			return;
		}
		// State is set before listeners run, so a listener calling isChecked sees true.
		graphic.setPressed(true);
		requestRedraw();

		Enumeration enumeration = listeners.enumerate();
		while(enumeration.hasMoreElements()) {
			((ButtonListener) enumeration.nextElement()).buttonPressed(this);
		}
		
	}
	/**
	 *  The opposite of mousePressed.
	 * @see ButtonComponent#mousePressed
	 */
	public void mouseReleased (Point pos) {
		if(!graphic.isEnabled()) {
			return;
		}
		// Sticky buttons stay pressed after release; listeners still get buttonReleased.
		if(!sticky) {
			graphic.setPressed(false);
		}
		requestRedraw();

		Enumeration enumeration = listeners.enumerate();
		while(enumeration.hasMoreElements()) {
			((ButtonListener) enumeration.nextElement()).buttonReleased(this);
		}
	}
	
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		// The graphic uses local coordinates, so it starts at 0,0 with the component's size.
		graphic.setBounds(0, 0, width, height);
	}
	/**
	 *  Sets both the normal and the pressed background color of the button.
	 * @param color the color to set as the background color
	 */
	public void setBackgroundColor(MColor color) {
		// Both colors are set, so pressing does not change the background.
		graphic.setPressedBackgroundColor(color);
		graphic.setBackgroundColor(color);
	}
	/**
	 *  Set image to the disabledImage.
	 * @param img the disabledImage to set
	 */
	public void setDisabledImage(ImageSource img) {
		graphic.setDisabledImage(img);
	}
	/**
	 *  Set image to the bitmap loaded from the name.
	 *  <br> <br>
	 * @param imageName the image name to set
	 */
	public void setDisabledImageName(String imageName) {
		setDisabledImage(loadImage (imageName));
	}
	/**
	 *  Set enabled state of the button.
	 * @param value the state to set
	 */
	public void setEnabled(boolean value) {
		graphic.setEnabled(value);
		// Before initialization no redraw is requested; setupComponent requests one.
		if(isInitialized()) {
			requestRedraw();
		}
	}
	/**
	 *  Set sticky state of the button.
	 * @param value the state to set
	 */
	public void setSticky (boolean value) {
		sticky = value;
	}
	/**
	 *  Set the image drawn over the bounds of the button's shape.
	 */
	public void setBorderImage(ImageSource img) {
		graphic.setBorderImage(img);
	}
	/**
	 *  Set image to the bitmap loaded from the name.
	 *  <br> <br>
	 * @param imageName the image name to set
	 */
	public void setUpImageName(String imageName) {
		graphic.setUpImage(loadImage (imageName));
	}
	/**
	 *  Load the images and set them as the button's up and pressed images.
	 */
	public void setImageNames (String upName, String pressedName) {
		this.setImages(loadImage(upName), loadImage(pressedName));
	}
	/**
	 *  Set the up-image of the button to image.
	 * @param img the image to set
	 */
	public void setUpImage(ImageSource img) {
		graphic.setUpImage(img);
	}
	/**
	 *  Set up and pressed images of this button.
	 * @param upImage the up image
	 * @param pressImage the pressed image
	 */	
	public void setImages (ImageSource upImage, ImageSource pressImage) {
		graphic.setUpImage(upImage);
		graphic.setPressedImage(pressImage);
	}
	/**
	 *  Set shape to use for drawing the button. If you set shape to null, then
	 *  use of images instead of shapes is enforced.
	 * @param shapeToSet shape to draw the button with
	 */
	public void setShape(PointList shapeToSet) {
		graphic.setShape (shapeToSet);
	}
	/**
	 *  Set bevelTopColor to use for drawing the button's inner part (inside the
	 *  button frame). The button's outline (frame) is drawn in 'bevelBottomColor'.
	 * @param color to draw the button's inner part
	 */
	public void setBevelTopColor(MColor color) {
		graphic.setBevelTopColor(color);
	}	
	/**
	 *  Set the state of the button.
	 * @param value true|false to set as the state id the button
	 */
	public void setPressed(boolean value) {
		graphic.setPressed(value);
		if(isInitialized()) {
			requestRedraw();
		}
	}
	/**
	 *  Set the button's text (label).
	 * @param text to set as the button's label
	 */
	public void setText(String text) {
		// Text goes through the applet's localization when that is switched on.
		graphic.setText(
						getApplet().isLocalized() ? 
						getApplet().localize(text) : 
						text
					    );
		if(isInitialized()) {
			requestRedraw();
		}
	}
	/**
	 *  Set the text color of the label to be drawn on this button.
	 * @param color the color for the text
	 */
	public void setTextColor(MColor color) {
		// Both colors are set, so hovering or pressing does not change the text color.
		graphic.setTextColor(color);
		graphic.setDefaultTextColor(color);
		if(isInitialized()) {
			requestRedraw();
		}
	}
	
	protected void setupComponent() {
		// Sizes the graphic from the component's current width and height.
		graphic.x = graphic.y = 0;
		graphic.width = width;
		graphic.height = height;
		this.addDrawable(graphic);
		// No border: the graphic draws its own bevel.
		this.setBorder (Border.NONE);
		this.requestRedraw();
	}

	public ButtonComponent(MApplet applet) {
		super (applet);
	}

	public ButtonComponent(MApplet applet, String text) {
		this(applet);
		// Buttons built with text get an 18 font and black text.
		this.setFont(new MFont(18));
		graphic.setText(applet.isLocalized() ? applet.localize(text) : text);
		this.setTextColor(MColor.BLACK);
	}

	public ButtonComponent(MComponent parent) {
		super (parent);
	}

	public ButtonComponent(MComponent parent, String text) {
		this(parent);
		this.setFont(new MFont(18));
		// This constructor has no applet argument, so the applet is taken from the parent.
		graphic.setText(getApplet().isLocalized() ? getApplet().localize(text) : text);
		this.setTextColor(MColor.BLACK);
	}
		
}
