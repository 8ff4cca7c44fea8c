package tw.com.dratavia.gaia.base.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

import tw.com.dratavia.gaia.base.log.GaiaLog;

/**
 * Java serialization of a value as Base64 text, so that it can stand in an XML element.
 * 
 */
public class GaiaSerialization {

	/**
	 * One shared instance; it holds no state, so every caller can use it.
	 */
	private static GaiaSerialization inst = new GaiaSerialization ();

	/**
	 * Despite the name this returns the same shared object on every call.
	 */
	public static GaiaSerialization newInstance() {
		return inst;
	}

	/**
	 * Serializes the value; an empty string is returned when it cannot be serialized.
	 * 
	 * @param data a Serializable value
	 * @return the serialized value as text
	 */
	public String saveData(Object data) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(data);
			// The stream is closed before the buffer is read, so block data still held by the
			// ObjectOutputStream reaches baos.
			oos.close();
			return Base64.getEncoder().encodeToString(baos.toByteArray());
		} catch (IOException ex) {
			GaiaLog.error(this.getClass(), "SERIALIZE DATA ERROR", ex);			//$NON-NLS-1$
		}
		// Callers cannot tell a failed write from this empty text except by checking for it.
		return "";
	}

	/**
	 * Reads back a value written by saveData.
	 * 
	 * @param data the text from saveData
	 * @return the value
	 */
	public Object loadData(String data) throws IOException, ClassNotFoundException {
		// The text is trimmed because it comes from an XML element and may carry line breaks,
		// which the basic Base64 decoder rejects; inner whitespace still fails.
		ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data.trim())));
		try {
			return ois.readObject();
		} finally {
			ois.close();
		}
	}
}
