package matti.util;

import matti.geometry.CenteredBox;
import matti.geometry.DoublePoint;
import matti.geometry.DoublePointList;
import matti.geometry.Point;
import matti.geometry.PointList;
import matti.geometry.Rect;
import matti.gui.Border;
import matti.gui.Dimensioned;
import matti.gui.MComponent;

/**
 * PlotMapping maps between data and pixel coordinates.
 *
 * Intended use: Assign the data bounds and pixel size. Then
 * use it to make an assortment of graphs and plots.
 */
public class PlotMapping
{
   /**
    * toPixelCoordinate clamps to these limits, half the int range.
    */
   private static final int MAX_PIXELS = 1073741823;
   private static final int MIN_PIXELS = -1073741824;
   private int width;
   private int height;
   private double maxX = 10;
   private double minX = -10;
   private double maxY = 10;
   private double minY = -10;
   private double scaleX;
   private double scaleY;

   /**
    * This method converts a double value to a pixel coordinate value.
    * It is used to avoid an overflow pixel coordinate.
    */
   private final int toPixelCoordinate(double data)
   {
      // Clamping to half the int range leaves room for adding pixel offsets later without
      // overflow; NaN falls through to the cast and rounds to 0.
      return (MAX_PIXELS < data
         ? MAX_PIXELS : data < MIN_PIXELS
         ? MIN_PIXELS : (int) Math.round(data));
   }

   public Point getOriginPixel()
   { return toPixel(new DoublePoint(0, 0));
   }

   public double getDataWidth()
   { return getUnitWidth();
   }

   public CenteredBox getDataBounds()
   { return new CenteredBox(minX, maxX, minY, maxY);
   }

   public double getMaxX()
   { return maxX;
   }

   public double getMinX()
   { return minX;
   }

   /**
    * This method returns how wide a one pixel rectangle
    * in the x direction is in data units.
    */
   public double getUnitWidth()
   { return toData(new Point(1, 0)).minus(toData(new Point(0, 0))).x;
   }

   public double getMaxY()
   { return maxY;
   }

   public double getMinY()
   { return minY;
   }

   /**
    * This method returns how tall a one pixel rectangle
    * in the y direction is in data units.
    */
   public double getUnitHeight()
   { return toData(new Point(0, -1)).minus(toData(new Point(0, 0))).y;
   }

   /**
    * This method adjusts a point to be inside the data bounds
    * less the given border.
    */
   public DoublePoint clampPoint(DoublePoint point, Border border)
   {
      double cx = point.x < (getMinX() + border.getLeft() * getUnitWidth())
         ? getMinX() + border.getLeft() * getUnitWidth() : point.x >
         (getMaxX() - border.getRight() * getUnitWidth())
         ? getMaxX() - border.getRight() * getUnitWidth() : point.x;
      double cy = point.y < (getMinY() + border.getBottom() * getUnitHeight())
         ? getMinY() + border.getBottom() * getUnitHeight() : point.y >
         (getMaxY() - border.getTop() * getUnitHeight())
         ? getMaxY() - border.getTop() * getUnitHeight() : point.y;
      return new DoublePoint(cx, cy);
   }

   /**
    * Takes data in the given DoublePoint and converts to pixel coordinates
    * @param data Data to be translated.
    * @return The pixel coordinate of the data.
    */
   public Point toPixel(final DoublePoint data)
   {
      // The y axis is flipped: pixel y grows downward while data y grows upward, so maxY maps to
      // pixel row 0.
      return new Point(toPixelCoordinate((data.x - minX) * scaleX),
         toPixelCoordinate((maxY - data.y) * scaleY));
   }

   public PointList toPixelList(DoublePointList data)
   {
      PointList pixelList = new PointList();
      for (int i = 0; i < data.size(); ++i)
      {
         pixelList.addPoint(this.toPixel(data.get(i)));
      }
      return pixelList;
   }

   public DoublePointList toDataList(PointList pixels)
   {
      DoublePointList dataList = new DoublePointList();
      for (int i = 0; i < pixels.getCount(); ++i)
      {
         dataList.add(this.toData(pixels.get(i)));
      }
      return dataList;
   }

   /**
    * The top-left data corner maps to the minimum pixel corner because of the y flip.
    */
   public Rect toPixelRect(CenteredBox data)
   { return new Rect(toPixel(data.getCornerMinXMaxY()),
      toPixel(data.getCornerMaxXMinY()));
   }

   public CenteredBox toDataBox(Rect pixels)
   { return new CenteredBox(toData(pixels.getMinCorner()),
      toData(pixels.getMaxCorner()));
   }

   /**
    * Scales are recomputed from the current bounds; a zero width or height gives scale 0 and
    * toData then divides by zero.
    */
   public void setSize(int newWidth, int newHeight)
   {
      this.width = newWidth;
      this.height = newHeight;
      // With bounds -10 to 10 and width 200, scaleX is 10 pixels per data unit.
      this.scaleX = width * (1.0 / (maxX - minX));
      this.scaleY = height * (1.0 / (maxY - minY));
   }

   public void setXRange(double minXData, double maxXData)
   {
      // The y range is centered on 0 and sized to keep the aspect ratio; with height 100, width
      // 200 and x range 20, minY is -5 and maxY is 5.
      setXRangeAndYMin(minXData, maxXData,
         -0.5 * ((double) height / width) * (maxXData - minXData));
   }

   public void setXRangeAndYMin(double minXData,
                                double maxXData,
                                double minYData)
   {
      setXBounds(minXData, maxXData);
      this.minY = minYData;
      // Height comes from the pixel aspect ratio so that one data unit spans the same pixels on
      // both axes.
      this.maxY = minYData + ((double) height / width) * (maxX - minX);
      this.scaleY = height * (1.0 / (maxY - minY));
   }

   public void setRange(double minXData,
                        double maxXData,
                        double minYData,
                        double maxYData)
   {
      setXBounds(minXData, maxXData);
      setYBounds(minYData, maxYData);
   }

   public void setXBounds(double minXData, double maxXData)
   {
      // Reversed bounds are swapped; equal bounds make the range zero and the scale infinite.
      if (minXData < maxXData)
      {
         minX = minXData;
         maxX = maxXData;
      } else
      {
         minX = maxXData;
         maxX = minXData;
      }
      this.scaleX = width * (1.0 / (maxX - minX));
   }

   public void setYBounds(double minYData, double maxYData)
   {
      if (minYData < maxYData)
      {
         minY = minYData;
         maxY = maxYData;
      } else
      {
         minY = maxYData;
         maxY = minYData;
      }
      this.scaleY = height * (1.0 / (maxY - minY));
   }

   /**
    * Takes data in the given PixelCoordinate and converts to data coordinates
    * @param pixelCoordinate Pixel coordinate to be translated.
    * @return Pixel coordinate converted to point.
    */
   public DoublePoint toData(final Point pixelCoordinate)
   { return new DoublePoint(pixelCoordinate.x / scaleX + minX, maxY -
      pixelCoordinate.y / scaleY);
   }

   public PlotMapping(int width, int height)
   {
      setSize(width, height);
   }

   /**
    * This is a convenient constructor.
    *
    * @param graphPanel Gets the width and height parameter of its graphics.
    */
   public PlotMapping(MComponent graphPanel)
   { this(graphPanel.getWidth(), graphPanel.getHeight());
   }

   /**
    * This is a convenient constructor.
    */
   public PlotMapping(Dimensioned dims)
   { this(dims.getWidth(), dims.getHeight());
   }
}
