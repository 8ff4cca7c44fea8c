package tw.com.dratavia.gaia.editor.common;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;

/**
 * This class provide the static method to tool the link file.
 *
 */
public final class URLAPI {

    /** Constructor.*/
    private URLAPI() {}


    private static URLAPI inst = null;



    /** Subtract the instance to handle the link file.*/
    public static URLAPI getInstance() {
        // Lazy creation without synchronization; concurrent first calls may build more than one
        // instance, which holds no state.
        if (inst == null) {
            inst = new URLAPI();
        }
        return inst;
    }


    /** Get the URL by the input string representation.*/
    public URL getUrl(String str) throws IOException {
        // anything from a '*' (after the first character) on is ignored
        int idx = str.indexOf("*");
        // An index of 0 is ignored, so a leading '*' keeps the whole string.
        String urlString = idx > 0 ? str.substring(0, idx) : str;
        if (urlString.startsWith("/")) {
            // class path resource: normalize separators and collapse repeated slashes
            char[] chars = urlString.replace('\\', '/').toCharArray();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < chars.length; i++) {
                sb.append(chars[i]);
                if (chars[i] == '/') {
                    try {
                        // Reading past the last slash throws, which is caught and printed, ending
                        // the skip at the end of the string.
                        while (chars[i + 1] == '/') {
                            i++;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // Resolved against this class; returns null when the resource is absent.
            return getClass().getResource(sb.toString());
        } else {
            if (urlString.indexOf(":") == 1) {
                urlString = "file:///" + urlString;
            }
            return new URL(urlString);
        }
    }

    /** According to the url, read in the file contents.<br>
     * @param url URL the input url.
     * @return String the content strings in the file.*/
    public String loadUrl(URL url) {
        byte[] rtn = new byte[0];
        BufferedInputStream ins = null;
        try {
            // The input stream is closed after an IOException too.
            ins = new BufferedInputStream(url.openStream());
            byte[] buffer = new byte[2048];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while (true) {
                int count = ins.read(buffer);
                if (count < 0) {
                    rtn = baos.toByteArray();
                    baos.close();
                    ins.close();
                    break;
                }
                baos.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (ins != null) ins.close();
            } catch (IOException e) {
            }
        }
        // Bytes are decoded with the platform default charset.
        return new String(rtn);
    }

}
