/**
 * Holds captions and headers as arrays of glyph codes for BitmapFont rather than as strings. Each
 * value indexes the font's 256-entry width and offset tables, so every entry must stay between 0
 * and 255. When drawOneLineText renders one of these arrays, element 0 ends up rightmost and the
 * last element leftmost, so each array is stored in right-to-left visual order. Editing text here
 * means editing glyph codes directly, and the width of a caption changes with the widths of the
 * codes it uses.
 */
public class I18n {
	
	/**
	 * One glyph-code array per row; the rows have different lengths.
	 */
	public static final int[][] Cmds =
	{
		{7,103,80,128,16,45,128,117},
		{7,130,43,28,88,128,50},
		{23,40,30},
		{27,32,24,124,26},
		{7,103,28,8,103,122},
		{7,103,112,88,130,131,116,8,123,128,118},
		{107,129,16,7,63,128,104,88,128,118},
		{7,129,43,50,129,33},
		{7,49,55,8,101},
		{9,49,95,8,105},
		{9,45,15,7,25},
		{11,103,84,8,4}
	};
	public static final int[][] tools_caption = 
	{
 { 27, 40,46,123,46, 151, 7,103,  112,62, 151,  15,151,   11,49,55,  8,101, 151},
  { 23, 40,30, 151},
 { 27, 84,  124, 124, 50, 151, 7,103,  44,70, 151},
  { 27, 84, 124, 124, 50, 151, 43,104,92,124,118, 151},
  {  7,111, 28, 96,102, 151, 11,103, 122, 151,7,103,64,92,40,118, 151},
 { 43, 50, 15,  33, 151}
	};
	
	public static final int[] goto_caption = {
		9,45,43,130,102,151,49,95,106,128,151,7,103,64,131,92,40,118,151, 7,103,108,112,76,16,49,117
	};
	public static final int[] goto_header = {	
		7, 103,8, 111,28,96, 8, 101,151,11,103,122,151,7,103,64,92,40,118
	};
	/**
	 * List.refresh draws this header whenever the list has no background image, passing length-1
	 * as the last index.
	 */
	public static final int[] index_header = 
	{
		91,116,50,53,151,7,103,108,72,8,103,22
	};
	public static final int[] smsIsSending = 
	{
		91,122,151,      39,8,101,151, 11,49,55,8,101,151,    7,103,50,131,55,8,103,118,151,  7,103,96,64,124,50,117,        160,160,160
	};
	public static final int[] smsSentSuccess = 
	{
		23,80,30,          151,    7, 103,50,55,8,19,102,     151,7,103,96,64,124,50,117,   151,        23,112,36,     8,37
	};
	public static final int[] smsFail =
	{
		43,72,10,151,      91,122,151,   11,49,55,8,101,151,    7,103,50,55,8,19,102,          151,7,103,96,64,124,50,117
	};
	
	public static final int[] menu_header = {
		23, 8, 55,108,130,114,130,151,27,80,8,103,122
	};
	
	public static final int[] search_label = {
		9,45,43,130,102,151,7,103,100,104,108,118,151,7,103,108,112,76,16,49,117
	};
	
	public static final int[] search_notFound = {
		103,106,151,27,16,35,128,46,130,151,7,103,100,104,108,118,151,7,103,108,112,76,16,49,117
	};
	
	public static final int[] search_header = {
		 7,103,24, 40,30, 151, 79,110,     151,    7,103,100,104,108,118
	};
	
	public static final int[] sms_compose_caption = {
		9,45,43,102,151,49,95,106,151,115,8,27,90,151,7,103,108,28,104,96,122
	};
	
	public static final int[] contacts_header = {
		45,91,28,50,151,      7,103,116,8,27,90	
	};
	
	public static final int[] composer_header = {
		7,49,55,8,101,151,7,103,50,55,8,19,102,151,    7,103,96,64,124,50,117
	};
	
	public static final int[] select1_header = {
		7,43,28,50,          151,            111,96,72,118,         151,          7,103,24,46,	7,123,118, 151, 103,104,8,39,28,92,8,101,151, 7,103,112,62 
	};
	
	public static final int[] select2_header = {
		7,43,28,50,         151,       111,96,72,118, 151,  7,103,112,116,8,123,118, 151, 103,104,8,39,28,92,8,101,151, 7,103,112,62   
	};
}
