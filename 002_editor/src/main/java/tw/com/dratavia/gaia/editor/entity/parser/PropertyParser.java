/*
 * Converts between line-based key/value text and a tree of data nodes whose class is named at load
 * time. Loading splits the text into lines. It turns each non-comment line into a "RecordNode"
 * child of one "RootNode", with "name" and "value" attributes, and gives it the last "#" comment
 * line seen before it. Saving walks the same children back into "key value" lines. File and URL
 * loads both feed their text into toDataModel, and save writes the output of toString.
 */
package tw.com.dratavia.gaia.editor.entity.parser;

import java.net.URL;

import tw.com.dratavia.gaia.editor.common.FileAPI;
import tw.com.dratavia.gaia.editor.common.StringAPI;
import tw.com.dratavia.gaia.editor.common.URLAPI;
import tw.com.dratavia.gaia.editor.entity.data.BasicDataNodeInterface;

final class PropertyParser extends AbstractFileParser implements FileParserInterface {
	/**
	 * The single instance, created lazily by getInstance.
	 */
	private static PropertyParser inst = null;
	
	private PropertyParser(){
		
	}
	
	static PropertyParser getInstance(){
		if(inst==null){
			inst = new PropertyParser();
		}
		return inst;
	}	
	
	public void save(String filename, BasicDataNodeInterface model) {
		FileAPI.saveFile(filename, toString(model));
	}

	public BasicDataNodeInterface load(String fileName, String modelClass) throws InvalidModelException {
		return toDataModel(FileAPI.loadFile(fileName), modelClass);
	}

	public BasicDataNodeInterface load(URL url, String modelClass) throws InvalidModelException {
		return toDataModel(URLAPI.getInstance().loadUrl(url),modelClass);
	}
	
	public String toString(BasicDataNodeInterface model) {
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<model.getChildCount(); i++){
			if(!StringAPI.isEmptyString(model.getChild(i).getComment())){
				// The comment goes on its own "#" line after a blank line, so it sits just above
				// its record and is read back as that record's comment on load.
				sb.append(new StringBuilder("\r\n#").append(model.getChild(i).getComment()).append("\r\n").toString());
			}
			String value = (!StringAPI.isEmptyString(model.getChild(i).getAttribute("value")))?model.getChild(i).getAttribute("value"):"";
			String key = model.getChild(i).getAttribute("name");
			// Spaces, asterisks and colons in the key are escaped with a backslash; for example
			// the name "a b:c" is written as "a\ b\:c".
			key = StringAPI.replaceSubString(key," ","\\ ");
			key = StringAPI.replaceSubString(key,"*","\\*");
			key = StringAPI.replaceSubString(key,":","\\:");
			// Key and value are separated by one space, which toDataModel uses as the separator
			// when a line holds no '='.
			sb.append(new StringBuilder(String.valueOf(key)).append(" ").append(value).append("\r\n").toString());
		}
		return sb.toString();
	}

	public BasicDataNodeInterface toDataModel(String dataString, String modelClass) throws InvalidModelException {
		String[] array = StringAPI.getStringArray(dataString,"\n");
		try{
			// modelClass must name a loadable class with an accessible no-arg constructor; each
			// reflection failure is printed and reported as InvalidModelException.
			Class c = Class.forName(modelClass);
			BasicDataNodeInterface model = (BasicDataNodeInterface)c.newInstance();
			model.setName("RootNode");

			String comment = null;
			for(int i=0; i<array.length; i++){
				// Trimming also drops a trailing carriage return, so lines ending in "\r\n" parse
				// the same as lines ending in "\n".
				String data = array[i].trim();
				if(!data.equals("")){
					if(data.startsWith("#")){
						//it is a comment line
						if(data.length()>1){
							// A bare "#" keeps whatever comment is already pending; otherwise a
							// later comment line replaces an earlier one, so only the last one
							// before a record is kept.
							comment = data.substring(1).trim();
						}
					}else{
						// '=' wins whenever it is present: "a b=c" splits into name "a b" and
						// value "c", while "key value" splits at the space.
						char seperator = (data.indexOf('=')>=0)?'=':' ';
						
						BasicDataNodeInterface child = null;
						Class cls = Class.forName(modelClass);
						child = (BasicDataNodeInterface)cls.newInstance();							
						child.setName("RecordNode");
						//not considering the escape character
						String name = null;
						String value = null;	
						
						// handle name-value pair
						if(data.indexOf(seperator)>0){
							name = data.substring(0,data.indexOf(seperator)).trim();
							value= data.substring(data.indexOf(seperator)+1).trim();
						}else{
							name = data;
						}
						
						child.setComment(comment);
						child.setAttribute("name", name);
						child.setAttribute("value", value);
						
						model.appendChild(child);
						// Clearing the pending comment stops it from also attaching to the next
						// record.
						comment = null;						
					}	
				}
			}
			// The finished model is marked unmodified, so a freshly loaded file does not start out
			// as changed.
			model.setModified(false);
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

}
