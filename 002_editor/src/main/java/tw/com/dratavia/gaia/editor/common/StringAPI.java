package tw.com.dratavia.gaia.editor.common;

import java.util.List;
import java.util.Vector;

import tw.com.dratavia.gaia.editor.common.data.StringTokenizerNew;

/**
 * This class provide many static API to fill up some String process.
 *
 */
public final class StringAPI {

    /** Align left of the string in the call of formatString method. 
     * <br>ex.
     *  <br>String inputs: "string"
     *  <br>Length  : 10
     *  <br>output: "string    "*/
    public static final int LEFT = 0;
    
    /** Align center of the string in the call of formatString method.<br>
     *  ex.
     *  <br>String inputs: "string"
     *  <br>Length  : 10
     *  <br>output: "  string  "*/
    public static final int CENTER = 1;
    
    /** Align right of the string in the call of formatString method.<br>
     *  ex.<br>
     *  String inputs: "string"
     *  <br>Length  : 10
     *  <br>output: "    string"*/
    public static final int RIGHT = 2;


    /** This method filtered the inString to have the length of input parameter, with line align defined the
	format method of the string.
    @param inString String input string.
    @param length int the output string length.
    @param alignment int the alignment, please refer to the constants define in this class.
    @return string the formatted string.*/
    public static final String formatString(String inString, int length, int alignment) {
        // A null inString throws here. A zero or negative length yields an empty result; an
        // unknown alignment value leaves a shorter string unpadded.
        String retString = inString;

        if (retString.length() > length) {
            retString = retString.substring(0, length);
        } else if (retString.length() < length) {
            if (alignment == LEFT) {
                while (retString.length() < length) {
                    retString += " ";
                }
            } else if (alignment == CENTER) {
                // An odd pad goes to the tail: "string" to 11 gives 2 spaces before and 3 after.
                int head = (length - inString.length()) / 2;
                int tail = length - inString.length() - head;
                String headPad = StringAPI.fillWithCharecter(' ', head);
                String tailPad = StringAPI.fillWithCharecter(' ', tail);
                retString = headPad + inString + tailPad;
            } else if (alignment == RIGHT) {
                retString = "";
                while (retString.length() < (length - inString.length())) {
                    retString += " ";
                }
                retString += inString;
            }
        }

        return retString;
    }


    /** Generate a string, with the count of the length parameter, and fill up with the character 
     * in the ch parameter.
     * @param ch char the character included in the string.
     * @param length int the string length.
     * @return String the created string.*/
    public static final String fillWithCharecter(char ch, int length) {
        // A negative length throws NegativeArraySizeException; zero gives "".
        char[] array = new char[length];
        for (int i = 0; i < length; i++) {
            array[i] = ch;
        }
        return (new String(array));
    }


    /** Check the input string is empty or not .
     * @param string String the input string.  If it is null include.
     * @return boolean.<B>True</B> is the string is empty. */
    public static final boolean isEmptyString(String string) {
        if (string == null  ||  string.length() == 0) {
            return true;
        }
        return false;
    }


    /** Subtract the string before the first digit found in the input string..*/
    public static final String subStringBeforeDigit(String string) {
        // With no digit the whole string is returned; a leading digit gives "".
        String retString = string;
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            if (CharacterAPI.isDigit(c)) {
                retString = string.substring(0, i);
                break;
            }
        }
        return retString;    
    }


    /** Check the input string is All same character.*/
    public static final boolean isAllSameChar(String string, char ch) {
        // An empty string counts as all the same character and returns true.
        boolean found = true;
        char[] array = string.toCharArray();
        for (int i = 0; i < array.length; i++) {
            if (array[i] != ch) {
                found = false;
                break;
            }
        }
        return found;
    }

    /** Get the length of the input string in the unit of byte.*/
    public static final int getByteLength(String string) {
        char[] array = string.toCharArray();
        // Each char above 0xFF counts as two bytes, so "ab" plus one such char gives 4.
        int length = array.length;
        for (int i = 0; i < array.length; i++) {
            if (array[i] > 0xFF) {
                length++;
            }
        }
        return length;
    }


    /** Subtract the sub string in the unit of byte. */
    public static final String getByteSubString(String string, int start, int end) {
        StringBuffer buf = new StringBuffer();
        char[] array = string.toCharArray();
        int now = 0;
        // start and end are inclusive byte positions; a two-byte char is kept when its first byte
        // position falls in range, so its second byte may lie past end.
        for (int index = 0; index < array.length; index++) {
            if (now >= start && now <= end) {
                buf.append(array[index]);
            }

            if (array[index] > 0xFF) {
                now++;
            }
            now++;
        }
        return buf.toString();
    }

    /**
     * Drops everything before the first ch and keeps ch itself; without ch the string is
     * unchanged.
     */
    public static final String trimBefore(String string, char ch) {
        char[] array = string.toCharArray();
        int start = -1;
        for (int i = 0; i < array.length; i++) {
            if (array[i] == ch) {
                start = i;
                break;
            }
        }
        if (start >= 0) {
            string = string.substring(start);
        }
        return string;
    }

    public static final String getFileNameFromPath(String filename) {
        // The extension is cut before the directory, so a dot inside a directory name with no dot
        // in the file name cuts the path there.
        if (filename.indexOf('.') >= 0) {
            filename = filename.substring(0, filename.lastIndexOf('.'));
        }
        if (filename.indexOf('\\') >= 0) {
            filename = filename.substring(filename.lastIndexOf('\\') + 1);
        }
        if (filename.indexOf('/') >= 0) {
            filename = filename.substring(filename.lastIndexOf('/') + 1);
        }
        return filename;
    }

    public static final boolean isTrueValue(String string) {
        // Accepts "Y" or "true" in any case; null and every other value give false.
        if (string != null && (string.equalsIgnoreCase("Y") || string.toLowerCase().equals("true"))) {
            return true;
        }
        return false;
    }

    public static final String getAlignedString(String inString, int length, int type, char ch) {
        String retString = null;

        // An empty, null or already long enough string is returned as is, never truncated.
        if (isEmptyString(inString)  ||  inString.length() >= length) {
            retString = inString;
        } else {
            String leftChar = "";
            String rightChar = "";

            int addCount = length - inString.length();
            switch (type) {
                case LEFT:
                    for (int i = 0; i < addCount; i++) {
                        rightChar = rightChar + ch;
                    }
                    break;
                case RIGHT:
                    for (int i = 0; i < addCount; i++) {
                        leftChar = leftChar + ch;
                    }
                    break;
                case CENTER:
                    // For CENTER the odd pad char goes to the right, as in formatString.
                    for (int i = 0; i < addCount / 2; i++) {
                        leftChar = leftChar + ch;
                    }
                    for (int i = 0; i < addCount - addCount / 2; i++) {
                        rightChar = rightChar + ch;
                    }
                    break;							
            }

            retString = leftChar + inString + rightChar;
        }

        return retString;
    }

    public static final String replaceSubString(String string, String oldS, String newS) {
        StringBuffer output = new StringBuffer();
        if (!isEmptyString(string)) {
            // A string equal to oldS becomes just newS, so the tokenizer never sees an input made
            // only of the delimiter.
            if (string.equals(oldS)) {
                output.append(newS);
            } else if (string.indexOf(oldS) >= 0) {
                // The tokenizer gives an empty token before a leading and after a trailing oldS,
                // so newS goes between every two tokens: ",a," gives "", "a" and "".
                StringTokenizerNew st = new StringTokenizerNew(string, oldS);
                output.append(st.nextToken());
                while (st.hasMoreTokens()) {
                    output.append(newS).append(st.nextToken());
                }
            } else {
                output.append(string);
            }
        } else {
            output.append(string);
        }
        return output.toString();
    }


    public static final String[] getStringArray(String data, String deli) {
        String[] array = null;
        if (isEmptyString(data)) {
            array = new String[0];
        } else {
            StringTokenizerNew st = new StringTokenizerNew(data, deli);
            // The array is sized by countTokens before reading, so the count must match the number
            // of tokens returned.
            array = new String[st.countTokens()];
            int index = 0;
            while (st.hasMoreTokens()) {
                array[index] = st.nextToken();
                // Strips one trailing carriage return so CRLF text split on "\n" gives clean
                // lines; a token of just "\r" becomes "".
                if (array[index].endsWith("\r")) {
                    if (array[index].length() >= 2) {
                        array[index] = array[index].substring(0, array[index].length() - 1);
                    } else {
                        array[index] = "";
                    }
                }
                index++;
            }
        }
        return array;
    }

    public static final String getCSVLineString(Vector data) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            if (data.get(i) != null) {
                String str = (String)data.get(i);
                // Quotes are doubled before wrapping so the outer quotes added below stay
                // unambiguous.
                if (str.indexOf("\"") >= 0) {
                    str = StringAPI.replaceSubString(str, "\"", "\"\"");
                }
                // Only a comma triggers quoting; a null element is written as an empty field.
                if (str.indexOf(",") >= 0) {
                    str = "\"" + str + "\"";
                }
                sb.append(str);
            } else {
                sb.append("");
            }
        }
        return sb.toString();
    }

    public static final String[] getCSVLineTokens(String data) {
        StringTokenizerNew st = new StringTokenizerNew(data, ",");
        List tokens = new Vector();
        while (st.hasMoreTokens()) {

            String token = st.nextToken();

            // A quoted field opens with an odd run of quotes, the ones after the first being
            // escaped quotes, and goes on over the next tokens unless this token closes it with an
            // odd run of quotes of its own.
            if (token.replaceAll("^(\"\")+", "").startsWith("\"")
                    && !token.substring(1).replaceAll("(\"\")+$", "").endsWith("\"")) {
                if (token.equals("\"")) {
                    token = "";
                } else {
                    token = token.substring(1);
                }
                String token1 = "";
                // join following tokens until the closing quote is reached
                do {
                    // Tokens are joined back with the comma they were split on until one ends in an
                    // odd run of quotes, its closing quote after any escaped ones; a missing closing
                    // quote runs past the last token.
                    token1 = st.nextToken();
                    token = token + "," + token1;
                } while (!token1.replaceAll("(\"\")+$", "").endsWith("\""));
                // Drops the closing quote of the joined field.
                token = token.substring(0, token.length() - 1);
            }

            // Escaped double quotes are reduced to one quote in every field.
            token = StringAPI.replaceSubString(token, "\"\"", "\"");

            tokens.add(token);
        }
        return CollectionAPI.ListToStringArray(tokens);
    }

    public static final boolean containsString(String string, String value) {
        boolean match = false;
        if (!isEmptyString(string) && !isEmptyString(value)) {
            // A comma in value makes it a list of patterns; any single match is enough.
            if (value.indexOf(',') >= 0) {
                StringTokenizerNew st = new StringTokenizerNew(value, ",");
                while (!match  &&  st.hasMoreTokens()) {
                    match = matchString(string, st.nextToken());
                }
            } else {
                match = matchString(string, value);
            }
        }
        return match;
    }

    public static final boolean matchString(String string, String value) {
        boolean match = false;
        if (!isEmptyString(string) && !isEmptyString(value)) {
            // Only a single trailing '*' acts as a prefix wildcard; "*" alone matches any
            // non-empty string and any other '*' position never matches.
            if (value.indexOf('*') >= 0) {
                if (value.equals("*")) {
                    match = true;
                } else {
                    if (value.endsWith("*")) {
                        if (value.indexOf('*') == value.lastIndexOf('*')) {
                            String str = value.substring(0, value.indexOf('*'));
                            // Truncating to the prefix length makes the check a startsWith; a
                            // shorter string can't equal the prefix.
                            if (string.length() > str.length()) {
                                string = string.substring(0, str.length());
                            }                            
                            match = str.equals(string);
                        }
                    }
                }
            } else {
                match = string.equals(value);
            }
        }
        return match;
    }

    /** Returns the hex representation of the string's bytes (no digest is computed). */
    public static final String getMD5String(String str) {
        // Uses the platform default charset, so the result depends on the JVM's encoding.
        return byteArrayToHexString(str.getBytes());
    }

    private static final String byteArrayToHexString(byte[] bytes) {
        char[] hexChar = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hex = new char[2 * bytes.length];
        for (int i = 0; i < hex.length; i = i + 2) {
            byte b = bytes[i / 2];
            // The mask after the shift keeps sign extension from indexing out of range for
            // negative bytes.
            hex[i] = hexChar[(b >> 4) & 0x0F];
            hex[i + 1] = hexChar[b & 0x0F]; 
        }
        return new String(hex);
    }

    public static final String arrayToString(String[] array, String deli) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                sb.append(deli);
            }
            sb.append(array[i]);
        }
        return sb.toString();
    }

    public static String getPlusString(String string) {
        int position = 0;
        // Finds where the trailing digit run starts; position stays 0 when the whole string is
        // digits.
        for (int i = string.length() - 1; i >= 0; i--) {
            if (!CharacterAPI.isDigit(string.charAt(i))) {
                position = i + 1;
                break;
            }
        }
        int digit = 1;
        // Without trailing digits "1" is appended, so "abc" gives "abc1" and "a9" gives "a10";
        // leading zeros are lost.
        if (position < string.length()) {
            digit += Integer.parseInt(string.substring(position));
        }
        return string.substring(0, position) + Integer.toString(digit);

    }

    public static String getClassName(String string) {
        if (string.indexOf(".") >= 0) {
            return string.substring(string.lastIndexOf(".") + 1);
        }
        return string;
    }

    public static String getClassName(Object c) {
        String name = c.getClass().getName();
        if (name.indexOf(".") >= 0) {
            name = name.substring(name.lastIndexOf(".") + 1);
        }
        return name;
    }

    public static String integerToString(int integer, int radix, int length) {
        String value = Integer.toString(integer, radix);
        while (value.length() < length) {
            // Padding only lengthens; a value already longer is kept, and a negative number gets
            // zeros before the minus sign.
            value = "0" + value;
        }
        return value;
    }

    public static int getInteger(String string, int defaultValue) {
        int ret = defaultValue;
        try {
            // A null or non-numeric string falls back to defaultValue after printing the stack
            // trace.
            ret = Integer.parseInt(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }

}
