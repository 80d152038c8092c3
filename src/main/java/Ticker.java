import javax.microedition.lcdui.Graphics;

/**
 * Scrolls one caption inside a rectangle of the screen on its own thread: every delay ms the text
 * moves step pixels towards its reading end and comes round again once it has run through. adjust
 * is handed to BitmapFont.drawOneLineText.
 */
public class Ticker implements Runnable {

private final Graphics G;
private final int delay;
private final int step;
private final boolean adjust;

private int[] text;
private int textLength;
private Rectangle rect;
private int align;
private int offset;
private int textWidth;
private Thread thread;

public Ticker(Graphics g, int delay, int step, boolean adjust) {
  G = g;
  this.delay = delay;
  this.step = step;
  this.adjust = adjust;
}

// owner is not read: List passes null.
public synchronized void execute(int[] text, int textLength, Rectangle rect, int align, Object owner) {
  this.text = text;
  this.textLength = textLength;
  this.rect = rect;
  this.align = align;
  offset = 0;
  textWidth = Main.sfont.getTextWidth(text);
  thread = new Thread(this);
  thread.start();
}

// Once this returns no frame is drawn: frames are drawn holding the same lock.
public synchronized void stop() {
  thread = null;
}

public void run() {
  Thread me = Thread.currentThread();
  while (true) {
    try {
      // The first frame comes delay ms after execute; an interrupt ends the thread.
      Thread.sleep(delay);
    } catch (InterruptedException e) {
      return;
    }
    synchronized (this) {
      // stop or a later execute replaces thread, so an older thread ends here without drawing.
      if (thread != me) return;
      // textWidth must be above zero; % 0 throws and ends this thread.
      offset = (offset + step) % textWidth;
      // G is shared, so the clip is reset to the full screen after each frame.
      G.setClip(rect.x, rect.y, rect.width, rect.height);
      G.setColor(Themes.foreColor);
      G.fillRect(rect.x, rect.y, rect.width, rect.height);
      Main.sfont.drawOneLineText(G, text, textLength - 1, rect.x, rect.y, rect.width + offset, align, adjust);
      G.setClip(0, 0, Main.scrWidth, Main.scrHeight);
      PMM.m.repaint();
    }
  }
}
}
