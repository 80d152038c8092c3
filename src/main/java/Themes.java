import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import platform.Utils;

/**
 * Colour themes, the screen background and the list's icons. The icon strip is a placeholder: one
 * blank iconSize cell per link type.
 */
public class Themes {

static final int Y_OFFSET = 20;
static final int iconSize = 14;
static final int SCROLLBAR_WIDTH = 6;

// Per theme: the screen's ground, the list's ground and the selected row's bar.
private static final int[] GROUND = {0xE0E0E0, 0x304050};
private static final int[] BACK = {0xFFFFFF, 0x8090A0};
private static final int[] FORE = {0x80B0F0, 0xE0B040};

static int theme;
static int backColor;
static int foreColor;
static Image backImg;
private static Image icons;

static void load(int index) throws IOException {
  if (icons == null) icons = Image.createImage(Utils.returnSlash() + "gfx/icons.png");
  // theme + 1 from switchTheme wraps: with two themes, 1 + 1 gives 0.
  theme = index % GROUND.length;
  backColor = BACK[theme];
  foreColor = FORE[theme];
  // Rebuilt at full screen size on each load, so scrWidth and scrHeight must be set first.
  backImg = Image.createImage(Main.scrWidth, Main.scrHeight);
  Graphics g = backImg.getGraphics();
  g.setColor(GROUND[theme]);
  g.fillRect(0, 0, Main.scrWidth, Main.scrHeight);
}

static void drawListImage(Graphics G, int linkType, int x, int y) {
  // linkType 2 takes x 28 to 41; drawRegion throws IllegalArgumentException if the strip is too
  // narrow.
  G.drawRegion(icons, linkType * iconSize, 0, iconSize, iconSize, 0, x, y, 0);
}

/**
 * The track runs beside the list area, from the header down to the command bar.
 */
static class ScrollBar {

  static void draw(Graphics G, int sliderLength, int sliderPos) {
    int x = Main.scrWidth - SCROLLBAR_WIDTH;
    int height = Main.scrHeight - Y_OFFSET - Commands.HEIGHT;
    G.setClip(x, Y_OFFSET, SCROLLBAR_WIDTH, height);
    G.setColor(backColor);
    G.fillRect(x, Y_OFFSET, SCROLLBAR_WIDTH, height);
    G.setColor(foreColor);
    G.fillRect(x + 1, Y_OFFSET + sliderPos, SCROLLBAR_WIDTH - 2, sliderLength);
    // Leaves the clip at the full screen, whatever it was before.
    G.setClip(0, 0, Main.scrWidth, Main.scrHeight);
  }

  static boolean isInArea(int x, int y) {
    return (x >= Main.scrWidth - SCROLLBAR_WIDTH) & (x < Main.scrWidth)
        & (y >= Y_OFFSET) & (y < Main.scrHeight - Commands.HEIGHT);
  }
}
}
