/**
 * One index entry: its caption's glyph codes and its link type.
 */
public class ListItem {

int[] caption;
int linkType;

ListItem(int[] caption, int linkType) {
  this.caption = caption;
  this.linkType = linkType;
}
}
