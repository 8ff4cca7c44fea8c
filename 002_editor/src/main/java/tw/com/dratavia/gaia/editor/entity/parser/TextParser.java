/*
 * Treats text as a flat list of lines. toDataModel makes one "RecordNode" child per line under a
 * "RootNode", storing the line in its "value" attribute, and toString joins the children's values
 * with CR between them. File and URL loads both feed their text into toDataModel, and save writes
 * the output of toString.
 */
package tw.com.dratavia.gaia.editor.entity.parser;

import java.net.URL;

import tw.com.dratavia.gaia.editor.common.FileAPI;
import tw.com.dratavia.gaia.editor.common.StringAPI;
import tw.com.dratavia.gaia.editor.common.URLAPI;
import tw.com.dratavia.gaia.editor.entity.data.BasicDataNodeInterface;

class TextParser extends AbstractFileParser implements FileParserInterface {
	private static TextParser inst = null;
	
	private TextParser(){
		
	}
	
	static FileParserInterface getInstance(){
		if(inst==null){
			inst = new TextParser();
		}
		return inst;
	}
	
	public void save(String filename, BasicDataNodeInterface model) {
		FileAPI.saveFile(filename, toString(model));
	}

	public BasicDataNodeInterface load(String filename, String modelClass) throws InvalidModelException {
		return toDataModel(FileAPI.loadFile(filename), modelClass);
	}

	public BasicDataNodeInterface load(URL url, String modelClass) throws InvalidModelException {
		return toDataModel(URLAPI.getInstance().loadUrl(url),modelClass);
	}
	
	public String toString(BasicDataNodeInterface model) {
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<model.getChildCount(); i++){
			// The separator goes only between records, so n children give n-1 separators and none
			// at the end.
			if(i>0){
				sb.append(CR);
			}
			sb.append(model.getChild(i).getAttribute("value"));
		}
		return sb.toString();
	}

	public BasicDataNodeInterface toDataModel(String dataString, String modelClass) throws InvalidModelException {
		String[] data = StringAPI.getStringArray(dataString,"\n");
		try{
			// modelClass must name a class with an accessible no-arg constructor; reflection
			// failures are printed and rethrown as InvalidModelException.
			Class c = Class.forName(modelClass);
			BasicDataNodeInterface model = (BasicDataNodeInterface)c.newInstance();
			model.setName("RootNode");
				
			// Every line from getStringArray becomes a record as it is, with no skipping or
			// trimming here.
			for(int i=0; i<data.length; i++){
				BasicDataNodeInterface child = null;
				Class cls = Class.forName(modelClass);
				child = (BasicDataNodeInterface)cls.newInstance();							
				child.setName("RecordNode");
				child.setAttribute("value", data[i]);
				model.appendChild(child);
			}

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
