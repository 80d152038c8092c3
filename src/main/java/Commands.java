import javax.microedition.lcdui.Graphics;

/**
 * The command bar along the bottom of the screen: the left soft key's command in its left half,
 * the right soft key's in its right half.
 */
public class Commands {

static final int HEIGHT = 20;

static void drawCommand(Graphics G, int left, int right) {
  int half = Main.scrWidth / 2;
  int y = Main.scrHeight - HEIGHT;
  G.setColor(Themes.foreColor);
  // left and right index I18n.Cmds; each button is one pixel narrower and shorter than its half of
  // the bar.
  Main.sfont.drawButton(G, I18n.Cmds[left], 0, y, half - 1, HEIGHT - 1, false);
  Main.sfont.drawButton(G, I18n.Cmds[right], half, y, half - 1, HEIGHT - 1, false);
}

static boolean isLeftSoftKey(int key) {
  return key == -6;
}

static boolean isRightSoftKey(int key) {
  return key == -7;
}

// 0 is the left half of the bar, 1 its right half, -1 anywhere else.
static int getCommandAt(int x, int y) {
  if ((y < Main.scrHeight - HEIGHT) | (y >= Main.scrHeight)) return -1;
  // On an odd screen width the middle column belongs to the right half.
  return x < Main.scrWidth / 2 ? 0 : 1;
}
}
