package tw.com.dratavia.gaia.editor.entity.base.problem;

import tw.com.dratavia.gaia.editor.EditorToolEnvironment;
import tw.com.dratavia.gaia.editor.entity.base.CommonItemModelInterface;
import tw.com.dratavia.gaia.editor.entity.base.ComponentModelInterface;
import tw.com.dratavia.gaia.editor.entity.base.PatternModelInterface;
import tw.com.dratavia.gaia.editor.entity.base.PropertyInterface;
import tw.com.dratavia.gaia.editor.entity.base.SavableInterface;
import tw.com.dratavia.gaia.editor.entity.data.BasicDataNode;
import tw.com.dratavia.gaia.editor.entity.data.BasicDataNodeInterface;
import tw.com.dratavia.gaia.editor.entity.data.ModelDataNodeInterface;

/**
 *  a data node holding the information of an editor problem<br>
 *  記錄編輯器問題資訊的資料節點類別<br>
 *  
 **/
public class EditorMarker extends BasicDataNode implements EditorMarkerInterface {

    private static final long serialVersionUID = -2035242712535623753L;
    

    /**
     * set the Environment Data
     * @param severity
     *              error level
     *              <br>
     *              錯誤等級
     * @param errorType
     *              error type
     *              <br>
     *              錯誤種類
     * @param project
     *              project name
     *              <br>
     *              專案名稱
     * @param path
     *              folder path
     *              <br>
     *              資料夾路徑
     */
    public void setEnvironmentData(int severity, String errorType, String project, String path) {
        // Severity is stored as text, for example SEVERITY_ERROR gives "2".
        this.setAttribute(EditorMarkerInterface.MARKER_SEVERITY, Integer.toString(severity));
        // Error type and message are stored as keys, not final text: "BeanNotFound" gives
        // "BeanNotFound.name" and "BeanNotFound.msg".
        this.setAttribute(EditorMarkerInterface.MARKER_ERRORTYPE, errorType+".name");
        this.setAttribute(EditorMarkerInterface.MARKER_MESSAGE, errorType+".msg");
        // A null project or path removes that attribute, because setAttribute drops null values.
        this.setAttribute(EditorMarkerInterface.MARKER_PROJECT, project);
        this.setAttribute(EditorMarkerInterface.MARKER_LOCATION, path);
    }
    
    /**
     * set the marker data
     * <br>
     * 設定marker的資料<br>
     * @param severity
     *              error level<br>
     *              錯誤等級
     * @param errorType
     *              error type<br>
     *              錯誤種類
     * @param project
     *              project name<br>
     *              專案名稱
     * @param editorModel
     *              the model file containing the data<br>
     *              資料所在的模型
     * @param sourceModel
     *              the component or property the data belongs to<br>
     *              資料所屬的元件或屬性
     * @param dataType
     *              data type<br>
     *              資料種類
     * @param dataName
     *              data name<br>
     *              資料名稱
     * @param dataValue
     *              data value<br>
     *              資料值
     **/
    private void setMarkerDatas(int severity, String errorType, String project, SavableInterface editorModel, Object sourceModel, String dataType, String dataName, String dataValue) {
        setAttribute(MARKER_SEVERITY, Integer.toString(severity));
        setAttribute(MARKER_ERRORTYPE, errorType+".name");
        setAttribute(MARKER_MESSAGE, errorType+".msg");
        setAttribute(MARKER_PROJECT, project);
        setAttribute(MARKER_DATATYPE, dataType);
        if (editorModel != null) {
            setAttribute(MARKER_LOCATION, editorModel.getFilename());
            if(sourceModel instanceof ComponentModelInterface){
                // editorModel must also be a BasicDataNodeInterface for this cast. The component's
                // position among the model's children becomes the line value.
                int index = ((BasicDataNodeInterface) editorModel).getChildIndex(((BasicDataNodeInterface)sourceModel));
                // A negative index means the component is not a direct child, so the line is
                // stored as an empty string.
                setAttribute(MARKER_LINE, index>=0 ? Integer.toString(index) : ""); 
            }else{
                // For anything that is not a component, including properties, the line attribute
                // holds the data name.
                setAttribute(MARKER_LINE, dataName);
            }
            if (editorModel instanceof PatternModelInterface){
                // Only pattern and common item models set file type and number; other models leave
                // both attributes as they were.
                setAttribute(MARKER_FILETYPE, ((PatternModelInterface)editorModel).isCommonPattern()?FILETYPE_COMMONPATTERN:FILETYPE_PATTERN);
                setAttribute(MARKER_FILENO, ((PatternModelInterface)editorModel).getNo() );
            }else if (editorModel instanceof CommonItemModelInterface){
                setAttribute(MARKER_FILETYPE, FILETYPE_COMMONITEM);
                setAttribute(MARKER_FILENO, ((CommonItemModelInterface)editorModel).getNo() );
            } 
        }
        
        
        // sourceModel must implement ModelDataNodeInterface, or this cast throws.
        if (sourceModel != null) {
            ((ModelDataNodeInterface)sourceModel).getAttribute("model");
            if(sourceModel instanceof ComponentModelInterface){
                setAttribute(MARKER_COMPUID, ((ComponentModelInterface)sourceModel).getUid());
            }
        }
        // Nested checks: the name is stored only with a type, and the value only with a name. A
        // null at any level leaves the later attributes unchanged.
        if(dataType != null){
            setAttribute(MARKER_DATATYPE, dataType);
            if(dataName != null){
                setAttribute(MARKER_DATANAME, dataName);
                if(dataValue != null){
                    setAttribute(MARKER_DATAVALUE, dataValue);
                }
            }
        }
    }
    
    /**
     * get file name
     * <br>
     * 取得文件名稱
     * @return file name
     *          <br>
     *          文件名
     */
    public String getFileName(){
        // Plain concatenation: project "P" and location "/a.x" give "P/a.x". An absent attribute
        // appears as the text "null".
        return getAttribute(MARKER_PROJECT) + getAttribute(MARKER_LOCATION);
    }

    /**
     * set the data related to Attribute
     * <br>
     * 設定與屬性有關的資料
     * 
     * @param severity
     *            error level
     *            <br>
     *            錯誤等級
     * @param errorType
     *            error type
     *            <br>
     *            錯誤種類
     * @param env
     *            editor tool environment
     * @param model
     *            the model file containing the data
     *            <br>
     *            資料所在的模型
     * @param component
     *            the component the data belongs to
     *            <br>
     *            資料所屬的元件
     * @param name
     *            data name
     *            <br>
     *            資料名稱
     * @param value
     *            data value
     *            <br>
     *            資料值
     */
    public void setAttributeData(
        int severity,
        String errorType,
        EditorToolEnvironment env,
        SavableInterface model,
        ModelDataNodeInterface component,
        String name,
        String value) {
        // The data type is always set to the attribute type for this entry point.
        setMarkerDatas(severity, errorType, env.getProjectName(), model, component, DATATYPE_ATTRIBUTE, name, value);
    }

    /**
     * set the data related to Property
     * <br>
     * 設定與屬性有關的資料
     * 
     * @param severity
     *            error level
     *            <br>
     *            錯誤等級
     * @param errorType
     *            error type
     *            <br>
     *            錯誤種類
     * @param env
     *            editor tool environment
     * @param model
     *            the model file containing the data
     *            <br>
     *            資料所在的模型
     * @param component
     *            the property the data belongs to
     *            <br>
     *            資料所屬的屬性
     * @param name
     *            data name
     *            <br>
     *            資料名稱
     * @param value
     *            data value
     *            <br>
     *            資料值
     */
    public void setPropertyData(
        int severity,
        String errorType,
        EditorToolEnvironment env,
        SavableInterface model,
        PropertyInterface component,
        String name,
        String value) {
        // The data type is always set to the property type for this entry point.
        setMarkerDatas(severity, errorType, env.getProjectName(), model, component, DATATYPE_PROPERTY, name, value);
    }

}
