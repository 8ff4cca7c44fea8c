/*
 * Parses a COBOL-style picture string such as "S9(5)V99" in a single constructor pass, and the
 * getters only read the results. X and 9 add to charLength, and 9 also adds to integer or fraction
 * depending on whether a V has been seen. S sets sign, and any other character makes the whole
 * format the dateFormat. For "S9(5)V99" this gives sign, integer 5, fraction 2, charLength 7 and
 * TYPE_NUMERIC.
 */
package tw.com.dratavia.gaia.editor.common.data;

import tw.com.dratavia.gaia.editor.common.StringAPI;

public class CobolFieldDescription {
	public static final int TYPE_UNKNOWN = -1;
	public static final int TYPE_STRING = 0;
	public static final int TYPE_NUMERIC = 1;
	public static final int TYPE_DATE = 2;

	/**
	 * 欄位的類型 : 文字型、數字型或日期型
	 */
	private int beantype;

	/**
	 * 欄位的原始長度
	 */
	private int charLength = 0;

	/**
	 * 數字型欄位的整數位數
	 */
	private int integer = 0;

	/**
	 * 數字型欄位的小數位數
	 */
	private int fraction = 0;

	/**
	 * 日期型欄位的日期格式
	 */
	private String dateFormat = "";

	/**
	 * 數字型欄位是否允許負值
	 */
	private boolean sign = false;

	public CobolFieldDescription(String format) {
		char[] array = format.toCharArray();
		boolean fractionMode = false;
		for (int i = 0; i < array.length; i++) {
			char ch = array[i];
			int length = 1;
			// A parenthesised repeat count after a symbol applies to that symbol, so "X(10)" adds
			// 10; without one, length stays 1.
			if (i + 1 < array.length) {
				if (array[i + 1] == '(') {
					StringBuffer sb = new StringBuffer();
					// Skips the symbol and the '(' so that i lands on the first digit of the
					// count.
					i += 2;
					try {
						while (array[i] != ')') {
							sb.append(array[i]);
							i++;
						}
					} catch (RuntimeException e) {
					}
					// i stays on the ')'; the loop steps past it.
					length = Integer.parseInt(sb.toString());
				}
			}

			switch (ch) {
			case 'X':
				charLength += length;
				break;
			case '9':
				if (fractionMode) {
					fraction += length;
				} else {
					integer += length;
				}
				charLength += length;
				break;
			case 'V':
				fractionMode = true;
				break;
			case 'S':
				sign = true;
				break;
			default:
				// Stores the entire format rather than the single character, and S and V add
				// nothing to charLength.
				dateFormat = format;
				break;
			}
		}

		beantype = TYPE_STRING;

		// The date check comes first, so a date character outweighs S or V. A format with only X
		// or 9, such as "9(3)", stays TYPE_STRING.
		if (!StringAPI.isEmptyString(dateFormat)) {
			beantype = TYPE_DATE;
		} else if (sign || fractionMode) {
			beantype = TYPE_NUMERIC;
		}
	}

	public int getBeantype() {
		return beantype;
	}

	public int getCharLength() {
		return charLength;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public int getFraction() {
		return fraction;
	}

	public int getInteger() {
		return integer;
	}

	public boolean isSign() {
		return sign;
	}
}
