/*
 * Writes one dom4j document to a caller's stream as XML or HTML using a stored OutputFormat, which
 * is pretty-printed unless the caller supplies one. Exceptions from the dom4j writers propagate to
 * the caller.
 */
package tw.com.dratavia.gaia.base.xml.dom4j;

import java.io.OutputStream;

import org.dom4j.Document;
import org.dom4j.io.HTMLWriter;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class FileWriter {
    private Document doc;
    private OutputFormat outFormat;
    
    public FileWriter(Document document) {
        this(document, OutputFormat.createPrettyPrint());
    }
    
    public FileWriter(Document document, OutputFormat outputFormat) {
        doc = document;
        outFormat = outputFormat;
    }
    
    /**
     * 以HTML格式寫出
     */    
    public void writeAsHTML (OutputStream output) throws Exception {
        HTMLWriter hw = new HTMLWriter(output, outFormat); 
        hw.write(doc);
    }
    
    /**
     * 以HTML格式指定格式寫出
     */ 
    public void writeAsHTML (OutputStream output, String encoding) throws Exception {
        // Setting the encoding changes the stored format, so every later write by this writer also
        // uses it.
        outFormat.setEncoding(encoding);
        writeAsHTML(output);
    }
    
    /**
     * 以XML格式寫出
     */ 
    public void writeAsXML (OutputStream output) throws Exception {
        // A dom4j writer made on a stream flushes itself after write; the stream is not closed here.
        XMLWriter xw = new XMLWriter(output, outFormat); 
        xw.write(doc);
    }
    
    /**
     * 以XML格式指定格式寫出
     */ 
    public void writeAsXML (OutputStream output, String encoding) throws Exception {
        // This has the same stored-format effect as the HTML overload, so the encoding stays for
        // later writes.
        outFormat.setEncoding(encoding) ; 
        writeAsXML(output);
    }
}
