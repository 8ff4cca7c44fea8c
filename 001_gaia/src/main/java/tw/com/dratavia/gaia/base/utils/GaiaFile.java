package tw.com.dratavia.gaia.base.utils;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Vector;
import java.util.zip.ZipInputStream;

import tw.com.dratavia.gaia.base.log.GaiaLog;

/**
 * File access.
 */

public class GaiaFile {

    /**
	 * Decompress the buffer. (first entry only)
     * @param compressed_buffer
     * @return byte array.
     * @throws IOException
     */
	private static byte[] decompressFirstFile(byte[] compressed_buffer) throws IOException {
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(compressed_buffer));
        // Only the first entry is read; the stream then reports end of data at that entry's end,
        // so later entries are never read.
        zis.getNextEntry();
                
        byte[] buffer = new byte[2048];
        while (true) {
            int read_size = zis.read(buffer, 0, buffer.length);
            if (read_size == -1) {
                break;
            }
            
            baos.write(buffer, 0, read_size);
        }
        
        byte[] rtn = baos.toByteArray();
        zis.close();
        baos.close();

        return rtn;
    }	
	
	//===================attribute:static private GaiaFile inst
	private static GaiaFile inst = new GaiaFile();
    
	
	//=================implements:static public GaiaFile newInstance
	/**
	 * Return the shared instance.
	 * @return GaiaFile
	 */
	public static GaiaFile newInstance(){
		// Despite the name this returns the same shared instance every time.
		return inst;
	}
    
    //=================implements:protected boolean checkByteArray
    protected boolean isCheckVersion = true;
    
    protected boolean checkByteArray(byte[] ba, String urlString){
        return true;
    }
    //==private MessageDigest md
    private MessageDigest md = null;
	
    //===================implements:protected String generateUrlCheck
    protected String generateUrlCheck(byte[] ba){
        // The digest is created lazily and shared by this instance; if MD5 cannot be obtained md
        // stays null and digest throws.
        if(md==null) md = getMessageDigest();

        byte[] out = md.digest(ba);
        // The hex digest has the input length appended, so two inputs differing in size never give
        // the same string.
        String outString = GaiaString.newInstance().byteArrayToHexString(out) + ba.length;
        return outString;
    }
    
    //==private synchronized MessageDigest getMessageDigest
    private synchronized MessageDigest getMessageDigest(){
        try{
            return MessageDigest.getInstance("MD5");        
        }catch(Exception ex){
            GaiaLog.error(this.getClass(), "GENERATE MESSAGE DIGEST ERROR", ex);            //$NON-NLS-1$
        }        
        return null;
    }
    
    //================================implements:public URL getUrl
    /**
	 * Get an URL from the input path or URL string.
	 * @param u url string
	 * @return URL, a new instance.
	 * @throws IOException
	 */
	public URL getUrl(String u) throws IOException {
        // Text from the first "*" on is dropped; a "*" at index 0 is kept because idx must be
        // above zero.
        int idx = u.indexOf("*");
        String urlString = idx>0?u.substring(0, idx):u;
		// A leading slash means a classpath resource; anything else must be a full URL string.
		if(urlString.startsWith("/")){   //$NON-NLS-1$ //search from classpath.
            
            //collapse repeated slashes
			char[] ca = urlString.replace('\\', '/').toCharArray();
            StringBuffer sb = new StringBuffer();
            for(int i=0; i<ca.length; i++){
                sb.append(ca[i]);
                if(ca[i]=='/'){
                    try{    
                        while(ca[i+1]=='/') i++;
                    }catch(Exception ex){
                        //ignore
                        if(GaiaLog.isInfoEnabled(this.getClass())){
                            GaiaLog.info(this.getClass(), "Ignore this exception", ex); //$NON-NLS-1$
                        }
                    }
                }
            }
            // Returns null when the resource is not on the classpath.
            return getClass().getResource(sb.toString());
        }else{
            return new URL(urlString);
        }		
	}
	
    //===================implements:public byte[] loadUrl
    public byte[] loadUrl(String u) throws IOException{
        
        URL url = getUrl(u);
        // A classpath path that is not there is a missing file.
        if (url == null) {
            throw new java.io.FileNotFoundException(u);
        }
    	byte[] ba = loadUrl(url);

        String ul = u.toLowerCase();
        try{
            // Archives are detected by the extension of the original string; if decompression
            // fails the raw bytes are returned.
            if(ul.endsWith(".zip") ||  //$NON-NLS-1$
               ul.endsWith(".jar")){   //$NON-NLS-1$
                ba = decompressFirstFile(ba);
            }
        }catch(Exception e){
            //ignore.
        }
        
        return ba;
    }	
	
    //===================implements:public byte[] loadUrl
    public byte[] loadUrl(URL url) throws IOException{
	    		
		BufferedInputStream ins = new BufferedInputStream(url.openStream());
		try {
			byte[] buffer = new byte[2048];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			while(true){
				int count = ins.read(buffer);
				if(count<0) break;			
				baos.write(buffer, 0, count);
			}
			
			byte[] rtn = baos.toByteArray();
			baos.close();
			return rtn;
		} finally {
			ins.close();
		}
	}
	
	//==================implements:public int parseRow
	public int parseRow(String input, char[] buf, String col[], boolean trim) throws IOException{
		return readRow( new StringReader(input), buf, col, trim);
	}	
	
	//===================implements:public int readRow
   /**
	 * Read a CSV row from a file.
	 * <p>Doubled quotes within a column are interpreted as a single
	 *  quote within that column. A quote is not allowed unless it is
	 * within a field and is a doubled quote within a quoted (and 
	 * delimited) field.
	 *
	 * @param input - a buffered reader from which rows are being read.
	 * @param buf - an element of the array buf must be initialized 
	 *	for each character that may be read.  However, the 	calling
	 * 	procedure is free to make successive calls to this routine with
	 *  the same buf so that buf does not need to be initialized for
	 * 	successive calls.
	 * @param col - an array in which to return pointers to the elements 
	 * 	of buf in which the columns of the row are returned. Null pointers 
	 *	are returned in any columns not actually read (for example, a
	 * 	blank line should return a row of null pointers).
	 * @param trim - whether or not the field should be trim
	 *
	 * @return the number of characters read.
	 */
	public int readRow(Reader input, char buf[], String col[], boolean trim) throws IOException {

		boolean	inquotes = false;
		char	ch = 0;
		// bn shrinks by one for each leading space kept when not trimming, so j==bn afterwards
		// signals a full buffer.
		int		t=0, j=0, bn=buf.length, rn=col.length;
		final int START=1, COLLECT=2, END_QUOTE=8, TAILSPACE=4;
		int		state = START;
        int count = 0;
		int r=0, i;
		// A NUL character (read value 0) ends the row just as end of input does.
		for (; (r<rn) && (j<bn) && ((i=input.read()) > 0);) {
			ch = (char) i;
           	count++;
			
			switch(state){
			case START: //find opening quote
				// A newline is not treated as leading whitespace, so it falls into COLLECT and
				// closes an empty column.
				if((ch=='\n') || !Character.isWhitespace(ch)){
					if(ch=='"'){	//quoted column
						inquotes = true;  
						t=0;j=0;  	//reset buffer
						state = COLLECT;
						break;
					}
					//non-quoted: this character is collected as well
					state = COLLECT;
				}
				else {
					// When trim is false leading spaces become part of the column.
					if(!trim){		//read inital space
						buf[j++] = ch;
						bn--;
						t=j;
					}
					break;
				}
			case COLLECT:
				if(inquotes) {
					if(ch=='"'){
						state = END_QUOTE;
						break;
					}
				}
				else { //not inquotes
					if((ch==',') || (ch=='\n')){
						// A trailing carriage return before the newline is dropped, so CRLF rows
						// give the same values as LF rows.
						if((ch=='\n')&&(t>0)&&(buf[t-1]=='\r')){
							col[r++] = new String(buf, 0, t-1);
						}
						else{
							col[r++] = new String(buf, 0, t);
						}
						t=0;j=0;  //reset buffer
						state = START;
						inquotes = false;
						// Columns after the last one on a line are set to null.
						if(ch=='\n') while(r<rn) col[r++] = null;
						break;
					}
					else if(ch=='"'){
						throw new IOException("Unexpected quote in element "+(r+1)); //$NON-NLS-1$
					}
				}
                buf[j++] = ch;
                // With trim, whitespace is stored but t is not advanced, so trailing spaces are
                // cut off unless a later character follows.
                if((trim) && Character.isWhitespace(ch)){
                    break;
                }
                t=j;
                break;
			case END_QUOTE: //tail
			case TAILSPACE:
				if((ch==',') || (ch=='\n')){
					if((ch=='\n')&&(t>0)&&(buf[t-1]=='\r')){
						col[r++] = new String(buf, 0, t-1);
					}else col[r++] = new String(buf, 0, t);
					t=0;j=0;  //reset buffer
					state = START;
					inquotes = false;
					if(ch=='\n') while(r<rn) col[r++] = null;
				}
				else if((ch=='"') && (state==END_QUOTE)){
					// A quote right after a closing quote is a doubled quote: one quote is kept
					// and collection continues inside quotes.
					buf[j++] = '"';	//doubled quote
					t=j;
					state = COLLECT;
					break;
				}
				else if(Character.isWhitespace(ch)){
					state = TAILSPACE;
					break;
				}
				else {
					throw new IOException("Bad end quote in element "+(r+1)); //$NON-NLS-1$
				}
				break;
			}
		}//for
		// The loop stopped because buf filled before the row ended.
		if(j==bn){
		    throw new IOException("Not enough room in buf for element "+(r+1)); //$NON-NLS-1$
		}
		// Input ended before the row finished: the last column is stored from what was collected.
		if(r<rn) {
			if(inquotes)
				throw new IOException("Missing end quote in element "+(r+1)+""); //$NON-NLS-1$ //$NON-NLS-2$
			col[r++] = new String(buf, 0, t);
			while(r<rn) col[r++] = null;
            return count;
		}
        //read to end and no more data.
        return count;
	}
	
	
	//===============implements:public void writeFile(String fileWithPath, String data) throws IOException
	public void writeFile(String fileWithPath, String data) throws IOException{
        BufferedWriter out = new BufferedWriter(new FileWriter(fileWithPath));
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }	
    //===============implements:public void writeFileWithEncode(String fileWithPath, String data, String encode) throws IOException, UnsupportedEncodingException
    public void writeFileWithEncode(String fileWithPath, String data, String encode) throws IOException, UnsupportedEncodingException{
        FileOutputStream fos = new FileOutputStream(fileWithPath);
        try {
            Writer out = new BufferedWriter(new OutputStreamWriter(fos, encode));
            out.write(data);
            out.close();
        } finally {
            fos.close();
        }
    }    
	
	
	//=============implements:public String[][] parseCSV
	/**
	 * Parse comma-separated file.
	 * @param s input string
	 * @param cols	number of columns.
	 * @param maxChars allocated space for read buffer
	 * @return an array of array of string.	
	 * @throws IOException
	 */
	public String[][] parseCSV(String s, int cols, int maxChars) 
		throws IOException{

        String data = new String(loadUrl(s));
        // Ensures the last row ends with a newline so its final column is completed inside the
        // loop.
        if(data.endsWith("\n")==false && data.endsWith("\n\r")==false){
            data = data + "\n";  //$NON-NLS-1$
        }
		StringReader in = new StringReader(data);
		
		String col[] = new String[cols];
		char buf[] = new char[maxChars];
		Vector outV = new Vector();		
		
		// Rows are read until nothing is left; each row holds exactly cols entries, with null for
		// columns missing on that line.
		while(readRow(in, buf, col, false) > 0){
			Vector inV = new Vector();
			for(int i=0; i<col.length; i++) inV.add(col[i]);
			String[] ina = new String[inV.size()];
			inV.copyInto(ina);
			outV.add(ina);
		}
		
		String[][] outA = new String[outV.size()][];
		outV.copyInto(outA);
		return outA;		
		
	}	
    
    //=================implements:public void deleteFileFolder
    public void deleteFileFolder(File f){
        try{
            if(f.isDirectory()){
                File[] files = f.listFiles();
                for(int i=0; i<files.length; i++){
                    deleteFileFolder(files[i]);
                }
            }
            // Children are removed first because a directory can only be deleted when empty;
            // failures are logged and skipped.
            f.delete();
        }catch(Exception ex){
            //ignore
            if(GaiaLog.isInfoEnabled(this.getClass())){
                GaiaLog.info(this.getClass(), "Ignore this exception", ex);         //$NON-NLS-1$
            }
        }
    }
    
}
