package matti.gui;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import matti.Geometry;
import matti.geometry.Circle;
import matti.geometry.CenteredBox;
import matti.geometry.DoublePoint;
import matti.geometry.DoublePointList;
import matti.geometry.IntCircle;
import matti.geometry.PointList;
import matti.geometry.Point;
import matti.geometry.Rect;
import matti.geometry.Segment;
import matti.util.ListUtil;
import matti.g.a.PathArcDrawer;
import matti.g.a.PathNormalizer;
import matti.g.d.Path;
import matti.g.d.PathCursor;

/**
    A GraphicsCanvas draws onto a Java AWT Graphics object,
    with int-based GUI coordinates; model coordinates are mapped
    to screen coordinates through the owning PlotPanel.
*/
public final class GraphicsCanvas extends Geometry {

/* PRIVATE MEMBERS */

   private Graphics graphics;

   /**
    * Owns the shared int buffers that loadPoints fills and the mapping from model to screen
    * coordinates. The copying constructor leaves it null, so model-coordinate methods need it
    * assigned first.
    */
   protected PlotPanel view = null;

   /**
    * Screen-coordinate pen used by lineToInt and lineToIntThick; independent of pen.
    */
   private Point intPen = new Point();
   /**
    * Model-coordinate pen used by lineTo and lineToThick.
    */
   private DoublePoint pen = new DoublePoint();

   /**
    * Only setStyledFont and the copying constructor assign this. setFont changes the Graphics font
    * without updating it.
    */
   private MFont font = null;
   private MColor color;

   /**
    * When false, drawText moves a leading numeric prefix behind the rest of the text.
    */
   private boolean numbering = true;

/* PRIVATE METHODS */

   /** 
       @param from the first point
       @param to the second point
       @return the direction angle, in radians, from from to to
   */
   private final double angleBetween (Point from, Point to) {
      // The difference is from minus to, so a target to the right gives a negative x. For from
      // (0,0) and to (10,0), x is -10 and y is 0, which gives 2*PI.
      double x = (from.x - to.x);
      double y = (from.y - to.y);
      double ang;
      // The axis cases are handled apart so atan never divides by zero.
      if ((x == 0) || (y == 0)) {
         if (x == 0) {
            if (y > 0) {
               ang = (Math.PI / 2);
            } else {
               ang = (Math.PI * 1.5d);
            }
         } else {
            if (x > 0) {
               ang = Math.PI;
            } else {
               ang = Math.PI * 2;
            }
         }
      } else if ((x > 0) && (y > 0)) {
         // The four quadrant branches keep the result in the range 0 to 2*PI. They do not use the
         // signed range of atan.
         ang = Math.PI - Math.atan(y/x);
      } else if ((x < 0) && (y > 0)) {
         ang = - Math.atan(y/x);
      } else if ((x > 0) && (y < 0)) {
         ang = Math.PI - Math.atan(y/x);
      } else {
         ang = (2 * Math.PI) - Math.atan(y/x);
      }
      return ang;
   }

   
/* PUBLIC METHODS: drawing operations */

   /** draw the character string inText at location (inX, inY).
       When numbering is off, a leading numeric prefix is moved behind the text.
       @param inText the character string to draw
       @param inX x screen coordinate at which to draw inText
       @param inY y screen coordinate at which to draw inText
   */
   public final void drawText(String inText, int inX, int inY) {
      // Null or empty text draws nothing.
      if ((inText == null)||(inText.length()==0))
         return;
      // Text of three characters or fewer, or text whose first character fails
      // ListUtil.isPrefixChar, is drawn unchanged.
      if (numbering || inText.length()<=3 || !ListUtil.isPrefixChar(inText.charAt(0))) {
         this.graphics.drawString(inText, inX, inY);
      } else { // right adjust prefix
         String str = inText;
         int len = inText.length();
         // The scan starts at index 1 because the first character has already been accepted as the
         // prefix start.
         int i=1;
         boolean done = false;
         // Digits, '-', '.' and spaces extend the prefix. With "12 abc", i stops at 3, so "abc" is
         // drawn and then " 12 " is drawn after it.
         while ((i<len) && !done) {
            switch (str.charAt(i)) {
               case '-':
               case '0':
               case '1':
               case '2':
               case '3':
               case '4':
               case '5':
               case '6':
               case '7':
               case '8':
               case '9':
               case '.':
               case ' ': 
                  i++;
                  break;
               default: 
                  done = true;
            }
         }
         str = inText.substring(i,len);
         graphics.drawString(str, inX, inY);
         // The prefix is placed just past the measured width of the remaining text, with a leading
         // space.
         graphics.drawString(" "+inText.substring(0,i), inX + measureText(str), inY);
      }
   } 

   /**
      Draw the text string at the location specified.
      @param inText the character string to draw
      @param inPoint the DoublePoint in Model units for text display
   */
   public final void drawTextAtPoint(String inText, DoublePoint inPoint) {
      // Maps the model point through the view, so the view must be set.
      drawTextAtPos(inText,this.toIntPoint(inPoint));
   }                         

   /**
      Draw the text string at the screen location specified.
      @param inText the character string to draw
      @param inPoint the screen Point for text display
   */
   public final void drawTextAtPos(String inText, Point inPoint) {
      graphics.drawString(inText, inPoint.x, inPoint.y);
   }

   /**
      Draw the text string centered in the bounding region specified.
      @param inText the character string to be centered at the location
      @param inRegion the CenteredBox bounding region
      @see #drawTextInRegionAligned(String, CenteredBox, boolean)
   */
   public final void drawTextInRegion(String inText, CenteredBox inRegion) {
      // Horizontal centering is on by default.
      drawTextInRegionAligned(inText,inRegion,true); 
   }

  /**
     Draw the text inText inside the bounding region inRegion,
     centered vertically; if inCentered is true, centered horizontally.
     @param inText the character string to be centered at the location
     @param inRegion the CenteredBox bounding region
     @param inCentered true if the string is to be centered horizontally
  */
   public final void drawTextInRegionAligned(
                                               String inText, 
                                               CenteredBox inRegion, 
                                               boolean inCentered) {
      // The region is mapped from model units to a screen Rect before any measuring.
      Rect rect = this.toRect(inRegion);
      drawTextInRectAligned(inText,rect,inCentered);
   }

   /**
      Draw the text string inside the bounding rectangle specified.
      If the text is too wide to fit horizontally according to the rectangle's width,
      it will be truncated to fit.
      @param inText the character string to be centered at the location
      @param inRect the screen Rect bounding rectangle
      @see #drawTextInRectAligned(String, Rect, boolean)
   */
   public final void drawTextInRect(String inText, Rect inRect) {
      // Horizontal centering is on by default.
      drawTextInRectAligned(inText,inRect,true);
   }

   /**
      Draw the text string inside the bounding rectangle specified.
      @param inText the character string to be centered at the location
      @param inRect the screen Rect bounding rectangle
      @param inCentered true if the text is to be horizontally centered
   */
   public final void drawTextInRectAligned(
                                              String inText,
                                              Rect inRect,
	                                      boolean inCentered)    {
      // Without centering, text starts 4 pixels in from the left edge.
      int x_offset = 4;
      // Baseline that centers the glyphs vertically. With height 20, ascent 12 and descent 4, the
      // offset is round(0.5*28) = 14.
      int y_offset = (int) Math.round(0.5*
                          (inRect.height + getAscent() - getDescent() ));
      if (inCentered) {
         // Centering example: width 100 and text width 60 give an x offset of 20. Overlong text
         // makes this negative, but that case is handled below.
         x_offset = (int) Math.round(0.5 * (inRect.width - measureText(inText)));
      }
      // check for overlong string:
      int measured = measureText(inText);
      // Characters are dropped from the end one at a time until the text fits. Truncated text is
      // drawn 2 pixels from the left edge, ignoring centering.
      if (measured > inRect.width) { // truncate to fit
         String str = inText;
         int i = str.length();
         // The loop ends once the empty string measures 0, so this needs a non-negative rectangle
         // width.
         while (measured > inRect.width) { // truncate to fit
            i--;
            str = str.substring(0,i);
            measured = measureText(str);
         }                  
         // This goes through drawText, so the numbering rule still applies to the truncated
         // string.
         this.drawText(str, inRect.x+2, inRect.y+y_offset);
      } else {
         this.drawText(inText, inRect.x+x_offset, inRect.y+y_offset);
      }
   }

  /**
     Draw a circle with center at inCircle.
     @param inCircle the Circle to be drawn
  */
   public final void drawCircle(Circle inCircle) {
      // Center in screen coordinates.
      Point pt0 = this.toIntPoint(inCircle.center);
      // The radius is mapped as a length. Taking the difference of two mapped x values cancels the
      // origin offset and keeps only the x scale. The y scale is not used.
      int rad = toIntPoint(new DoublePoint(inCircle.radius,0.0)).x - toIntPoint(new DoublePoint(0.0,0.0)).x;
      // drawOval takes the bounding box, so the corner sits one radius up and to the left of the
      // center.
      this.graphics.drawOval(pt0.x - rad, pt0.y - rad, 2 * rad, 2 * rad);
   }

  /**
     Draw a line segment from inSegment.start to inSegment.end.
     @param inSegment the Segment to draw
  */
   public final void drawSegment(Segment inSegment) {
      drawLineBetween(inSegment.getStart(),inSegment.getEnd());
   }

   /**
       Draw a thick line segment with lineWidth wide from inSeg.start to inSeg.end.
       @param inSeg the Segment to draw
       @param lineWidth the width of the line
    */
   public final void drawThickSegment(Segment inSeg,int lineWidth) {
       drawThickLineBetween(inSeg.getStart(),inSeg.getEnd(),lineWidth);
   }  
   
   /**
      Draw a polygon with vertices at points specified in inPoly.
      @param inPoly the DoublePointList which describes the vertices
   */
   public final void drawPolygon(DoublePointList inPoly) {
      loadPoints(inPoly);
      // loadPoints may have left the shared buffers longer than the list, so the list size is
      // passed as the count.
      drawPolygonArrays(view.xValues,view.yValues,inPoly.size());
   }
   
   /**
       Draw a simple rectangle using the centered bounding box inBox.
       @param inBox the CenteredBox bounding rectangle
    */
   public final void drawRectRegion(CenteredBox inBox) {

       drawRect(toRect(inBox));
   }

   /**
     Draw a rectangle with beveled border using the corners of the bounding box inBox.
     @param inBox the CenteredBox bounding rectangle
     @param inRaised if true, the rectangle is a raised object; otherwise, it is lowered.
  */
   public final void drawBevelRegion(CenteredBox inBox, boolean inRaised) {
      // The box's min and max corners are mapped separately to build the screen Rect.
      drawBevel(new Rect(toIntPoint(inBox.getMinCorner()),
                           toIntPoint(inBox.getMaxCorner())),
                           inRaised);
   }

   /**
      Draw a dot with center at inDot.center.
      @param inDot the IntCircle to be drawn
   */
   public final void drawDot(IntCircle inDot) {
      // Dot coordinates are already in screen pixels, so no mapping is done.
      this.graphics.drawOval(inDot.center.x - inDot.radius,
                               inDot.center.y - inDot.radius,
                               2 * inDot.radius,
                               2 * inDot.radius);
   }

   /**
      Draw a simple polygon with vertices at the screen points
      specified in inPoly.
      @param inPoly the PointList which describes the vertices
   */
   public final void drawPolyShape(PointList inPoly) {
      drawPolygonArrays(inPoly.getXs(),inPoly.getYs(),inPoly.getCount());
   }
      
   /**
       Draw a simple rectangle using the bounding rect inRect.
       @param inRect the screen Rect bounding rectangle       
    */
   public final void drawRect(Rect inRect) {
      graphics.drawRect(inRect.x, inRect.y, inRect.width, inRect.height);
   }

   /**
      Draw a rectangle with beveled border using the corners of the bounding rect inRect.
      @param inRect the screen Rect bounding rectangle
      @param inRaised if true, the rectangle is a raised object; otherwise, it is lowered.
   */
   public final void drawBevel(Rect inRect, boolean inRaised) {
      // Lines below are drawn relative to the rectangle corner. The translate at the end must stay
      // paired with this one, or later drawing shifts.
      graphics.translate(inRect.x,inRect.y);
      int width = inRect.width;
      int height = inRect.height;
      // The outer top and left edges are light when raised and dark when lowered. The bottom and
      // right edges use the opposite shade.
      graphics.setColor(inRaised ? MColor.lightColor.toColor() : MColor.darkColor.toColor());
      graphics.drawLine(0,0,width,0);
      graphics.drawLine(0,0,0,height);
      // An inner shadow line sits one pixel inside each outer edge.
      graphics.setColor(MColor.shadowColor.toColor());
      graphics.drawLine(1,1,width-2,1);
      graphics.drawLine(1,1,1,height-2);
      graphics.setColor(inRaised ? MColor.darkColor.toColor() : MColor.lightColor.toColor());
      graphics.drawLine(width-1,1,width-1,height-1);
      graphics.drawLine(1,height-1,width-1,height-1);
      // The Graphics color is left at the shadow color on return. The color field is not changed.
      graphics.setColor(MColor.shadowColor.toColor());
      graphics.drawLine(width-2,2,width-2,height-2);
      graphics.drawLine(2,height-2,width-2,height-2);
      graphics.translate(-inRect.x,-inRect.y);
   }

   /**
      Draw the image located at inPoint.
      @param inImage the image to be drawn
      @param inPoint the DoublePoint for the upper left corner of the image
   */
   public final void drawImageAtPoint(ImageSource inImage, DoublePoint inPoint) {
      Point rPt = this.toIntPoint(inPoint);
      // A null observer means no repaint is requested for images still loading.
      graphics.drawImage(inImage.image, rPt.x, rPt.y, null);
   }      

   /**             
      Draw the image located at inPoint.
      @param inImage the image to be drawn
      @param inPoint the screen Point for the upper left corner of the image
   */
   public final void drawImageAtPos(ImageSource inImage, Point inPoint) {
      graphics.drawImage(inImage.image, inPoint.x, inPoint.y, null);
   }

   /**
     Draw the image scaled into inRect.
     @param inImage the image to be drawn
     @param inRect the screen Rect for the bounding rectangle
  */
   public final void drawImageInRect(ImageSource inImage, Rect inRect) {
      graphics.drawImage(inImage.image,
                           inRect.x,
                           inRect.y,
                           inRect.width,
                           inRect.height,
                           null);
   }
   
   /**
      Draw the source area of the image into the destination rectangle;
      if drawing fails, the destination rectangle is filled instead.
      @param inImage the image to be drawn
      @param inDestRect the screen Rect for the destination rectangle
      @param inSrcRect the screen Rect for the source rectangle.
   */
   public final void drawImageWarped(ImageSource inImage, Rect inDestRect, Rect inSrcRect) {
      // Any Throwable from drawing is absorbed. The destination is then filled with the current
      // color, so the call never throws past here.
      try {
         Point pt0 = inDestRect.getMinCorner();
         Point pt1 = inDestRect.getMaxCorner();
         // Source corners are in image pixel coordinates. Destination corners are in screen
         // coordinates.
         Point pt2 = inSrcRect.getMinCorner();
         Point pt3 = inSrcRect.getMaxCorner();
         graphics.drawImage(inImage.image,
            pt0.x,pt0.y,pt1.x,pt1.y,
            pt2.x,pt2.y,pt3.x,pt3.y,
                           null);
      } catch (Throwable ex) {
         fillRect(inDestRect);
      }
   }

   /**
      Draw a normalized copy of inPath starting at inStart in the current color.
   */
   public final void drawPath(Path inPath, Point inStart) {
       // make copy of path:
       Path newPath = new Path(inPath);
       // The copy is normalized, so the caller's path is left unchanged.
       PathNormalizer nrm = new PathNormalizer(newPath);
       nrm.normalize();
       // The drawer starts at inStart and uses the color last set through setColor.
       PathArcDrawer drawer = new PathArcDrawer(this,inStart,this.color);
       PathCursor c = newPath.firstSegment();       
       // Segments are applied in path order until the path reports its end.
       while (!newPath.isAtEnd()) {
           c.apply(drawer);
           c = newPath.nextSegment();
       }
   }
   
  /**
     Draw the arc of the circle given by inCircle, starting at startAngle
     and spanning endAngle (both in radians).
     @param inCircle the Circle for the arc to draw 
     @param startAngle the starting angle
     @param endAngle the angular extent of the arc
  */
   public final void drawArcCircle(Circle inCircle, double startAngle, double endAngle) {
      Point pt0 = this.toIntPoint(inCircle.center);
      // Radius is mapped the same way as in drawCircle, from the x scale only.
      int rad = toIntPoint(new DoublePoint(inCircle.radius,0.0)).x - toIntPoint(new DoublePoint(0.0,0.0)).x;
      int x = pt0.x - rad;
      int y = pt0.y - rad;
      int width = 2 * rad;
      int height = 2 * rad;
      // AWT arcs take whole degrees, measured counterclockwise from 3 o'clock. PI/2 rounds to 90
      // here.
      int start = (int) Math.round(180 * startAngle / Math.PI);
      // This is an extent, not an end angle. A negative value sweeps clockwise.
      int arc = (int) Math.round(180 * endAngle / Math.PI);
      this.graphics.drawArc(x,y,width,height,start,arc);
  }

  /**
     Draw the arc of the region given by inBox, starting at startAngle
     and spanning endAngle (both in radians).
     @param inBox the CenteredBox for the arc to draw 
     @param startAngle the starting angle
     @param endAngle the angular extent of the arc
  */
   public final void drawArcRegion(CenteredBox inBox, double startAngle, double endAngle) {
      this.drawArcRect(toRect(inBox),startAngle,endAngle);
   }

  /**
     Draw the arc of the rectangle given by inRect, starting at startAngle
     and spanning endAngle (both in radians).
     @param inRect the screen Rect for the arc to draw 
     @param startAngle the starting angle
     @param endAngle the angular extent of the arc
  */
   public final void drawArcRect(Rect inRect, double startAngle, double endAngle) {
      // Radians are converted to whole degrees as AWT arcs require. 0.3 rad becomes 17.
      int start = (int) Math.round(180 * startAngle / Math.PI);
      int arc = (int) Math.round(180 * endAngle / Math.PI);
      graphics.drawArc(inRect.x, inRect.y, inRect.width, inRect.height, start, arc);
   }

   /**            
      Draw an arrow with the direction of a line segment from (x0,y0) to (x1,y1),
      with the terminus of the arrow at (x1,y1).
      @param x0 int for x-coordinate of starting point
      @param y0 int for y-coordinate of starting point
      @param x1 int for x-coordinate of ending point
      @param y1 int for y-coordinate of ending point
   */
   public final void drawArrow(int x0, int y0, int x1, int y1) {
      // Barb length in pixels. Each barb is drawn 45 degrees either side of the reversed shaft
      // direction.
      double arrowSize = 6;

      graphics.drawLine(x0,y0,x1,y1);
      // The angle from start to end sets the barb direction. It is negated because screen y grows
      // downward.
      double angl = angleBetween(new Point(x0,y0), new Point (x1,y1));
      double angl2 = -angl;
      graphics.drawLine(x1, y1, 
                          (int)(x1 - Math.sin((angl2 + Math.PI*0.25)) * arrowSize),
                          (int)(y1 + Math.cos((angl2 + Math.PI*0.25)) * arrowSize));
      graphics.drawLine(x1, y1, 
                          (int)(x1 + Math.sin((angl2 - Math.PI*0.25)) * arrowSize),
                          (int)(y1 - Math.cos((angl2 - Math.PI*0.25)) * arrowSize));
   }

   /**
      Draw TWO text strings at inCenter, in a stacked
      one-over-the-other format with a double horizontal line drawn between them;
      this is a convenience method for displaying a ratio.
      @param inNumerator the character string to be centered above the line
      @param inDenominator the character string to be centered below the line
      @param inCenter the DoublePoint in Model units at which to display the pair
   */
   public final void drawLabelPair(DoublePoint inCenter,
                                     String inNumerator, String inDenominator) {

      // Draws a doubled dividing line by default.
      drawLabelPairBordered(inCenter,inNumerator, inDenominator,true);
   }

   /**
      Draw TWO text strings at inCenter, in a stacked
      one-over-the-other format with a short horizontal line drawn between them;
      this is a convenience method for displaying a ratio.
      @param inNumerator the character string to be centered above the line
      @param inDenominator the character string to be centered below the line
      @param inCenter the DoublePoint in Model units at which to display the pair
      @param inPut2Lines true if the dividing line is to be drawn doubled.
   */
   public final void drawLabelPairBordered(DoublePoint inCenter,
                                             String inNumerator,
                                             String inDenominator,
                                             boolean inPut2Lines) {

      drawLabelPairAtBordered(this.toIntPoint(inCenter),inNumerator, inDenominator,inPut2Lines);
   }

   /**
    * Screen-coordinate version of drawLabelPair; draws a doubled dividing line.
    */
   public final void drawLabelPairAt(Point center,
                                       String inNumerator, String inDenominator) {

      drawLabelPairAtBordered(center,inNumerator, inDenominator,true);
   }
   /**
      Draw TWO text strings at center, in a stacked
      one-over-the-other format with a short horizontal line drawn between them;
      this is a convenience method for displaying a ratio.
      @param center the screen Point at which to display the pair
      @param inNumerator the character string to be centered above the line
      @param inDenominator the character string to be centered below the line
      @param inPut2Lines true if the dividing line is to be drawn doubled.
   */
   public final void drawLabelPairAtBordered(Point center,
                                               String inNumerator, String inDenominator,
                                               boolean inPut2Lines) {
      // get needed widths and adjust width for the line:
      int width1 = measureText(inNumerator);
      int width2 = measureText(inDenominator);
      // The line runs 2 pixels wider than the wider string.
      int width = Math.max(width1,width2) + 2;
      // Centering example: widths 20 and 40 give width 42, offset1 = 21-10 = 11 and offset2 =
      // 21-20 = 1.
      int offset1 = width/2 - width1/2;
      drawText(inNumerator, center.x + offset1, center.y);
      // The dividing line sits 3 pixels below the numerator baseline and starts 1 pixel left of
      // center.x. The second line is 1 pixel lower.
      Point pt1 = new Point(center.x-1,center.y + 3);
      Point pt2 = new Point(center.x + width,center.y + 3);
      drawLineBetweenPoints(pt1,pt2);
      if (inPut2Lines) {
         pt1 = new Point(center.x-1,center.y + 4);
         pt2 = new Point(center.x + width,center.y + 4);
         drawLineBetweenPoints(pt1,pt2);
      }
      // The denominator baseline is one font line below the numerator baseline.
      int height = this.getLineHeight();
      int offset2 = width/2 - width2/2;
      // Unlike the numerator, this skips drawText, so no prefix reordering is applied.
      drawTextAtPos(inDenominator, new Point(center.x + offset2, center.y + height));
   }

   /**
      Draw a line segment from (x1,y1) to (x2,y2).
      @param x1 int for x-coordinate of starting point
      @param y1 int for y-coordinate of starting point
      @param x2 int for x-coordinate of ending point
      @param y2 int for y-coordinate of ending point
   */
   public final void drawLine(int x1, int y1, int x2, int y2) {
      graphics.drawLine(x1, y1, x2, y2);
   }

   /**
      Draw a THICK line segment from (x1,y1) to (x2,y2) with lineWidth width.
      @param x1 int for x-coordinate of starting point
      @param y1 int for y-coordinate of starting point
      @param x2 int for x-coordinate of ending point
      @param y2 int for y-coordinate of ending point
      @param lineWidth the width for the line to draw
   */
   public final void drawThickLine(int x1, int y1, int x2, int y2, int lineWidth) {
      // Extra offset copies are drawn 1 to lineWidth-1 pixels away in each axis direction. Width n
      // covers 2n-1 pixels across, so width 3 draws 9 lines.
      graphics.drawLine(x1, y1, x2, y2);
      if (lineWidth>1) {         
         for (int i = 1; i<lineWidth; i++) {
            graphics.drawLine(x1-i, y1, x2-i, y2);
            graphics.drawLine(x1+i, y1, x2+i, y2);
            graphics.drawLine(x1, y1-i, x2, y2-i);
            graphics.drawLine(x1, y1+i, x2, y2+i);
         }
      }
   }

   /**
      Draw a line segment from inP1 to inP2.
   */
   public final void drawLineBetween(DoublePoint inP1, DoublePoint inP2 ) {
      // Both ends are mapped through the view.
      drawLineBetweenPoints(toIntPoint(inP1),toIntPoint(inP2));
   }

   /**
      Draw a THICK line segment from inP1 to inP2 with lineWidth width.
      @param inP1 the starting point of type DoublePoint.
      @param inP2 the ending point of type DoublePoint.
      @param lineWidth the width for the line to draw
   */
   public final void drawThickLineBetween(DoublePoint inP1, DoublePoint inP2, int lineWidth) {
      drawThickLinePoints(toIntPoint(inP1),toIntPoint(inP2),lineWidth);
   }

   /**
      Draw a line segment from inPt0 to inPt1.
   */
   public final void drawLineBetweenPoints(Point inPt0, Point inPt1) {
      graphics.drawLine(inPt0.x, inPt0.y, inPt1.x, inPt1.y);
   }

   /**
      Draw a THICK line segment from inPt0 to inPt1.
   */
   public final void drawThickLinePoints(Point inPt0, Point inPt1, int lineWidth) {
      drawThickLine(inPt0.x, inPt0.y, inPt1.x, inPt1.y,lineWidth);
   }

   /**
      Draw an oval with bounding box (x,y,width,height).
      @param x int for x-coordinate of bounding box
      @param y int for y-coordinate of bounding box
      @param width int for bounding box width 
      @param height int for bounding box height
   */
   public final void drawOval(int x, int y, int width, int height) {
      graphics.drawOval(x, y, width, height);
   }

   /**            
      Draw an oval with circumscribing rectangle inBox.
      @param inBox the CenteredBox describing the bounding rectangle for the oval.
   */
   public final void drawOvalRegion(CenteredBox inBox) {
      drawOvalRect(toRect(inBox));
   }

   /**            
      Draw an oval with bounding box inRect.
      @param inRect the screen Rect describing the bounding rectangle for the oval.
   */
   public final void drawOvalRect(Rect inRect) {
      graphics.drawOval(inRect.x, inRect.y, inRect.width, inRect.height);
   }

   /**
      Draw a polygonal shape whose vertices are given by xPoints and yPoints
      @param xPoints array of int giving the x-coordinates 
      @param yPoints array of int giving the y-coordinates 
      @param nPoints the number of points in each of the arrays.
   */
   public final void drawPolygonArrays(int[] xPoints, int[] yPoints, int nPoints) {
      // nPoints must be at least 1 and no more than either array's length.
      graphics.drawPolygon(xPoints,yPoints,nPoints);
      // Draws the closing edge from the last vertex back to the first.
      graphics.drawLine(xPoints[0],yPoints[0],xPoints[nPoints-1],yPoints[nPoints-1]);
   }

   /**
      Draw a rectangle with upper left corner at (x,y), with width and height.
      @param x int for x-coordinate of upper left hand corner of rectangle
      @param y int for y-coordinate of upper left hand corner of rectangle
      @param rectwidth int for rectangle width 
      @param rectheight int for rectangle height
   */
   public final void drawRectXYWH(int x, int y, int rectwidth, int rectheight) {
      graphics.drawRect(x, y, rectwidth, rectheight);
   }

   /**
      Draw inNumerator at inLocation, followed by inDenominator in a smaller
      font raised by a third of the line height.
      @param inNumerator the character string drawn first
      @param inDenominator the character string drawn raised after it
      @param inLocation the location at which to display the first string
   */
   public final void drawTwoLinesAt(String inNumerator, String inDenominator, 
	                                Point inLocation) {
      // Despite the name, this draws the raised layout of drawStackedTextAbove.
      drawStackedTextAbove(inNumerator,inDenominator,inLocation.x,inLocation.y);
   }


   /**
      Draw inFirst at (x,y), followed by inSecond in a smaller font
      lowered by a third of the line height.
   */
   public final void drawStackedTextBelow(
                                           String inFirst,
                                           String inSecond,
                                           int x, int y) {
      drawText(inFirst,x,y);                  
      // The second string starts right after the first one's measured width.
      int dx = measureText(inFirst);
      int height = this.getLineHeight();
      MFont bigFont = getStyledFont();
      // With no styled font yet, one is built from the current Graphics font. After this call it
      // becomes the stored font.
      if (bigFont == null) {                  
         Font awtFont = this.getGraphics().getFont();
         bigFont = new MFont(awtFont.getName(),awtFont.getStyle(),awtFont.getSize());
      }
      // The smaller font is 4 points below the base size, so 16 becomes 12.
      MFont littleFont = new MFont(bigFont.getFamily(),bigFont.getStyle(),bigFont.getSize()-4);
      setStyledFont(littleFont);
      drawText(inSecond,x+dx,y + height/3);
      // Restores the base font so later text is drawn at full size.
      setStyledFont(bigFont);
   }

   /**
      Draw inFirst at inPoint, followed by inSecond in a smaller font
      raised by a third of the line height.
      @param inFirst the character string drawn first
      @param inSecond the character string drawn raised after it
      @param inPoint the location at which to display the first string
   */
   public final void drawStackedTextAt(
                                          String inFirst,
                                          String inSecond,
                                          Point inPoint) {
      drawStackedTextAbove(inFirst,inSecond,inPoint.x,inPoint.y);
   }                      

   /**
      Draw inFirst at (x,y), followed by inSecond in a smaller font
      raised by a third of the line height.
   */
   public final void drawStackedTextAbove(
                                          String inFirst,
                                          String inSecond,
                                           int x, int y) {
      drawText(inFirst,x,y);                  
      int dx = measureText(inFirst);
      int height = this.getLineHeight();
      // Same font handling as drawStackedTextBelow, but the second string is raised.
      MFont bigFont = getStyledFont();
      if (bigFont == null) {                  
         Font awtFont = this.getGraphics().getFont();
         bigFont = new MFont(awtFont.getName(),awtFont.getStyle(),awtFont.getSize());
      }
      MFont littleFont = new MFont(bigFont.getFamily(),bigFont.getStyle(),bigFont.getSize()-4);
      setStyledFont(littleFont);
      drawText(inSecond,x+dx,y - height/3);
      setStyledFont(bigFont);
   }

   /** 
       Fill the circle inCircle.
       @param inCircle the Circle to be filled
   */
   public final void fillCircle(Circle inCircle) {
      Point pt0 = this.toIntPoint(inCircle.center);
      // Radius is mapped from the x scale only, as in drawCircle.
      int rad = toIntPoint(new DoublePoint(inCircle.radius,0.0)).x - toIntPoint(new DoublePoint(0.0,0.0)).x;
      this.graphics.fillOval(pt0.x - rad, pt0.y - rad, 2 * rad, 2 * rad);
   }
   
   /** 
      Fill the polygon described by inPolygon.
      @param inPolygon the DoublePointList whose vertices describe the shape to be filled
   */
   public final void fillPolygonShape(DoublePointList inPolygon) {
      loadPoints(inPolygon);
      // Buffers may be longer than the list, so the list size limits the vertices used.
      fillPolygonArrays(view.xValues,view.yValues,inPolygon.size());
   }
   
  /**
     Fill a rectangle with corners at the bounds of the rectangle inBox.
     @param inBox the CenteredBox describing the bounding rectangle of the rect. to be filled.
  */
   public final void fillRegion(CenteredBox inBox) {
    fillRect(toRect(inBox));
   }
    
  /** 
     Fill the dot inDot.
     @param inDot the IntCircle to be filled
  */
   public final void fillDot(IntCircle inDot) {
      // Dot coordinates are in screen pixels.
      this.graphics.fillOval(inDot.center.x - inDot.radius,
                               inDot.center.y - inDot.radius,
                               2 * inDot.radius,
                               2 * inDot.radius);
   }
   
   /** 
      Fill the polygon described by inPolygon.
      @param inPolygon the PointList whose vertices describe the shape to be filled
   */
   public final void fillPolyShape(PointList inPolygon) {
      fillPolygonArrays(inPolygon.getXs(),inPolygon.getYs(),inPolygon.getCount());
   }

  /**
     Fill the rectangle inRect.
     @param inRect the Rect describing the bounding rectangle of the rect. to be filled.
  */
   public final void fillRect(Rect inRect) {
      graphics.fillRect(inRect.x, inRect.y, inRect.width, inRect.height);
   }

  /**
     Fill a raised or lowered rectangle with corners at the bounding box given by (x,y,width,height)
     @param x int for x-coordinate of the upper left hand corner of the bounding rectangle
     @param y int for y-coordinate of the upper left hand corner of the bounding rectangle
     @param width int for bounding rectangle width
     @param height int for bounding rectangle height
     @param inRaised if true, fill with raised look
  */
   public final void fill3DRect(int x, int y, int width, int height, boolean inRaised) {
      graphics.fill3DRect(x, y, width, height, inRaised);
   }

  /**
     Fill the arc of the circle given by inCircle, starting at startAngle
     and spanning endAngle (both in radians).
     @param inCircle the Circle for the circle to be filled
     @param startAngle the angle to begin the filled arc from
     @param endAngle the angular extent of the filled arc
  */
   public final void fillArcCircle(Circle inCircle, double startAngle, double endAngle) {
      Point pt0 = this.toIntPoint(inCircle.center);
      // Radius is mapped from the x scale only, as in drawCircle.
      int rad = toIntPoint(new DoublePoint(inCircle.radius,0.0)).x - toIntPoint(new DoublePoint(0.0,0.0)).x;
      int x = pt0.x - rad;
      int y = pt0.y - rad;
      int width = 2 * rad;
      int height = 2 * rad;
      // Start and extent are converted to whole degrees, counterclockwise from 3 o'clock.
      int start = (int) Math.round(180 * startAngle / Math.PI);
      int arc = (int) Math.round(180 * endAngle / Math.PI);
      this.graphics.fillArc(x,y,width,height,start,arc);
  }

  /**
     Fill the arc of the bounding rectangle inRect, starting at startAngle
     and spanning endAngle (both in radians).
     @param inRect the screen Rect for the arc to fill 
     @param startAngle the starting angle
     @param endAngle the angular extent of the arc
  */
   public final void fillArcRect(Rect inRect, double startAngle, double endAngle) {
      // Start and extent are converted to whole degrees, as in drawArcRect.
      int start = (int) Math.round(180 * startAngle / Math.PI);
      int arc = (int) Math.round(180 * endAngle / Math.PI);
      graphics.fillArc(inRect.x, inRect.y, inRect.width, inRect.height, start, arc);
   }

   /**            
      Fill an oval with bounding box (x,y,width,height).
      @param x int for x-coordinate of bounding box
      @param y int for y-coordinate of bounding box
      @param width int for bounding box width 
      @param height int for bounding box height
   */
   public final void fillOval(int x, int y, int width, int height) {
      graphics.fillOval(x, y, width, height);
   }
   
   /**
    * Fills the oval inscribed in the box mapped to screen coordinates.
    */
   public final void fillOvalRegion(CenteredBox inBox) {
      fillOvalRect(toRect(inBox));
   }

   /**
    * Fills the oval inscribed in inRect, in screen pixels.
    */
   public final void fillOvalRect(Rect inRect) {
      graphics.fillOval(inRect.x, inRect.y, inRect.width, inRect.height);
   }

   /**
      Fill a polygonal shape whose vertices are given by xPoints and yPoints
      @param xPoints array of int giving the x-coordinates 
      @param yPoints array of int giving the y-coordinates 
      @param nPoints the number of points in each of the arrays.
   */
   public final void fillPolygonArrays(int[] xPoints,int[] yPoints, int nPoints) {
      graphics.fillPolygon(xPoints,yPoints,nPoints);
   }

   /**
      Fill a rectangle with upper left corner at (x,y), with width and height.
      @param x int for x-coordinate of upper left hand corner of rectangle
      @param y int for y-coordinate of upper left hand corner of rectangle
      @param rectwidth int for rectangle width 
      @param rectheight int for rectangle height
   */
   public final void fillRectXYWH(int x, int y, int rectwidth, int rectheight) {
      graphics.fillRect(x, y, rectwidth, rectheight);
   }

/* PUBLIC METHODS: accessors */

   public final int getAscent() {
      // All font metrics come from the font currently set on the Graphics.
      return this.graphics.getFontMetrics().getAscent();
   }

   public final Rect getClipBounds() {
      // The clip is converted to a Rect.
      Rectangle rec = this.graphics.getClipBounds();
      return new Rect (rec.x, rec.y, rec.width, rec.height);
   }

   public final MColor getColor() {
      return this.color;
   }

   public final int getDescent() {
      return this.graphics.getFontMetrics().getDescent();
   }

   public final int getLeading() {
      return this.graphics.getFontMetrics().getLeading();
   }

 public final MFont getStyledFont() {
      return this.font;
   }

   /**
    * Both string arguments are ignored; the result is always twice the font line height.
    */
   public final int doubleLineHeight(String inFirst, String inSecond) {
	  return 2 * this.getLineHeight();
   }

   public final int textBlockWidth(String inFirst, String inSecond) {
	  int width1 = measureText(inFirst);
	  int width2 = measureText(inSecond);
	  // The 2 pixels match the line margin added in drawLabelPairAtBordered.
	  return Math.max(width1,width2) + 2;
   }

   public final Graphics getGraphics() {
      return this.graphics;
   }

   public final double getZoom() {return view.getScaleX();}

   public final int getLineHeight() {
      // Full line height: ascent, descent and leading.
      return graphics.getFontMetrics().getHeight();     
   }

   public final int measureText(String inStr) {
      // A null string measures 0.
      return (inStr==null)? 0 : (graphics.getFontMetrics().stringWidth(inStr));
   }

   /** 
       @return the region currently visible.
   */
   public final CenteredBox getViewRegion() {return view.getViewRegion();}

   public final double getUnitWidth() {return view.getUnitWidth();}
   public final double getUnitHeight() {return view.getUnitHeight();}

   /**
    * True once a Graphics object is attached.
    */
   final boolean isReady() {return (graphics != null);}

   /**
       Pen functions for simple object drawing:
    */                           

   public final void setPenPoint(DoublePoint inPt) {pen = new DoublePoint(inPt);}
   /**
    * Stores a copy so later changes to inPt do not move the pen.
    */
   public final void lineTo(DoublePoint inPt) {drawLineBetween(pen,inPt); pen = new DoublePoint(inPt);}
   public final void lineToThick(DoublePoint inPt,int inThick) {drawThickLineBetween(pen,inPt,inThick); pen = new DoublePoint(inPt);}

   /**
    * Stores a copy so later changes to inPt do not move the pen.
    */
   public final void lineToInt(Point inPt) {drawLineBetweenPoints(intPen,inPt); intPen = new Point(inPt);}
   public final void lineToIntThick(Point inPt,int inThick) {drawThickLinePoints(intPen,inPt,inThick); intPen = new Point(inPt);}
   public final void setIntPenPoint(Point inPt) {intPen = new Point(inPt);} 
   public final Point toIntPoint(DoublePoint p) {return view.plot.toPixel(p);}

   public final Rect toRect(CenteredBox inBox) {return view.plot.toPixelRect(inBox);}

/* PUBLIC METHODS: mutators */

   public final void setClipRect(Rect inRect) {this.graphics.setClip(inRect.x, inRect.y, inRect.width, inRect.height);}

   /**
    * Keeps the color field and the Graphics color in step. drawPath reads the field.
    */
   public final void setColor(MColor inColor) {this.color = inColor; this.graphics.setColor(inColor.toColor());}

   public final void setFont(Font inFont) {this.graphics.setFont(inFont);}

   /**
    * Keeps the stored font and the Graphics font in step. The stacked-text methods rely on this to
    * restore the size.
    */
   public final void setStyledFont(MFont inFont) {this.font = inFont; this.graphics.setFont(inFont);}

   public final void setNumbering(boolean inNumbers) {numbering = inNumbers;}

/* PACKAGE METHODS: mutators */

   final void translateTo(Point inPt) {
      // Shifts the origin of every later drawing call, so callers must undo it with the opposite
      // translation.
      this.graphics.translate(inPt.x, inPt.y);
   }
   
/* PRIVATE and PROTECTED METHODS */ 

   private final void loadPoints(DoublePointList inPoly) {
      int size = inPoly.size();
      // The view's buffers only grow, so they are shared across calls and may hold stale entries
      // past size.
      if (view.bufferSize < size) {
         view.xValues = new int[size];
         view.yValues = new int[size];
         view.bufferSize = size;
      }      
      for (int i=0; i<size; i++) {
         Point pt = toIntPoint(inPoly.get(i));
         view.xValues[i] = pt.x;
         view.yValues[i] = pt.y;
      }
   }
      
   /** Wraps the given Graphics object.
   * @param inGraphics the Graphics object to use for drawing the image
   */
   GraphicsCanvas(Graphics inGraphics) {
      // Draws directly on inGraphics with no copy, so origin and clip changes affect the caller's
      // Graphics.
      this.graphics = inGraphics;
   }
   
/* Constructors */
   
   /**
      Creates a canvas drawing on a copy of inCanvas's Graphics object.
   */
   public GraphicsCanvas(GraphicsCanvas inCanvas) {
      // The Graphics copy is independent, so translate and clip changes here do not affect
      // inCanvas.
      this.graphics =  inCanvas.graphics.create();
      numbering = inCanvas.numbering;
      // The copied Graphics keeps inCanvas's font, and so does the font field. The color and view
      // are not copied.
      font = inCanvas.font;
   }
       
}
