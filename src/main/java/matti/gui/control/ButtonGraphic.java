/*
 * Keeps a button's state (pressed, hovered, enabled, visible) and appearance, and paints it into
 * its own rectangle, which it gets by extending Rect. draw paints in a fixed order: background
 * fill, at most one centred image chosen by state, the optional polygon shape, a border image, the
 * text, and last the bevel from drawBevel. A non-null pressed image turns off both the background
 * fill and the bevel. ButtonComponent changes hover and press through the package-private setters,
 * and isChecked simply reports the pressed flag.
 */
package matti.gui.control;

import matti.geometry.Point;
import matti.geometry.PointList;
import matti.geometry.Rect;
import matti.gui.Drawable;
import matti.gui.GraphicsCanvas;
import matti.gui.ImageSource;
import matti.gui.MColor;
import matti.util.ListUtil;

/**
 *  <p>
 *  
 *  Holds the state and appearance of a button and draws it, either from
 *  images or from the polygon stored in the protected field 'shape'.
 *  <p>
 *
 */
public class ButtonGraphic extends Rect implements Checkable, Drawable {

	// content
	private String text = null;
	/**
	 * When false, draw skips filling the shape in bevelTopColor and only outlines it.
	 */
	private boolean showFrame = true;
	
	// Either 'shape' or 'image' is used to render the button
	protected PointList shape = null;
	/**
	 * All images are optional. draw chooses among the disabled, pressed, hover and up images by
	 * state, and a non-null pressedImage also suppresses the background fill and the bevel.
	 */
	protected ImageSource upImage = null;
	protected ImageSource pressedImage = null;
	protected ImageSource hoverImage = null;
	protected ImageSource borderImage = null;
	protected ImageSource disabledImage = null;
	
	// state
	private boolean pressed = false;
	/**
	 * Set by mouse movement and cleared by setEnabled. It selects the hover image and the text
	 * colour.
	 */
	private boolean hovered = false;
	
	// user supplied data
	private Object userData = null;

	// coloring 
	protected MColor disabledTextColor = MColor.WHITE;
	/**
	 * pressedBackgroundColor fills the button while it is pressed and backgroundColor fills it
	 * otherwise. bevelTopColor fills the shape and bevelBottomColor outlines it.
	 */
	protected MColor backgroundColor = MColor.LIGHT_GRAY;
	protected MColor pressedBackgroundColor = MColor.LIGHT_GRAY;
	protected MColor defaultTextColor = MColor.BLACK;
	/**
	 * While enabled, textColor is used when the button is hovered or pressed, and defaultTextColor
	 * at other times.
	 */
	protected MColor textColor = MColor.WHITE;
	protected MColor bevelTopColor = MColor.GRAY;
	protected MColor bevelBottomColor = MColor.BLACK;
	
	/**
	 * Stored and reported by isVisible; draw does not read it.
	 */
	private boolean visible = true;
	private boolean enabled = true;
	
	
	public void draw (GraphicsCanvas canvas) {
		try {
			// The colour is set even when the fill below is skipped.
			canvas.setColor(pressed ? pressedBackgroundColor : backgroundColor);
			if(pressedImage == null) {
				canvas.fillRect(this);
			}
			// Only the first matching image is drawn, in the order disabled, pressed, hovered, up.
			// Each is centred using ListUtil.half of the spare space. Math.max(0, ...) pins an
			// image larger than the button to its corner instead of giving it a negative offset.
			if(!enabled && disabledImage != null) {
				int dy = Math.max(0, ListUtil.half(height - disabledImage.getHeight())) + y;
				int dx = Math.max(0, ListUtil.half(width - disabledImage.getWidth())) + x;
				canvas.drawImageAtPos (disabledImage, new Point(dx, dy));
			} else if(isChecked() && pressedImage != null) {
				int dy = Math.max(0, ListUtil.half(height - pressedImage.getHeight())) + y;
				int dx = Math.max(0, ListUtil.half(width - pressedImage.getWidth())) + x;
				canvas.drawImageAtPos (pressedImage, new Point(dx, dy));
			} else if(hovered && hoverImage != null) {
				int dy = Math.max(0, ListUtil.half(height - hoverImage.getHeight())) + y;
				int dx = Math.max(0, ListUtil.half(width - hoverImage.getWidth())) + x;
				canvas.drawImageAtPos (hoverImage, new Point(dx, dy));
			} else if(upImage != null) {
				// The up image is moved one pixel diagonally: plus one in both x and y when
				// checked, minus one in both otherwise. This gives a small pushed or raised shift
				// even without a pressed image.
				int dy = Math.max(0, ListUtil.half(height - upImage.getHeight())) + y + (isChecked() ? 1 : -1);
				int dx = Math.max(0, ListUtil.half(width - upImage.getWidth())) + x;
				int sign = isChecked() ? 1 : -1;
				canvas.drawImageAtPos (upImage, new Point(dx + sign, dy));
			}
			if(shape != null) {
				// Centres the shape by integer division of the spare space: for width 40 and a
				// shape 20 wide, the shape starts 10 to the right of x. When checked, it is moved
				// a further (2, 2).
				Point center = getMinCorner().plus((width - shape.getBounds().width) / 2, 
												   (height - shape.getBounds().height) / 2);
				if(showFrame) {
					canvas.setColor(bevelTopColor);
					canvas.fillPolyShape(isChecked() ? shape.translate(center.plus(2, 2)) : shape.translate(center));
				}
				canvas.setColor(bevelBottomColor);
				canvas.drawPolyShape(isChecked() ? shape.translate(center.plus(2, 2)) : shape.translate(center));
			}
			if(borderImage != null) {
				Point corner = getMinCorner();
				// These bounds place the shape at the corner, not centered, with the same 2-pixel
				// shift when checked; without a shape the image fills the button.
				Rect bounds = (shape == null ? this : isChecked() ? 
							   shape.translate(corner.plus(2, 2)).getBounds() :
							   shape.translate(corner).getBounds());
				canvas.drawImageInRect(borderImage, bounds);
			}
			if(text != null) {
	
				// Disabled text always uses disabledTextColor, whatever the hover or press state.
				if(!enabled) {
					canvas.setColor(disabledTextColor);
				} else {
					canvas.setColor((hovered || pressed) ? textColor : defaultTextColor);
				}
				// Text is centred horizontally and placed near the vertical middle. When pressed
				// it moves 2 to the right and, because the subtracted offset drops from 5 to 3,
				// also 2 down.
				int dx = Math.max(0, ListUtil.half(width - canvas.measureText(text))) + x + (pressed ? 2 : 0);
				int dy = ListUtil.half(height + canvas.getLineHeight()) + y;
				int offset = pressed ? 3 : 5;
				canvas.drawText(text, dx, dy - offset);
			}
			// With a pressed image the method returns here, so no bevel is drawn. If an exception
			// is thrown before this point, the catch below lets the bevel still be drawn.
			if(pressedImage != null) {
				return;
			}
		} catch(Exception e) {
			// Errors are printed and not rethrown, so drawing failures do not reach the caller.
			System.out.println ("Exception occurred while drawing button: " + e.toString());
		}
		this.drawBevel (canvas);
	}
	
	/**
	 * Draws a one-pixel frame on the outer edges plus a second line just inside. When checked, all
	 * four outer edges are black and all four inner lines white. When unchecked, top and left are
	 * dark gray, bottom and right black, and white appears only on the inner right and bottom. For
	 * width 10, the outer right edge is at x+9 and the inner one at x+8.
	 */
	protected void drawBevel (GraphicsCanvas canvas) {
		if(isChecked()) {
			canvas.setColor(MColor.BLACK);
			canvas.drawLine (x, y, x, y+height-1);
			canvas.drawLine (x, y, x+width-1, y);				
			canvas.drawLine (x+width-1, y, x+width-1, y+height-1);	
			canvas.drawLine (x, y+height-1, x+width-1, y+height-1);
			canvas.setColor(MColor.WHITE);
			canvas.drawLine (x+1, y+1, x+1, y+height-3);
			canvas.drawLine (x+1, y+1, x+width-3, y+1);
			canvas.drawLine (x+width-2, y+1, x+width-2, y+height-2);
			canvas.drawLine (x+1, y+height-2, x+width-2, y+height-2);
		} else {
			canvas.setColor(MColor.DARK_GRAY);
			canvas.drawLine (x, y, x, y+height-1);
			canvas.drawLine (x, y, x+width-1, y);
			canvas.setColor(MColor.BLACK);
			canvas.drawLine (x+width-1, y, x+width-1, y+height-1);	
			canvas.drawLine (x, y+height-1, x+width-1, y+height-1);
			canvas.setColor(MColor.WHITE);
			canvas.drawLine (x+width-2, y+1, x+width-2, y+height-2);
			canvas.drawLine (x+1, y+height-2, x+width-2, y+height-2);
		}
	}
	
	public void setShowFrame(boolean value) {
		showFrame = value;
	}
	public Object getUserData () {
		return userData;
	}
	public MColor getBevelTopColor () {
		return bevelTopColor;
	}
	public MColor getDisabledTextColor () {
		return disabledTextColor;
	}
	public MColor getTextColor () {
		return textColor;
	}
	public String getText ( ) {
		return text;
	}
	
	public MColor getDefaultTextColor () {
		return defaultTextColor;
	}
	public boolean isEnabled () {
		return enabled;
	}
	/**
	 * The checked state is the pressed flag, so Checkable callers see pressed as checked.
	 */
	public boolean isChecked () {
		return pressed;
	}
	public boolean isHovered () {
		return hovered;
	}
	/**
	 * Package-private, so only classes in this package, such as ButtonComponent, change hover and
	 * press directly.
	 */
	void setHovered (boolean value) {
		this.hovered = value;
	}
	public boolean isVisible () {
		return visible;
	}
	void setPressed (boolean value) {
		this.pressed = value;
	}
	
	public void setUserData (Object value) {
		userData = value;
	}
	public void setDisabledImage (ImageSource img) {
		disabledImage = img;
	}
	public void setDisabledTextColor (MColor color) {
		disabledTextColor = color;
	}
	/**
	 * Changing the enabled state also clears hover, so no stale hover colour or image is shown.
	 */
	public void setEnabled(boolean value) {
		enabled = value;
		this.setHovered(false);
	}
	public void setHoverImage(ImageSource img) {
		hoverImage = img;
	}
	public void setUpImage (ImageSource img) {
		upImage = img;
	}
	public void setBorderImage (ImageSource img) {
		borderImage = img;
	}
	public void setShape(PointList shapeToSet) {
		shape = shapeToSet;
	}
	public void setBevelTopColor(MColor color) {
		bevelTopColor = color;
	}
	public void setBevelBottomColor(MColor color) {
		bevelBottomColor = color;
	}
	public void setPressedImage (ImageSource img) {
		pressedImage = img;
	}
	/**
	 * Sets pressed and hovered together to the same value.
	 */
	public void setActive (boolean value) {
		pressed = value;
		hovered = value;
	}
	public void setPressedBackgroundColor(MColor color) {
		pressedBackgroundColor = color;
	}
	public void setTextColor (MColor color) {
		textColor = color;
	}
	public void setText (String str) {
		text = str;
	}
	public void setBackgroundColor(MColor color) {
		backgroundColor = color;
	}
	public void setDefaultTextColor (MColor color) {
		defaultTextColor = color;
	}
	public void setVisible (boolean value) {
		visible = value;
	}
	
	
	protected boolean isFrameVisible() {
		return showFrame;
	}
	public ButtonGraphic () {}
	
	public ButtonGraphic (String str) {
		this.setText (str);
	}
	/**
	 * A shape given here is drawn centred in the bounds by draw.
	 */
	public ButtonGraphic (PointList shape) {
		this.setShape (shape);
	}
	public ButtonGraphic (ImageSource image) {
		this.setUpImage(image);
	}
}
