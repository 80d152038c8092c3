public class Utility {

/**
 * Fills aText[0..textLength] from text. The glyph codes are already in drawing order, so they are
 * copied unchanged.
 */
static void adjustText(int[] text, int[] aText, int textLength) {
  // Copies textLength + 1 codes: textLength 5 copies six, so aText needs that many.
  System.arraycopy(text, 0, aText, 0, textLength + 1);
}
}
