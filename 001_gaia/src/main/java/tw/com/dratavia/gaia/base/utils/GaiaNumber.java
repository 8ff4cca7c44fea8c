package tw.com.dratavia.gaia.base.utils;

/**
 * util for number and string data change
 * 
 * 
 */
public class GaiaNumber {
	
	private static GaiaNumber inst = new GaiaNumber ();

	
	public static GaiaNumber newInstance() {
		return inst;
	}

	/**
	 * to byte array list, returns zero-padded hex string separated by spaces (ex: 01 01 03 ff )
	 * 
	 * @param hash
	 * @return
	 */
	public String asHex(byte hash[]) {
		StringBuffer buf = new StringBuffer(hash.length * 2);
		for (int i = 0; i < hash.length; i++) {
			// Masking with 0xff turns a negative byte into 0..255, so (byte)-1 prints as "ff" and
			// not "-1"; values below 0x10 get a leading zero to keep two digits.
			if (((int) hash[i] & 0xff) < 0x10) {
				buf.append("0");
			}
			buf.append(Long.toString((int) hash[i] & 0xff, 16) + " ");
		}
		return buf.toString();
	}

	/**
	 * to char array list, returns zero-padded hex string of the low bytes separated by spaces (ex: 01 01 03 ff )
	 * 
	 * @param hex
	 * @return
	 */
	public String asHex(char hex[]) {
		StringBuffer buf = new StringBuffer(hex.length * 2);
		for (int i = 0; i < hex.length; i++) {
			if (((int) hex[i] & 0xff) < 0x10) {
				buf.append("0");
			}
			buf.append(Long.toString((int) hex[i] & 0xff, 16) + " ");
		}

		return buf.toString();
	}

	/**
	 * to char array list, returns zero-padded hex string of the low bytes separated by spaces (ex: 01 01 03 ff )
	 * 
	 * @param s
	 * @return
	 */
	public String asHex(String s) {
		return asHex(s.toCharArray());
	}

	/**
	 * parse hex string to integer (ex: '1234AB', without '0x' prefix)
	 * 
	 * @param s
	 * @return
	 */
	public int parseHexInt(String s) throws NumberFormatException {
		s = s.toUpperCase ();
		int n = 0, j = 1;
		// Digits are read right to left, and j is the place value (1, 16, 256...); "1A" gives 10*1
		// + 1*16 = 26.
		for (int i = s.length() - 1; i >= 0; i--) {
			int k;
			char ch = s.charAt(i);
			if (ch >= '0' && ch <= '9') {
				k = ch - '0';
			} else if (ch >= 'A' && ch <= 'F') {
				k = ch - 'A' + 0xa;
			}  else {
				// Any character other than 0-9 or A-F throws, including a "0x" prefix or a sign;
				// an empty string returns 0.
				throw new NumberFormatException();
			}
			n += k * j;
			// No length check: past eight digits j wraps around to 0 and the higher digits add
			// nothing, while a leading digit of 8 or more makes the result negative.
			j *= 0x10;
		}
		return n;
	}

	/**
	 * to number 
	 * 
	 * @param in
	 * @return
	 */
	public String getPureNumber (String in) {
		boolean neg = false;
		boolean dot = false;
		char [] ca = in.toCharArray ();
		StringBuffer sb = new StringBuffer ();
		for (int i = 0; i < ca.length; i++) {
			switch (ca[i]) {
			case '-':
				// Each '-' flips the sign wherever it appears, so "--5" gives "5" and "5-" gives
				// "-5".
				neg = !neg;
				break;
			case '.':
				// Only the first '.' is kept, so "1.2.3" becomes "1.23"; all other non-digits are
				// dropped.
				if (!dot) {
					sb.append ('.');
					dot = true;
				}
				break;
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				sb.append (ca[i]);
				break;
			}
		}
		// Input with no digits gives "0", or "-0" after an odd number of '-'.
		if (sb.length () == 0) {
			sb.append ('0');
		}
		if (neg) {
			sb.insert (0, '-');
		}
		return sb.toString ();
	}

} // class
