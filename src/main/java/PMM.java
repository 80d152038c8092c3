import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: it creates the canvas once and shows it.
 */
public class PMM extends MIDlet {

static Main m;

protected void startApp() {
  // m outlives pauseApp, so a resumed MIDlet shows the same canvas and list.
  if (m == null) {
    try {
      m = new Main(this);
    } catch (Exception e) {
      throw new RuntimeException(e.toString());
    }
    m.index.refresh();
  }
  Display.getDisplay(this).setCurrent(m);
}

protected void pauseApp() {}

protected void destroyApp(boolean unconditional) {
  m = null;
}
}
