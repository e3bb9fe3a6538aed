package matti.gui.slider;

import matti.geometry.Point;
import matti.geometry.Rect;
import matti.gui.GraphicsCanvas;
import matti.gui.ImageSource;
import matti.gui.MColor;

/**
 * Slider thumb: a rectangle drawn as a framed 3D box or, when an icon is set, as that icon.
 */
public class SliderKnob extends Rect
{
	public MColor thumbColor = MColor.DEFAULT_KNOB;
	ImageSource icon = null;
	
	// Plots the slider thumb object
	public void drawKnob(GraphicsCanvas canvas,boolean highlight)
	{
		if(icon==null)
		{
			//Draw thumb background
			canvas.setColor(MColor.KNOB_FRAME);
			canvas.fill3DRect(x, y, width, height, true);
			
			//Draw thumb to appear at front of the stage
			canvas.setColor(thumbColor);
			//Draw 3 px Inset
			canvas.fillRect(new Rect(x+3, y+3, width-6, height-6));
			
			//Highlight the thumb if the object is being dragged
			if(highlight)
			{
				//Draw border around thumb
				canvas.setColor(MColor.OUTLINE);
				// Drawn only while dragging, within the colored face.
				canvas.drawRectXYWH(
					x + 5, 
					y + 5, 
					width - 11, 
					height-12);
			}
		}
		else
			canvas.drawImageAtPos(icon, new Point(x+3, y+3));
	}
	
	public void setIcon(ImageSource image)
	{
		icon=image;
	}
	
	public SliderKnob(Rect r)
	{ 
		super(r); 
	}
}
