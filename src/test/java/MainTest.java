/*
 * Each test launches the MIDlet headless, takes Main from PMM.m and calls its event methods
 * directly, then checks pixels of the off-screen screen image or List's fields. After each test
 * the left soft key is pressed until PMM.m is null, so the next start builds a fresh canvas.
 */
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in headless MicroEmulator (176x220) for each test and drives Main as the
 * emulator does. Rows are 16 pixels from y 20; text ends at x 156 on the list, 176 on a page.
 */
public class MainTest {

static final int FONT = 0x202020;
Main m;

@Before
public void start() throws Exception {
  Headless.main(new String[] {"--usesystemclassloader", "PMM"});
  // Waits up to 100 polls of 50 ms, five seconds, for the canvas to be created and shown.
  for (int i = 0; i < 100 && (PMM.m == null || !PMM.m.isShown()); i++) Thread.sleep(50);
  m = PMM.m;
}

@After
public void stop() {
  // Each press closes an open page or, on the index, ends the MIDlet; three presses cover a page
  // plus the index.
  for (int i = 0; i < 3 && PMM.m != null; i++) m.keyPressed(-6);
}

int px(int x, int y) {
  int[] a = new int[1];
  m.screen.getRGB(a, 0, 1, x, y, 1, 1);
  return a[0] & 0xFFFFFF;
}

int[] shot() {
  int[] a = new int[176 * 220];
  m.screen.getRGB(a, 0, 176, 0, 0, 176, 220);
  return a;
}

// Width of the text that ends at x in the row of list line `row` (1 is the top line).
int textRun(int x, int row) {
  int n = 0;
  while (x - n - 1 >= 0 && px(x - n - 1, 20 + (row - 1) * 16 + 8) == FONT) n++;
  return n;
}

void tap(int x, int y) {
  m.pointerPressed(x, y);
  m.pointerReleased(x, y);
}

@Test
public void startShowsTheEntriesOfIndexBin() throws Exception {
  DataInputStream in = new DataInputStream(getClass().getResourceAsStream("/index.bin"));
  // The list area is 180 pixels tall, 220 minus header and bar, which is 11 whole rows of 16.
  for (int row = 1; row <= 11; row++) {
    in.read();
    int[] caption = new int[in.read()];
    for (int i = 0; i < caption.length; i++) caption[i] = in.read();
    // Captions wider than the 156 pixels of list text are cut there.
    assertEquals("row " + row, Math.min(Main.sfont.getTextWidth(caption), 156), textRun(156, row));
  }
}

@Test
public void openingAnEntryShowsItsPageAndAKeyBringsTheListBack() {
  int[] list = shot();
  // -5 opens the selected entry; a page's text reaches x 175, where the list shows only the
  // scrollbar, so this pixel tells that a page is shown.
  m.keyPressed(-5);
  assertEquals(FONT, px(175, 28));
  m.keyPressed(-2);
  // Closing the page must restore the list pixel for pixel and keep entry 1 selected.
  assertArrayEquals(list, shot());
  assertEquals(1, m.index.currentItem);
}

@Test
public void backOnTheIndexEndsTheMidlet() {
  m.keyPressed(-6);
  assertNull(PMM.m);
  assertFalse(MIDletBridge.getCurrentMIDlet() instanceof PMM);
}

@Test
public void aTapOnARowOpensIt() {
  // y 60 is the middle of the third row, so the tap selects and opens entry 3.
  tap(80, 20 + 2 * 16 + 8);
  assertEquals(3, m.index.currentItem);
  assertEquals(FONT, px(175, 28));
  assertNotEquals(FONT, px(150, 20 + 2 * 16 + 8));
}

@Test
public void aDragMovesTheListAndTheReleaseSnapsToWholeRows() {
  int third = textRun(156, 3);
  m.pointerPressed(80, 100);
  // The two drags move the finger 32 pixels up, two rows, so row 1 now shows what row 3 showed.
  m.pointerDragged(80, 80);
  m.pointerDragged(80, 68);
  assertEquals(third, textRun(156, 1));
  m.pointerReleased(80, 68);
  assertEquals(3, m.index.topItem);
  assertEquals(third, textRun(156, 1));
  assertEquals(6, m.index.currentItem);
}

@Test
public void sevenSwitchesTheTheme() {
  int header = px(0, 0), ground = px(0, 60);
  // The char '7' is the code of KEY_NUM7, which Main passes on as 14.
  m.keyPressed('7');
  assertNotEquals(header, px(0, 0));
  assertNotEquals(ground, px(0, 60));
}

@Test
public void theCommandBarOpensOnTheRightAndGoesBackOnTheLeft() {
  int[] list = shot();
  // (150, 210) lies in the right half of the bar, which opens the selected entry.
  tap(150, 210);
  assertEquals(FONT, px(175, 28));
  // Any key closes the page first, so this -7 only brings the list back and the next one opens the
  // page again.
  m.keyPressed(-7);
  assertArrayEquals(list, shot());
  m.keyPressed(-7);
  assertEquals(FONT, px(175, 28));
  tap(20, 210);
  assertArrayEquals(list, shot());
  tap(20, 210);
  assertNull(PMM.m);
}

@Test
public void theScrollbarSelectsProportionallyAndClampsAtItsEnds() {
  // x 173 is inside the 6-pixel track at x 170 to 175; y 110 is 90 of its 180 pixels, half way,
  // and selects entry 9.
  tap(173, 110);
  assertEquals(9, m.index.currentItem);
  assertEquals(4, m.index.topItem);
  tap(173, 20);
  assertEquals(1, m.index.currentItem);
  tap(173, 199);
  assertEquals(18, m.index.currentItem);
}

@Test
public void keyMovesKeepTheSelectedRowInTheListArea() {
  // Eleven downs reach entry 12; with 11 rows shown, the list top moves to entry 2 and the bar
  // sits in row 11.
  for (int i = 0; i < 11; i++) m.keyPressed(-2);
  assertEquals(2, m.index.topItem);
  assertEquals(Themes.foreColor, px(1, 20 + 10 * 16 + 8));
  m.keyPressed(-1);
  assertEquals(Themes.foreColor, px(1, 20 + 9 * 16 + 8));
  // From entry 11, ten ups reach entry 1 and the eleventh wraps to the last one, 18, shown on the
  // bottom row with entry 8 on top.
  for (int i = 0; i < 11; i++) m.keyPressed(-1);
  assertEquals(18, m.index.currentItem);
  assertEquals(8, m.index.topItem);
}

@Test
public void aLongSelectedCaptionScrollsUntilTheNextMove() throws Exception {
  // Entry 4's row starts at y 68, and its long caption is scrolled by the ticker.
  for (int i = 0; i < 3; i++) m.keyPressed(-2);
  int[] row = new int[156 * 16];
  m.screen.getRGB(row, 0, 156, 0, 68, 156, 16);
  int[] later = row.clone();
  // The placeholder glyphs are alike, so the row looks the same again every 6 pixels of scrolling.
  for (int i = 0; i < 8 && Arrays.equals(row, later); i++) {
    Thread.sleep(60);
    m.screen.getRGB(later, 0, 156, 0, 68, 156, 16);
  }
  assertFalse(Arrays.equals(row, later));
  // After a move, no ticker frame may change the screen for 350 ms.
  m.keyPressed(-2);
  int[] list = shot();
  Thread.sleep(350);
  assertArrayEquals(list, shot());
}

@Test
public void bitmapFont() throws Exception {
  BitmapFont f = new BitmapFont();
  assertEquals(220 / 16, f.initfont(5));
  assertEquals(220 / 16, f.initfont(-1));
  assertEquals(12, f.getTextWidth(new int[] {1, 130, 2}));
  Image img = Image.createImage(60, 40);
  Graphics g = img.getGraphics();
  int[] p = new int[60 * 40];
  assertFalse(f.drawOneLineText(g, new int[] {1, 2}, 1, 10, 0, 30, BitmapFont.alLeft, false));
  assertTrue(f.drawOneLineText(g, new int[] {1, 2, 3, 4, 5, 6}, 5, 10, 20, 30, BitmapFont.alRight, true));
  img.getRGB(p, 0, 60, 0, 0, 60, 40);
  // Left-aligned text starts at x 10; right-aligned text ends at x 39, the last pixel of the
  // 30-pixel box from x 10.
  assertEquals(FONT, p[8 * 60 + 10] & 0xFFFFFF);
  assertNotEquals(FONT, p[8 * 60 + 22] & 0xFFFFFF);
  assertEquals(FONT, p[28 * 60 + 39] & 0xFFFFFF);
  assertNotEquals(FONT, p[28 * 60 + 9] & 0xFFFFFF);
  assertEquals(16, f.drawTextBox(g, new int[] {1, 2, 151, 3}, 4, 0, 0, 60));
  assertEquals(32, f.drawTextBox(g, new int[] {1, 2, 3, 151, 4, 5, 6, 7}, 8, 0, 0, 40));
  img = Image.createImage(60, 40);
  g = img.getGraphics();
  g.setColor(0xFF0000);
  f.drawButton(g, new int[0], 5, 5, 40, 20, false);
  // Drawing an unpressed button twice leaves its inside white, so it draws the border only;
  // pressed, the inside is filled.
  f.drawButton(g, new int[0], 5, 5, 40, 20, false);
  img.getRGB(p, 0, 60, 0, 0, 60, 40);
  assertEquals(0xFF0000, p[10 * 60 + 5] & 0xFFFFFF);
  assertEquals(0xFFFFFF, p[10 * 60 + 20] & 0xFFFFFF);
  f.drawButton(g, new int[0], 5, 5, 40, 20, true);
  img.getRGB(p, 0, 60, 0, 0, 60, 40);
  assertEquals(0xFF0000, p[10 * 60 + 20] & 0xFFFFFF);
}

@Test
public void aShortGlyphTableLeavesTheMissingCodesAtWidthZero() throws Exception {
  Path dir = Files.createTempDirectory("font");
  Files.createDirectory(dir.resolve("gfx"));
  byte[] table = Files.readAllBytes(new File(getClass().getResource("/gfx/font1.bin").toURI()).toPath());
  // The copy keeps the table only as far as code 200, so code 201 must measure 0.
  Files.write(dir.resolve("gfx/font1.bin"), Arrays.copyOf(table, 1 + 200 * 3 + 1));
  URL classes = BitmapFont.class.getProtectionDomain().getCodeSource().getLocation();
  // A second copy of the project's classes that reads its resources from dir first.
  ClassLoader copy = new URLClassLoader(new URL[] {dir.toUri().toURL(), classes}, getClass().getClassLoader()) {
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
      // Classes found in dir or the project's classes are defined again by this loader instead of
      // its parent, so BitmapFont gets fresh statics and reads its resources through this loader.
      if (findResource(name.replace('.', '/') + ".class") == null) return super.loadClass(name, resolve);
      synchronized (getClassLoadingLock(name)) {
        Class<?> c = findLoadedClass(name);
        return c != null ? c : findClass(name);
      }
    }
    public URL getResource(String name) {
      URL u = findResource(name);
      return u != null ? u : super.getResource(name);
    }
  };
  Class<?> font = copy.loadClass("BitmapFont");
  java.lang.reflect.Constructor<?> make = font.getDeclaredConstructor();
  make.setAccessible(true);
  Object f = make.newInstance();
  font.getMethod("initfont", int.class).invoke(f, 1);
  assertEquals(6, font.getMethod("getTextWidth", int[].class).invoke(f, new int[] {200}));
  assertEquals(0, font.getMethod("getTextWidth", int[].class).invoke(f, new int[] {201}));
}
}
