/*
 * Shows a scrollable list of items with a highlighted current entry, driven by keys and by pointer
 * gestures. Items are 1-based, and topItem and currentItem both index them. Before refresh runs,
 * the area fields, bufferImage, its Graphics bG, items and itemCount must be set, and then init.
 * refresh draws rows from one screen above topItem to two screens below into the off-screen buffer
 * and copies the visible band to the screen, shifted by dragOffsetY. Dragging moves only that copy
 * offset, and releasing turns the offset into whole rows of topItem.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class List{

/**
 * Index 0 is never drawn; entries 1 to itemCount are.
 */
ListItem items [];
int itemCount;
int linesInScreen;
int lineWidth;
int lineHeight;
Graphics G;
Image bufferImage;
Image background;
int areaX;
int areaY;
int areaHeight;
int areaWidth;

Graphics bG;

int prevMenuItemIndex = 1;
int currentItem = 1;
int topItem = 1;

/**
 * Pixel shift of the visible band against the buffer; positive values reveal earlier rows.
 */
private int dragOffsetY = 0;
private int lastDragX;
private int lastDragY;
private boolean dragging;
private boolean draggingScrollbar;

/**
 * Not read by the code in this class.
 */
int lowItem = 1;

int parentMenuID = 0;



 private Ticker itemTicker;

public List (Graphics g){
G = g;
itemTicker = new Ticker(G, 100, 2, false);
}



void refresh (){
stopTickers();
if (background == null) {
  G.drawImage (Themes.backImg, 0, 0, 0);
  Main.sfont.drawOneLineText(G, I18n.index_header, I18n.index_header.length-1, Themes.Y_OFFSET, 0, Main.scrWidth-(Themes.Y_OFFSET*2), Main.ALIGN, false);
} else {
  G.drawImage (background, 0, 0, 0);
}

bG.setColor(Themes.backColor);
bG.fillRect(0, 0, areaWidth, areaHeight*3);
bG.setColor(Themes.foreColor);

int j, y;
int i = 1;
j = topItem - linesInScreen;
// Rows begin one screen above topItem, and every row advances y even when it has no item, so
// topItem always lands at y = areaHeight. With 5 rows of 20 px and areaHeight 110, drawing starts
// at y 10.
y = areaHeight - (linesInScreen * lineHeight);

while (((j - topItem <= linesInScreen * 2) & (j <= itemCount))){
  if (j > 0) {
    if (j == currentItem) {
      bG.fillRect(0, y,lineWidth, lineHeight);
      if (Main.sfont.drawOneLineText(bG, items[j].caption, items[j].caption.length - 1, 0, y, lineWidth - Themes.iconSize, Main.ALIGN, true)) {
        // The ticker gets the highlighted row's screen position: its row number i equals
        // linesInScreen+1 at topItem, which maps to areaY.
        itemTicker.execute(items[j].caption, items[j].caption.length, new Rectangle (areaX, areaY+((i-linesInScreen-1)*lineHeight)+dragOffsetY, lineWidth - Themes.iconSize, lineHeight), Main.ALIGN, null);
      }
    } else {
      Main.sfont.drawOneLineText(bG, items[j].caption, items[j].caption.length - 1, 0, y, lineWidth - Themes.iconSize, Main.ALIGN, true);
    }
    Themes.drawListImage(bG, items[j].linkType, areaWidth-Themes.iconSize, y+1);
    i++;
    y +=lineHeight;
  } else {
    i++;
    y +=lineHeight;
  }

j++;
}
// Source y of areaHeight minus the offset makes an offset of 0 show topItem at the top of the
// area.
G.drawRegion(bufferImage, 0, areaHeight-dragOffsetY, areaWidth, areaHeight, 0, areaX, areaY, 0);
drawScrollbar(topItem);

Commands.drawCommand(G, 0, 1);

PMM.m.repaint();
}


private void drawScrollbar(int pos){
  // A slider is drawn only when the items outnumber the visible rows. With 5 rows, 20 items and
  // areaHeight 100, the slider is 25 px long and sits at 50 when pos is 11.
  if (linesInScreen < itemCount) {
    int sliderLength;
    // A negative pos, which comes from dragging above the first item, shortens the slider.
    if (pos < 0) sliderLength = ((linesInScreen + pos) * areaHeight) / itemCount;
    else sliderLength = (linesInScreen * areaHeight) / itemCount;
    int sliderPos = ((pos - 1) * areaHeight) / itemCount;
    Themes.ScrollBar.draw(G, sliderLength, sliderPos);
  }
}




private void selectItem (int itemIndex) {
currentItem = itemIndex;
// Selection wraps from before the first item to the last, and from after the last back to the
// first.
if (currentItem < 1) currentItem = itemCount;
if (currentItem > itemCount) currentItem = 1;
if (currentItem < topItem) topItem = currentItem;
// Scrolls just enough to keep currentItem on screen, leaving dragOffsetY untouched.
if (currentItem >= topItem + linesInScreen) topItem = currentItem - linesInScreen + 1;

refresh();
}





private void dragScrollbar(int x, int y) {
  // Maps the touch y to an item proportionally across the visible rows, clamped to the first and
  // last item, then centres that item where possible.
  currentItem = ((y - Themes.Y_OFFSET) * itemCount) / (lineHeight * linesInScreen);
  if (currentItem < 1) currentItem = 1;
    if (currentItem > itemCount) currentItem = itemCount;
  topItem = currentItem - ((linesInScreen - 1) / 2);
  while (itemCount - topItem + 1 < linesInScreen) topItem--;
  if (topItem < 1) {
    topItem = 1;
  }
  refresh();
  lastDragX = x;
  lastDragY = y;
}

private void adjustDragOffset() {
  if (linesInScreen >= itemCount) {
    refresh();
  } else {
    // Java division truncates toward zero, so an offset of 47 with 20-pixel rows moves 2 rows up
    // and keeps 7 px.
    int movedLines = dragOffsetY / lineHeight;
    dragOffsetY %= lineHeight;
    topItem -= movedLines;
    if ((topItem <= 1) & (dragOffsetY >= 0)) {
      topItem = 1;
      dragOffsetY = 0;
    }
    // At the bottom, a negative offset of the leftover pixels lines the last row up with the
    // area's lower edge.
    if (topItem + linesInScreen > itemCount) {
      topItem = itemCount - linesInScreen + 1;
      dragOffsetY = -(areaHeight - linesInScreen * lineHeight);
    }
    refresh();
  }
}

private void scrollList(int x, int y) {
  if (linesInScreen < itemCount) {
    // Adds only the vertical movement since the last event and copies again without rebuilding the
    // buffer.
    dragOffsetY += y - lastDragY;
    G.drawRegion(bufferImage, 0, areaHeight-dragOffsetY, areaWidth, areaHeight, 0, areaX, areaY, 0);
    lastDragX = x;
    lastDragY = y;
    // Estimates the top row from the pixel offset, so the scrollbar follows the finger.
    drawScrollbar (topItem -dragOffsetY / lineHeight);
    PMM.m.repaint();
  }
}


public void processKeyEvent (int key, int actionKey) throws Exception {

// Action codes 20 and 19 step to the next and previous item, wrapping at either end.
if (actionKey == 20) selectItem(currentItem + 1);
if (actionKey == 19) selectItem(currentItem - 1);

if (key == 14) { Main.switchTheme(); refresh(); }

  // Action 23 or the right soft key gives command 1, which fires the item. A key code below -5,
  // the left soft key or code 4 gives command 0, which goes back.
  if ((actionKey == 23) |
Commands.isRightSoftKey(key)) {
       processCommand(1);
} else
  if ((key < -5) | Commands.isLeftSoftKey(key) | (key == 4)
) {
 processCommand(0);
}
}



public void processPointerEvent (int gesture, int px, int py) {
switch (gesture) {
  // Tap: inside the scrollbar it jumps there; otherwise it fires the item under the point and then
  // the command under it. Exceptions are ignored.
  case 1:
    try {
   if (Themes.ScrollBar.isInArea(px, py)) {
     dragScrollbar(px, py);
   } else {
     fireItemAt(px, py);
     processCommand(Commands.getCommandAt(px, py));
   }
    } catch (Exception e) {}
    break;
  // Press: records the start point for later drags and highlights the item under it.
  case 9:
    if (
      isInClientArea(px, py)
    ){
      lastDragX = px;
      lastDragY = py;
      selectItemAt(px, py);
    }
    break;
  // Move: drags either the scrollbar or the list contents, and stops the ticker so it does not
  // draw over the moving rows.
  case 10:
    if (Themes.ScrollBar.isInArea(px, py)) {
      dragScrollbar(px, py);
      if (!draggingScrollbar) startDragScrollbar(py);
   } else if (isInClientArea(px, py)) {
     scrollList(px, py);
     if (!dragging) dragging = true;
    }
    itemTicker.stop();
    break;
  // Release: a list drag snaps to whole rows; a scrollbar drag only clears its flag.
  case 11:
    if (dragging) {
      adjustDragOffset();
      dragging = false;
    } else if (draggingScrollbar) {
      stopDragScrollbar(py);
    }
    break;
  } 
}




void stopTickers() {
       try {itemTicker.stop(); } catch (Exception e){}
}

/**
 * Empty in this class; it is reached through command 1 and through taps on an item.
 */
void fireMenuItem() {}



private void processCommand(int cmd) throws Exception{
stopTickers();
    if (cmd == 0) {
      goBack();
    } else
     if (cmd == 1){
     fireMenuItem();
    }
}


/**
 * Empty in this class; it is reached through command 0.
 */
void goBack() throws Exception{}

private boolean isInClientArea(int x, int y){
// The edges are excluded by strict comparisons.
return ((x > areaX) & (x < areaX + areaWidth) & (y > areaY) & (y < areaY + areaHeight));
}


private void fireItemAt(int x, int y){
  if (selectItemAt(x, y)){
  try {
      fireMenuItem();
      } catch (Exception e){}
  }
}




private boolean selectItemAt(int x, int y){
  boolean ret = true;
  if (isInClientArea(x, y)) {
    // The row comes from the pixel distance below the area top: areaY 30, 20-pixel rows, offset 0
    // and y 75 give 45/20 = 2, so the item is topItem+2.
    currentItem = (y - dragOffsetY - areaY) / lineHeight + topItem;
    // A point below the last item selects the last one but returns false, so fireItemAt does not
    // fire it.
    if (currentItem > itemCount) {
      currentItem = itemCount;
      ret = false;
    }
      refresh();
  } else ret = false;
  return ret;
}

void init() {
  lineHeight = Main.sfont.charHeight;
lineWidth  = areaWidth;
// The row height comes from the font, so Main.sfont must already be loaded; areaHeight 110 with
// 20-pixel glyphs gives 5 rows.
linesInScreen = areaHeight / lineHeight;
  topItem = 1;
  dragOffsetY = 0;
}

private void stopDragScrollbar(int endY) {
  draggingScrollbar = false;
}

private void startDragScrollbar(int startY) {
  draggingScrollbar = true;
}
}
