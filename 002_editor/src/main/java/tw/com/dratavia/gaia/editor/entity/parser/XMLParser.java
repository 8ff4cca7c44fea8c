package tw.com.dratavia.gaia.editor.entity.parser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import tw.com.dratavia.gaia.editor.common.DomAPI;
import tw.com.dratavia.gaia.editor.common.StringAPI;
import tw.com.dratavia.gaia.editor.common.data.ListMap;
import tw.com.dratavia.gaia.editor.entity.data.BasicDataNodeInterface;

final class XMLParser extends AbstractFileParser implements FileParserInterface {
	private static XMLParser inst = null; 
	
	/**
	 * One builder, created by the private constructor, serves every parse and newDocument call.
	 */
	protected static DocumentBuilder builder;
	/**
	 * The same value sets the writer's charset in save and the declaration in getXMLHeader, so the
	 * bytes match the header.
	 */
	protected static String encoding = "UTF-8";
	/**
	 * Holds the most recent sibling comment until the next element claims it; the recursive
	 * initModel calls share it.
	 */
	private String tempComment = null;
	
	private XMLParser(){
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		
		// keep external entities and DTDs from being resolved
		try{
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
		
		try{
			builder = factory.newDocumentBuilder();
		}catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	static FileParserInterface getInstance(){
		if(inst == null){
			inst = new XMLParser();
		}
		return inst;
	}
	
	public void save(String filename, BasicDataNodeInterface model) {
		String output = toString(model);
		// save to file
		OutputStreamWriter fw = null;
		try {
			fw = new OutputStreamWriter(new FileOutputStream(filename),encoding);
			// The buffer is sized to the whole output, which always includes the header, so
			// BufferedWriter gets the positive size it requires.
			BufferedWriter bw = new BufferedWriter(fw,output.length());
			
			bw.write(output);
			bw.flush();
			
			bw.close();
			fw.close();
		} catch (Exception e){
			e.printStackTrace();
		} finally {
			try {
				if (fw != null) fw.close();
			} catch (IOException e) {
			}
		}
	}
	
	private String getXMLHeader(){
		return new StringBuilder("<?xml version=\"1.0\" encoding=\"").append(this.encoding).append("\"?>").toString(); 		
	}
	
	public BasicDataNodeInterface load(String filename, String modelClass) throws InvalidModelException {
		try {
			return loadFile(new FileInputStream(new File(filename)),modelClass);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	protected final BasicDataNodeInterface loadFile(InputStream is,String modelClass){
		BasicDataNodeInterface model = null;
		// A comment left after the last element of an earlier document belongs to no element here.
		tempComment = null;
		try{
			Document doc = builder.parse(is);
			NodeList nl = doc.getChildNodes();
			
			// Comments before the root element become its comment; processing instructions and
			// other node types are ignored.
			for(int i=0; i<nl.getLength(); i++){
				if(nl.item(i) instanceof Comment){
					tempComment = ((Comment)nl.item(i)).getNodeValue();
				}else if(nl.item(i) instanceof Element){
					// The pending comment is taken and cleared before recursing, because initModel
					// overwrites tempComment and clears it while walking the children.
					String comment = tempComment;
					tempComment = null;
					model = initModel(modelClass, (Element)nl.item(i));
					model.setComment(comment);
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return model;
	}
	
	private final BasicDataNodeInterface initModel(String modelClass, Element parent) throws InvalidModelException{
		try{
			Class c = Class.forName(modelClass);
			BasicDataNodeInterface model = (BasicDataNodeInterface)c.newInstance();					
			model.setName(parent.getNodeName());
			
			String v = DomAPI.getTextValue(parent);
			if(!StringAPI.isEmptyString(v)){
				model.setValue(v);
			}
			
			ListMap attr = DomAPI.getAttributes(parent);
			for(int i=0; i<attr.size(); i++){
				model.setAttribute((String)attr.getName(i), (String)attr.getValue(i));
			}
			
			NodeList nl = parent.getChildNodes();
			// Only comment and element children are examined; the text was already read through
			// DomAPI.
			for(int i=0; i<nl.getLength(); i++){
				if(nl.item(i) instanceof Comment){
					tempComment = ((Comment)nl.item(i)).getNodeValue();
				}else if(nl.item(i) instanceof Element){					
					String comment = tempComment;
					tempComment = null;
					BasicDataNodeInterface childModel = initModel(modelClass, (Element)nl.item(i));
					childModel.setComment(comment);
					model.appendChild(childModel);
				}
			}
			// A comment after the last child element belongs to no element.
			tempComment = null;
			
			return model;
		}catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new InvalidModelException();
		} catch (InstantiationException e) {
			e.printStackTrace();
			throw new InvalidModelException();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new InvalidModelException();
		}
	}
	
	public BasicDataNodeInterface toDataModel(String dataString, String modelClass) throws InvalidModelException{
		if(!StringAPI.isEmptyString(dataString)){
			try{
				StringReader sr = new StringReader(dataString);
				InputSource is = new InputSource(sr);
				Document doc = builder.parse(is);
				// The first element node is used, so a leading comment is skipped and, unlike in
				// loadFile, not attached to the root.
				Element root = getRootElement(doc);
				return initModel(modelClass,root);
			}catch(SAXException e){
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}else{
			return null;
		}		
	}

	public BasicDataNodeInterface load(URL url, String classModel ) throws InvalidModelException{
		try {
			return loadFile(url.openStream(),classModel);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public String toString(BasicDataNodeInterface dataModel) {
		Document doc = builder.newDocument();
		// A fresh document per call creates the elements; the result is the header, a CRLF, then
		// the serialised root.
		return new StringBuilder(getXMLHeader()).append("\r\n").append(DomAPI.toString(toDomElement(doc, dataModel))).toString();
	}
	
	private final Element toDomElement(Document doc, BasicDataNodeInterface model){		
		Element parent = doc.createElement(model.getName());		
		if(!StringAPI.isEmptyString(model.getValue())){
			DomAPI.setTextValue(parent, model.getValue());
		}		
		String[] attrName = model.listAttributeNames(); 
		for(int i=0; i<attrName.length; i++){
			parent.setAttribute(attrName[i], model.getAttribute(attrName[i]));
		}		
		for(int i=0; i<model.getChildCount(); i++){
			Element child = toDomElement(doc, model.getChild(i));
			// The child's comment goes just before its element, the position initModel reads it
			// from, so comments survive a save and reload.
			if(!StringAPI.isEmptyString(model.getChild(i).getComment())){
				parent.appendChild(doc.createComment(model.getChild(i).getComment()));
			}
			parent.appendChild(child);
		}
		return parent;
	}
	
	protected final Element getRootElement(Document doc){
		Element root = null;
		if(doc!=null){
			NodeList nl = doc.getChildNodes();
			for(int i=0; i<nl.getLength(); i++){
				if(nl.item(i).getNodeType() == Node.ELEMENT_NODE ){
					root = (Element)nl.item(i);
					break;
				}
			}
		}
		return root;
	}
		
	/**
	 * Walks the top level like loadFile, but from a string: null input gives null and parse or I/O
	 * errors are printed, while InvalidModelException from initModel reaches the caller.
	 */
	public BasicDataNodeInterface loadFromString(String xmlString, String modelClass) throws InvalidModelException {
		BasicDataNodeInterface model = null;
		// The reset keeps a comment left over from an earlier parse from attaching to this root.
		tempComment = null;
		if(xmlString!=null){
			try{
				StringReader sr = new StringReader(xmlString);
				InputSource is = new InputSource(sr);
				Document doc = builder.parse(is);
				NodeList nl = doc.getChildNodes();
				
				for(int i=0; i<nl.getLength(); i++){
					if(nl.item(i) instanceof Comment){
						tempComment = ((Comment)nl.item(i)).getNodeValue();
					}else if(nl.item(i) instanceof Element){
						String comment = tempComment;
						tempComment = null;
						model = initModel(modelClass, (Element)nl.item(i));
						model.setComment(comment);
					}
				}			
			}catch(IOException ex){
				ex.printStackTrace();
			}catch(SAXException ex){
				ex.printStackTrace();
			}
		}
		return model;
	}
}
