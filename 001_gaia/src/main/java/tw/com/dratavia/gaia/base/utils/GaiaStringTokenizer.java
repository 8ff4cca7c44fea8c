package tw.com.dratavia.gaia.base.utils;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * represents a string with indicate char tokenizer .  (Escape Char)
 * 
 * 
 */
public class GaiaStringTokenizer implements Enumeration {

	public final static char ESCAPE_CHAR = '\\';
	private char delimiters;
	private String string = null;
	private char[] cs;
	private int currentPosition = 0;
	private int strSize = 0;
	/**
	 * A null string sets strSize to -1, so hasMoreTokens is false from the start.
	 */
	private boolean hasEscapeChar;


	/**
	 * constructs a string tokenizer for the specified string.
	 * @param str
	 */
	public GaiaStringTokenizer(String str) {
		this(str, ' ');
	}

	/**
	 * constructs a string tokenizer for the specified string. The array of characters has the delimiter character.
	 * 
	 * @param str String to tokenize
	 * @param delim the delimenter character
	 */
	public GaiaStringTokenizer(String str, char delim) {
		this(str, delim, false);
	}

	public GaiaStringTokenizer(String s, char delim, boolean hasEscapeChar) {
		if (s == null) {
			currentPosition = 0;
			strSize = -1;
			return;
		}

		string = s;

		cs = s.toCharArray();

		strSize = cs.length;

		delimiters = delim;
		this.hasEscapeChar = hasEscapeChar;

	}

	/**
	 * to add escape char handle.
	 * 
	 * @param s
	 * @param chars
	 * @return convert string
	 */
	public static String addEscapeChar(String s, String chars) {
		StringBuffer sb = new StringBuffer();
		char[] ca = s.toCharArray();
		for (int i = 0; i < ca.length; i++) {
			if (chars.indexOf(ca[i]) != -1) {
				// The backslash is always added, whatever ESCAPE_CHAR is set to.
				sb.append('\\');
			}
			sb.append(ca[i]);
		}
		return sb.toString();
	}

	/**
	 * to remove escape char handle.
	 * 
	 * @param s
	 * @return convert string
	 */
	public static String removeEscapeChar(String s) {
		char[] result = new char[s.length()];
		int j = 0;
		for (int i = 0; i < s.length(); i++) {
			// Every backslash is removed, so an escaped backslash ("\\\\") also disappears and is
			// not kept as one.
			if (s.charAt(i) != '\\') {
				result[j] = s.charAt(i);
				j++;
			}
		}
		return new String(result, 0, j);
	}

	/**
	 * if there are more tokens, return true. 
	 * 
	 * @return has a [char] on the front
	 */
	public boolean hasMoreElements() {
		return hasMoreTokens();
	}

	/**
	 * get the next token from this goods with enumeration.
	 * 
	 * @return get the next token from this goods with enumeration.
	 */
	public Object nextElement() {
		return nextToken();
	}

	/**
	 * if there are more tokens, return true. 
	 * 
	 * @return has a [char] on the front 
	 */
	public boolean hasMoreTokens() {
		// Uses <= rather than <, so a trailing delimiter, or an empty string, still gives one last
		// empty token: "a,b," splits into "a", "b", "".
		if (currentPosition <= strSize) {
			return true;
		}
		return false;
	}

	/**
	 * get the next token from this goods  
	 * 
	 * @return get the next token from this goods
	 */
	public String nextToken() {
		int sp, ep;
		sp = currentPosition;

		try {
			if (hasEscapeChar) {
				// The end of the array is found by catching ArrayIndexOutOfBoundsException, which
				// then marks the end of the last token.
				while (cs[currentPosition] != delimiters) {
					if (cs[currentPosition] == ESCAPE_CHAR) {
						// Skipping the character after an escape lets an escaped delimiter stay
						// inside the token.
						currentPosition++;
					}
					currentPosition++;
				}
			} else {
				while (cs[currentPosition] != delimiters) {
					currentPosition++;
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
		}

		// An escape character at the very end skips past the end, so the token stops at the end.
		ep = Math.min(currentPosition, strSize);
		// Moves past the delimiter; after the last token this passes strSize and ends the
		// enumeration.
		currentPosition++;
		return string.substring(sp, ep);
	}

	/**
	 *解析字串。以char來分開字串<br>
	 * 
	 * @param inputString 來源字串
	 * @param ch 分離字元
	 * @return 解開字串
	 */
	public static String[] breakStringByChar (String inputString, char ch) {
		return breakStringByChar (inputString, ch, false);
	}

	/**
	 * 解析字串。以char來分開字串<br>
	 * 
	 * @param inputString 來源字串
	 * @param ch 分離字元
	 * @param hasEscapeChar 是否檢查跳脫問題
	 * @return 解開字串
	 */
	public static String []breakStringByChar (String inputString, char ch, boolean hasEscapeChar) {
		GaiaStringTokenizer st = new GaiaStringTokenizer (inputString, ch, hasEscapeChar);
		Vector v = new Vector ();
		while (st.hasMoreTokens ()) {
			String s = st.nextToken ();
			if (hasEscapeChar) {
				s = removeEscapeChar (s);
			}
			v.add (s);
		}
		String sa [] = new String [v.size ()];
		v.copyInto (sa);
		return sa;
	}

	/**
	 * 解析字串
	 * 
	 * @param inputString 來源字串
	 * @param ch 分離的字元群
	 * @return 解開的字串
	 */
	public static String []breakStringByChar (String inputString, String ch) {
		// Unlike the char forms, java.util.StringTokenizer drops empty tokens: "a,,b" gives two
		// parts.
		StringTokenizer st = new StringTokenizer (inputString, ch);
		Vector v = new Vector ();
		while (st.hasMoreTokens ()) {
			String s = st.nextToken ();
			v.add (s);
		}
		String sa [] = new String [v.size ()];
		v.copyInto (sa);
		return sa;
	}


}
