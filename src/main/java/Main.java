/*
 * Draws everything into the off-screen screen image, and paint only copies that image to the
 * display. The constructor sizes the screen, loads the font and theme, sets the index List's area
 * between header and command bar, fills its items from index.bin and then initialises it. Key and
 * pointer events reach the List as its own codes. A selected entry's page is drawn over the list
 * area, and the next key or pointer release closes it and refreshes the list.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import platform.Utils;

/**
 * The full-screen canvas. Everything is drawn on screen, which paint shows; MIDP's key and pointer
 * events are handed to the index in List's numbering.
 */
public class Main extends Canvas {

static final int ALIGN = BitmapFont.alRight;
static final int MAX_FONT = 1;
static int scrWidth;
static int scrHeight;
static BitmapFont sfont;

final Image screen;
final List index;
private final Graphics G;
private boolean pageShown;
private boolean dragged;

Main(final PMM midlet) throws Exception {
  setFullScreenMode(true);
  scrWidth = getWidth();
  scrHeight = getHeight();
  screen = Image.createImage(scrWidth, scrHeight);
  G = screen.getGraphics();
  sfont = new BitmapFont();
  sfont.initfont(1);
  Themes.load(0);
  index = new List(G) {
    void goBack() {
      midlet.destroyApp(true);
      midlet.notifyDestroyed();
    }

    void fireMenuItem() {
      showPage(items[currentItem].caption);
    }
  };
  index.areaY = Themes.Y_OFFSET;
  index.areaWidth = scrWidth - Themes.SCROLLBAR_WIDTH;
  index.areaHeight = scrHeight - Themes.Y_OFFSET - Commands.HEIGHT;
  index.bufferImage = Image.createImage(index.areaWidth, index.areaHeight * 3);
  index.bG = index.bufferImage.getGraphics();
  readIndex();
  index.init();
}

// index.bin holds one record an entry: link type, caption length, then the caption's glyph codes.
private void readIndex() throws IOException {
  InputStream in = new Utils().getAssetAsStream(Utils.returnSlash() + "index.bin");
  Vector entries = new Vector();
  // Slot 0 stays null so entries are numbered from 1 and itemCount leaves it out, e.g. 18 records
  // give 19 slots and itemCount 18.
  entries.addElement(null);
  int linkType;
  // A -1 where a link type would start marks the end of the file.
  while ((linkType = in.read()) >= 0) {
    int[] caption = new int[in.read()];
    for (int i = 0; i < caption.length; i++) caption[i] = in.read();
    entries.addElement(new ListItem(caption, linkType));
  }
  in.close();
  index.itemCount = entries.size() - 1;
  index.items = new ListItem[entries.size()];
  entries.copyInto(index.items);
}

static void switchTheme() throws IOException {
  // Themes.load wraps the index, so with two themes this alternates between them.
  Themes.load(Themes.theme + 1);
}

// The entry's page: its caption in full, wrapped, between the header and the command bar.
private void showPage(int[] caption) {
  // Tickers are stopped first so no scrolling frame is drawn over the page.
  index.stopTickers();
  pageShown = true;
  G.setColor(Themes.backColor);
  G.fillRect(0, Themes.Y_OFFSET, scrWidth, index.areaHeight);
  // The text box spans the full screen width, the scrollbar column included.
  sfont.drawTextBox(G, caption, caption.length, 0, Themes.Y_OFFSET, scrWidth);
  repaint();
}

private boolean closePage() {
  if (!pageShown) return false;
  pageShown = false;
  index.refresh();
  return true;
}

protected void paint(Graphics g) {
  g.drawImage(screen, 0, 0, 0);
}

protected void keyPressed(int keyCode) {
  // While a page is shown, any key only closes it.
  if (closePage()) return;
  int action = getGameAction(keyCode);
  // Only up, down and fire are passed as actions; the 7 key itself is sent to List as code 14.
  action = action == UP ? 19 : action == DOWN ? 20 : action == FIRE ? 23 : 0;
  try {
    index.processKeyEvent(keyCode == KEY_NUM7 ? 14 : keyCode, action);
  } catch (Exception e) {}
}

protected void pointerPressed(int x, int y) {
  if (pageShown) return;
  dragged = false;
  index.processPointerEvent(9, x, y);
}

protected void pointerDragged(int x, int y) {
  if (pageShown) return;
  dragged = true;
  index.processPointerEvent(10, x, y);
}

protected void pointerReleased(int x, int y) {
  if (closePage()) return;
  index.processPointerEvent(11, x, y);
  // A click follows the release only when no drag came between press and release.
  if (!dragged) index.processPointerEvent(1, x, y);
}
}
