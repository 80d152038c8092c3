/*
 * Draws text from a font sheet image, using per-glyph x offsets and widths loaded from a companion
 * binary file. initfont must run before any drawing, because it fills the offset and width tables
 * and the charHeight that every draw method reads. Glyph codes index 256-entry tables, so text
 * arrays must hold values from 0 to 255. All the text methods put element 0 rightmost and later
 * elements further left.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import platform.Utils;

public class BitmapFont{

public static final int alLeft    = 0;
public static final int alCenter  = 1;
public static final int alRight   = 2;

/**
 * x offset of each glyph's region in the font sheet image, indexed by glyph code.
 */
private int cx[] = new int[256];
/**
 * Advance width used for layout and measuring.
 */
short iWidth[] = new short[256];
/**
 * Width of the sheet region copied when drawing; it keeps the real width even where the advance
 * width is zeroed.
 */
short cWidth[] = new short[256];
int charHeight;

private Image fImage;


BitmapFont(){}

private void initfont_(final int fontindex) throws IOException{
  fImage = null;
  fImage = Image.createImage(Utils.returnSlash()+"gfx/font"+fontindex+".fnt");
  InputStream res = new Utils().getAssetAsStream("/gfx/font"+fontindex+".bin");
// The first byte is the line height in pixels. Each later 3-byte record gives an offset of
// 100*first+second and a width, so bytes 3, 45, 8 give offset 345 and width 8.
charHeight = res.read();
for (int i=1; i<=247; i++){
  try{
        int offset=100*res.read()+res.read();
        int width=res.read();
        // read returns -1 at end of stream, so a short file leaves the remaining codes with zero
        // width.
        if (width<0) break;
        cx[i]=offset;
        iWidth[i]=(short) width;
        cWidth[i]=iWidth[i];
        // Codes 125 to 136 are drawn at full width but do not move the pen, so they overlay their
        // neighbour.
        if (i>124 & i<137){
          iWidth[i]=0;
        }
      } catch (Exception e){
        break;
      }
}
res.close();
// Codes 0, 254 and 255 get a 1-pixel width, with the offset left at 0.
iWidth[0]=1;
cWidth[0]=1;

iWidth[254]=1;
cWidth[254]=1;

iWidth[255]=1;
cWidth[255]=1;
}

public int initfont(int fontindex) throws Exception {
  if (fontindex>Main.MAX_FONT) fontindex=Main.MAX_FONT;
if (fontindex<1) fontindex=1;
initfont_(fontindex);
// Returns how many text lines fit on the screen; a height of 320 with 16-pixel glyphs gives 20.
return Main.scrHeight/charHeight;
}

public void drawChar (final Graphics G, final int charCode, final int x, final int y) {
          G.drawRegion(fImage, cx[charCode], 0, cWidth[charCode], charHeight, 0, x, y, 0);
}

public int getTextWidth (int []text){
int tWidth=0;
for (int i=0;i<=text.length-1;i++){
  tWidth+=iWidth[text[i]];
}
return tWidth;
}

public void drawButton(Graphics G, int []caption, int x, int y, int width, int height, boolean focused){
  G.setStrokeStyle(Graphics.SOLID);
  G.drawRect(x, y, width, height);
  if (focused) G.fillRect(x+2, y+2, width-4, height-4);
  
  int aWidth = 0;
  int textLength = caption.length-1;
  for (int i=0; i<=textLength; i++) {
    aWidth += iWidth[caption[i]];
  }
  // ax starts at the right edge of the centred caption: x 0, width 100 and text width 40 give 70,
  // and the glyphs then fill 70 down to 30.
  int ax = x + width - (width - aWidth)/2;
  int ay = y + (height - charHeight)/2;
  
  for (int i=0; i<=textLength; i++) {
    aWidth = iWidth[caption[i]];
    ax -= aWidth;
    if (ax < x) break;
    drawChar(G, caption[i], ax, ay);
  }
  }

// Returns true when the text did not fit into the given width.
public boolean drawOneLineText(
Graphics G,
int [] text,
int textLength,
int x,
int y,
int width,
int alignment,
boolean adjust){
boolean overflow = true;
// textLength is the last index, not the count, so callers pass length-1.
int[] aText = new int[textLength + 1];
if (adjust) {
  Utility.adjustText(text, aText, textLength);
} else {
  aText = text;
}
  switch(alignment){
    // Starts at the last element on the left edge and moves rightward. A glyph is drawn while the
    // pen is still within width, so the final one can stick out.
    case alLeft:
    int ax1 = x;
    int i1 = textLength;
    while ((i1 >= 0) & (ax1 - x <= width)){
            drawChar (G, aText[i1], ax1,y);
               ax1 +=iWidth[aText[i1]];
          i1--;
    }
    overflow = (ax1 - x > width);
    break;

      case alRight:
      // Centre alignment shares the right-aligned code, placing each glyph left of the previous
      // one from the right edge.
      case alCenter:
      int ax2 = x + width;
    
      int i2 = 0;
      while (i2 <= textLength){
         
         ax2 -= iWidth[aText[i2]];
         // Stops before drawing a glyph that would start left of x and reports overflow.
         if (ax2 - x < 0) {
           break;
         }
        drawChar (G, aText[i2],ax2,y);
          i2++;
      }
      overflow = (ax2 - x < 0);
      break;

      default:
      // An unknown alignment draws nothing and reports no overflow.
      overflow = false;
      break;
    }
return overflow;
}

/**
 * Wraps text into lines from the right edge, one word at a time, and returns the pixel height
 * used. Here textLength is a count.
 */
public int drawTextBox(Graphics G, int [] text, int textLength, int x, int y, int width){
int i = 0;
int cc;
int ax = x + width;
int cy = y;
int[] word = new int[32];

while (true) {
  int ic = 0;
  int wordImgLength = 0;
  while (true) {
    cc = text[i]; i++;
    ic ++;
    word[ic] = cc;
    wordImgLength += iWidth[cc];
    // A word ends after glyph 0x0097, which stays part of it, or at the end of the text.
    if ((cc == 0x0097) | (i >= textLength)) break;
  }
  // If the word does not fit in the space left, the pen returns to the right edge one line lower.
  if (ax - x < wordImgLength) {ax = x + width; cy += charHeight;}
  for (int n = 0; ic >= n; n++){
    ax -= iWidth[word[n]];
    drawChar(G, word[n], ax, cy);
  }
  if (i >= textLength) break;
}
// With two lines of 16-pixel glyphs the result is 32.
return cy - y + charHeight;
}

}
