package tw.com.dratavia.gaia.base.utils;

/**
 * util for string data change
 * 
 */
public class GaiaString {

	private static GaiaString inst = new GaiaString ();

	/**
	 * Returns the one shared instance on every call.
	 */
	public static GaiaString newInstance() {
		return inst;
	}

	/**
	 * to byte array, returns two lower-case hex digits a byte with no separators (ex: 010103ff)
	 * 
	 * @param ba
	 * @return
	 */
	public String byteArrayToHexString(byte[] ba) {
		StringBuffer buf = new StringBuffer(ba.length * 2);
		for (int i = 0; i < ba.length; i++) {
			// Integer.toHexString gives a single digit below 0x10, so a zero is put first. For
			// example, byte 3 gives "03" and byte -1 gives "ff".
			if (((int) ba[i] & 0xff) < 0x10) {
				buf.append("0");
			}
			buf.append(Integer.toHexString((int) ba[i] & 0xff));
		}
		return buf.toString();
	}
}
