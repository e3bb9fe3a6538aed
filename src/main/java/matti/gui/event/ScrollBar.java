/*
 * Manages a horizontal bar along the bottom and a vertical bar along the right of a component.
 * Each bar shows only when the content is larger than the component in that direction. setSize
 * derives thumb sizes and scroll ranges from the content size, and thumb moves by drag, click or
 * scrollTo are clamped to those ranges. updateScroll turns thumb positions into the content
 * origin, which EventRouter reads through getScrollOffset. The "first" members are the horizontal
 * bar and the "second" members the vertical one.
 */
package matti.gui.event;

import matti.geometry.Point;
import matti.geometry.Rect;
import matti.gui.GraphicsCanvas;
import matti.gui.MColor;
import matti.gui.MComponent;
import matti.util.ListUtil;

public class ScrollBar{

  private static int THICKNESS=17;

  public MComponent owner;

  /**
   * Horizontal track. Its thumb's x is an offset from the track start, which paint adds back.
   */
  private Rect firstTrack;

  private Rect firstThumb;

  private Rect secondTrack;

  private Rect secondThumb;

  private Rect cornerPiece;

  private MColor trackColor;

  /**
   * Assigning contentWidth or contentHeight directly does not update the thumbs; setSize does.
   */
  public int contentWidth;

  public int contentHeight;

  /**
   * The owner's size, captured only in the constructor; layout does not re-read it.
   */
  private int trackWidth;

  private int trackHeight;

  /**
   * Scroll position of the content, from 0 up to the content size minus the visible size, derived
   * from the thumbs by updateScroll.
   */
  private Point origin;

  /**
   * Visible share of the content width: 200 visible of 800 gives 0.25. It is set only while a
   * horizontal bar is needed.
   */
  private double firstRatio;

  private double secondRatio;

  private boolean hasFirst=true;

  private boolean hasSecond=true;

  /**
   * dragStart, dragOrigin and dragFirst record the pointer, the thumb offset and the bar at the
   * press that started the current drag.
   */
  private Point dragStart;

  private int dragOrigin;

  private boolean dragging=false;

  private boolean dragFirst=false;

  private int firstScrollRange;

  private int secondScrollRange;

  private int insetLeft;

  private int insetRight;

  private int insetTop;

  private int insetBottom;

  public void layout(){
    // The origin is saved first because setSize recomputes it from thumbs clamped to the new
    // ranges. scrollTo then restores the same content position as far as the new range allows.
    Point oldOrigin=new Point(origin);
    insetLeft=owner.getBorder().getLeft();
    insetTop=owner.getBorder().getTop();
    insetRight=owner.getBorder().getRight();
    insetBottom=owner.getBorder().getBottom();
    firstTrack=new Rect(insetTop,
      trackHeight-THICKNESS-insetRight,trackWidth-insetTop-insetBottom,
      THICKNESS);
    firstThumb=new Rect(firstTrack);
    firstThumb.x=0;
    secondTrack=new Rect(trackWidth-THICKNESS-insetBottom,
      insetLeft,THICKNESS,trackHeight-insetLeft-insetRight);
    secondThumb=new Rect(secondTrack);
    secondThumb.y=0;
    setSize(contentWidth,contentHeight);
    scrollTo(oldOrigin);
  }

  public ScrollBar(MComponent component,MColor color){
    owner=component;
    trackWidth=component.getWidth();
    trackHeight=component.getHeight();
    trackColor=color;
    // origin must exist before layout, which copies it, and owner must be set because layout ends
    // in a refresh.
    origin=new Point(0,0);
    layout();
  }

  /**
   * Presses start a drag only on a thumb, drag and release events count only during a drag, and
   * clicks go to onClick. Any other type returns false, so the router passes the event on.
   */
  public boolean handleEvent(Point location,int type){
    boolean result=false;
    switch(type){
      case MouseState.MOUSE_PRESSED:
        if(!dragging) result= tryStartDrag(location);
        break;
      case MouseState.MOUSE_DRAGGED:
        if(dragging) result= onDragMove(location);
        break;
      case MouseState.MOUSE_RELEASED:
        if(dragging) result= endDrag(location);
        break;
      case MouseState.MOUSE_CLICKED:
        result= onClick(location);
        break;
    }
    return result;
  }

  boolean hitTest(Point location){
    return (hasFirst && firstTrack.contains(location)) ||
      (hasSecond && secondTrack.contains(location));
  }

  /**
   * Each visible bar is a filled track with a gray line on the edge facing the content, plus a
   * bevelled gray thumb. The corner piece is created only when setSize saw both bars, which is
   * also the only case in which it is painted.
   */
  public void paint(GraphicsCanvas g){
    if(hasFirst){
      g.setColor(trackColor);
      g.fillRect(firstTrack);
      g.setColor(MColor.GRAY);
      g.drawLineBetweenPoints(firstTrack.getMinCorner(),
        firstTrack.getCornerMaxXMinY());
      // A shifted copy is painted, so the stored thumb keeps its track-relative offset.
      Rect paintedThumb=new Rect(firstThumb);
      paintedThumb.x+=firstTrack.x;
      g.setColor(MColor.GRAY);
      g.fillRect(paintedThumb);
      g.setColor(MColor.WHITE);
      g.drawLineBetweenPoints(paintedThumb.getCornerMaxXMinY().plus(-1,0),
        paintedThumb.getMaxCorner().plus(-1,-1));
      g.drawLineBetweenPoints(paintedThumb.getCornerMinXMaxY().plus(0,-1),
        paintedThumb.getMaxCorner().plus(-1,-1));

      g.setColor(MColor.DARK_GRAY);
      g.drawLineBetweenPoints(paintedThumb.getCornerMaxXMinY().plus(-2,1),
        paintedThumb.getMaxCorner().plus(-2,-2));
      g.drawLineBetweenPoints(paintedThumb.getCornerMinXMaxY().plus(1,-2),
        paintedThumb.getMaxCorner().plus(-2,-2));

      g.setColor(MColor.BLACK);
      g.drawLineBetweenPoints(paintedThumb.getMinCorner().plus(1,1),
        paintedThumb.getCornerMinXMaxY().plus(1,-3));
      g.drawLineBetweenPoints(paintedThumb.getMinCorner().plus(1,1),
        paintedThumb.getCornerMaxXMinY().plus(-3,1));
    }

    if(hasSecond){
      g.setColor(trackColor);
      g.fillRect(secondTrack);
      g.setColor(MColor.GRAY);
      g.drawLineBetweenPoints(secondTrack.getMinCorner(),
        secondTrack.getCornerMinXMaxY());
      Rect paintedThumb=new Rect(secondThumb);
      paintedThumb.y+=secondTrack.y;
      g.setColor(MColor.GRAY);
      g.fillRect(paintedThumb);
      g.setColor(MColor.WHITE);
      g.drawLineBetweenPoints(paintedThumb.getCornerMaxXMinY().plus(-1,0),
        paintedThumb.getMaxCorner().plus(-1,-1));
      g.drawLineBetweenPoints(paintedThumb.getCornerMinXMaxY().plus(0,-1),
        paintedThumb.getMaxCorner().plus(-1,-1));

      g.setColor(MColor.DARK_GRAY);
      g.drawLineBetweenPoints(paintedThumb.getCornerMaxXMinY().plus(-2,1),
        paintedThumb.getMaxCorner().plus(-2,-2));
      g.drawLineBetweenPoints(paintedThumb.getCornerMinXMaxY().plus(1,-2),
        paintedThumb.getMaxCorner().plus(-2,-2));

      g.setColor(MColor.BLACK);
      g.drawLineBetweenPoints(paintedThumb.getMinCorner().plus(1,1),
        paintedThumb.getCornerMinXMaxY().plus(1,-3));
      g.drawLineBetweenPoints(paintedThumb.getMinCorner().plus(1,1),
        paintedThumb.getCornerMaxXMinY().plus(-3,1));

    }
    if(hasSecond && hasFirst){
      g.setColor(MColor.GRAY);
      g.fillRect(cornerPiece);
      g.setColor(MColor.WHITE);
      g.drawLineBetweenPoints(cornerPiece.getCornerMaxXMinY().plus(-1,0),
        cornerPiece.getMaxCorner().plus(-1,-1));
      g.drawLineBetweenPoints(cornerPiece.getCornerMinXMaxY().plus(0,-1),
        cornerPiece.getMaxCorner().plus(-1,-1));

      g.setColor(MColor.DARK_GRAY);
      g.drawLineBetweenPoints(cornerPiece.getCornerMaxXMinY().plus(-2,1),
        cornerPiece.getMaxCorner().plus(-2,-2));
      g.drawLineBetweenPoints(cornerPiece.getCornerMinXMaxY().plus(1,-2),
        cornerPiece.getMaxCorner().plus(-2,-2));

      g.setColor(MColor.BLACK);
      g.drawLineBetweenPoints(cornerPiece.getMinCorner().plus(1,1),
        cornerPiece.getCornerMinXMaxY().plus(1,-3));
      g.drawLineBetweenPoints(cornerPiece.getMinCorner().plus(1,1),
        cornerPiece.getCornerMaxXMinY().plus(-3,1));
    }
  }

  private final boolean tryStartDrag(Point location){
    if((hasFirst && firstThumb.contains(location)) ||
      (hasSecond&& secondThumb.contains(location))){
      dragging=true;
      dragStart=location;
      // When both thumbs contain the point, the horizontal one wins.
      dragFirst=hasFirst && firstThumb.contains(location);
      // Remembering the thumb's start lets onDragMove add the total pointer movement since the
      // press.
      dragOrigin=dragFirst ? firstThumb.x : secondThumb.y;
      return true;
    }
    else{
      dragging=false;
      return false;
    }
  }

  private final boolean endDrag(Point location){
    dragging=false;
    return true;
  }

  public Point getScrollOffset(){
    return origin.scaled(-1);
  }

  public int getContentWidth(){
    return contentWidth;
  }

  public int getContentHeight(){
    return contentHeight;
  }

  public static int getThickness(){
    return THICKNESS;
  }

  private final int clampFirst(int arg){
    return ListUtil.clamp(arg,0,firstScrollRange);
  }

  private final int clampSecond(int arg){
    return ListUtil.clamp(arg,0,secondScrollRange);
  }

  private final boolean onDragMove(Point location){
    if(dragFirst){
      // Thumb at 40, press at x=50, drag to x=80: the new offset is 40+80-50=70. Dragging to x=200
      // gives 190, which is held at a range of 150.
      firstThumb.x=clampFirst(dragOrigin+location.x-dragStart.x);
    }
    else{
      secondThumb.y=clampSecond(dragOrigin+location.y-dragStart.y);
    }
    updateScroll();
    owner.refresh();
    return true;
  }

  private final boolean onClick(Point location){
    if(hasFirst && firstTrack.contains(location)){
      // Click past the thumb's end: with thumb x 20 and width 50, a click at x=100 sets x to
      // 20+100-50=70 before clamping. A click on the thumb returns false, and a click before it
      // moves the thumb's start to the click.
      if(location.x>firstThumb.x+firstThumb.width){
         firstThumb.x=clampFirst(
           ListUtil.round(firstThumb.x+location.x-firstThumb.width));
      }
      else if(location.x>=firstThumb.x) return false;
      else{
        firstThumb.x=clampFirst(location.x);
      }
    }
    else if(hasSecond && secondTrack.contains(location)){
      if(location.y>secondThumb.y+secondThumb.height){
        secondThumb.y=clampSecond(
          ListUtil.round(secondThumb.y+location.y-secondThumb.height));
      }
      else if(location.y>=secondThumb.y) return false;
      else{
        secondThumb.y=clampSecond(location.y);
      }
    }
    else return false;
    updateScroll();
    owner.refresh();
    return true;
  }

  public void scrollTo(Point newOrigin){
    // Inverse of updateScroll: the thumb offset is about the origin times the ratio, so origin 300
    // with ratio 0.25 gives 75.
    firstThumb.x=clampFirst(ListUtil.round(firstRatio*newOrigin.x));
    secondThumb.y=clampSecond(ListUtil.round(secondRatio*newOrigin.y));
    updateScroll();
    owner.refresh();
  }

  private final void updateScroll(){
    // Thumb offset as a fraction of its travel, from 0 to 1. For a hidden bar this double division
    // may give NaN or infinity, but the origin below is then set to 0 instead.
    double xOffset=(double)(firstThumb.x)/(firstTrack.width-firstThumb.width);
    double yOffset=(double)(secondThumb.y)/(secondTrack.height-secondThumb.height);
    // With no insets or vertical bar, contentWidth 800 and ratio 0.25, a thumb at 75 of 150 gives
    // round(800*0.5*0.75)=300. The full travel gives 600, which is the content minus the visible
    // width.
    origin.x=hasFirst ? ListUtil.round(contentWidth*xOffset*(1-firstRatio)) : 0;
    origin.y=hasSecond ? ListUtil.round(contentHeight*yOffset*(1-secondRatio)) : 0;
  }

  public void setSize(int newContentWidth,int newContentHeight){
    contentWidth=newContentWidth;
    contentHeight=newContentHeight;
    hasSecond=contentHeight>trackHeight;
    hasFirst=contentWidth>trackWidth;
    // Track lengths restart from full size on each call, so the corner cut below is applied only
    // once.
    firstTrack.width=trackWidth-insetTop-insetBottom;
    secondTrack.height=trackHeight-insetLeft-insetRight;
    if(hasFirst && hasSecond){
      firstTrack.width-=THICKNESS;
      secondTrack.height-=THICKNESS;
      // The corner sits at the vertical bar's x and the horizontal bar's y, in the room the
      // shortened tracks leave.
      cornerPiece=new Rect(secondThumb.x,
        firstThumb.y,secondThumb.width,firstThumb.height);
    }
    if(hasFirst){
      firstRatio=(double)(trackWidth- (hasSecond ? THICKNESS : 0)) /
        contentWidth;
      // Thumb length is the track length scaled by the ratio, but never under 7: a 200 track with
      // ratio 0.25 gives 50.
      firstThumb.width=Math.max(7,
        ListUtil.round(firstTrack.width*firstRatio));
      firstScrollRange=firstTrack.width-firstThumb.width;
      // The old offset is re-clamped, since a shorter range could leave it past the end.
      firstThumb.x=clampFirst(firstThumb.x);
    }
    if(hasSecond){
      secondRatio=(double)(trackHeight- (hasFirst ? THICKNESS : 0)) /
        contentHeight;
      secondThumb.height=Math.max(7,
        ListUtil.round(secondTrack.height*secondRatio));
      secondScrollRange=secondTrack.height-secondThumb.height;
      secondThumb.y=clampSecond(secondThumb.y);
    }
    updateScroll();
  }

}
