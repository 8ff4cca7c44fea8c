/*
 * Splits a string on the delimiter as a whole string, unlike the per-character splitting of the
 * superclass. Adjacent delimiters give empty tokens, and a trailing delimiter gives one final
 * empty token. The overrides consume the private copy in string. For "a,,b," with "," the tokens
 * are "a", "", "b" and "".
 */
package tw.com.dratavia.gaia.editor.common.data;

import java.util.StringTokenizer;
import java.util.Vector;

public final class StringTokenizerNew extends StringTokenizer {
	private String string;
	private String delimeter;
	private boolean endToken = false;

	public StringTokenizerNew(String string, String delimeter) {
		super(string, delimeter);
		this.string = string;
		this.delimeter = delimeter;
		// Remembers the trailing delimiter, because consuming the text would otherwise lose the
		// final empty token.
		if (string.endsWith(delimeter)) {
			endToken = true;
		}
	}

	public boolean hasMoreTokens() {
		boolean retValue =  string.length() > 0
				|| endToken;
		return retValue;
	}

	public String nextToken() {
		String retString = null;
		int pos = string.indexOf(delimeter);

		// Once the text is used up, the pending trailing token is returned once, and after that
		// the result is null.
		if (string.length() > 0) {
			if (pos < 0) {
				retString = string;
				string = "";
			} else if (pos == 0) {
				retString = "";
				if (string.length() <= delimeter.length()) {
					string = "";
				} else {
					string = string.substring(delimeter.length());
				}					
			} else {
				retString = string.substring(0, pos);

				pos += delimeter.length();
				if (pos > string.length()) {
					string = "";
				} else {
					string = string.substring(pos);
				}
			}
		} else if (endToken) {
			retString = "";
			endToken = false;
		}		
		return retString;
	}

	public int countTokens() {
		// Counts delimiter occurrences in the remaining text plus one: "a,b," gives 3, and empty
		// text gives 1.
		int count = 1;
		String testString = string;
		int index = testString.indexOf(delimeter);
		while (index >= 0) {
			testString = testString.substring(index + delimeter.length());
			index = testString.indexOf(delimeter);
			count++;
		}
		return count;
	}

	public Vector getAllTokens() {
		Vector v = new Vector();
		while (hasMoreTokens()) {
			v.add(nextToken());
		}
		return v;
	}
}
