package tw.com.dratavia.gaia.editor.entity.base.problem;

import tw.com.dratavia.gaia.editor.EditorToolEnvironment;
import tw.com.dratavia.gaia.editor.entity.base.PropertyInterface;
import tw.com.dratavia.gaia.editor.entity.base.SavableInterface;
import tw.com.dratavia.gaia.editor.entity.data.ModelDataNodeInterface;

/**
 * EditorMarkerInterface<br>
 * <br>
 * 
 **/
public interface EditorMarkerInterface {

    /** definition - problem */
    public static final int SEVERITY_PROBLEM = 9;

    /** definition - warning */
    public static final int SEVERITY_WARNING = 1;
    
    /** definition - error */
    public static final int SEVERITY_ERROR = 2;
    
    /** definition - information */
    public static final int SEVERITY_INFO = 0;
    
    
    /** definition - Exception Error */
    public static final String ERROR_EXCEPTION = "RuntimeExceptionError";

    /** definition error code - Common Item Path Error*/
    public static final String ERROR_CIPATH = "CommonItemPathError";

    /** definition error code - Common Pattern Path Error */
    public static final String ERROR_CPPATH = "CommonPatternPathError";

    /** definition error code - Pattern Path Error */
    public static final String ERROR_PATTERNPATH = "PatternPathError";
    
    /** definition error code - Illigel File Error*/
    public static final String ERROR_ILLIGELFILE = "IlligalFile";
    
    /** definition error code - Bean Not Found Error*/
    public static final String ERROR_BEANNOTFOUND = "BeanNotFound";
    
    /** definition error code - Item ID Empty Error*/
    public static final String ERROR_ITEMIDEMPTY = "ItemIdEmpty";
    
    /** definition error code - Item ID Duplicate Error*/
    public static final String ERROR_ITEMIDDUPLICATE = "ItemIdDuplicate";
    
    /** definition error code - UID is Empty Error*/
    public static final String ERROR_UIDISEMPTY = "UIDIsEmpty";
    
    /** definition error code - UID is Duplicate Error */
    public static final String ERROR_UIDISDUPLICATE = "UIDIsDuplicate";
    
    /** definition error code - Common Item Not Found Error */
    public static final String ERROR_CINOTFOUND = "CommonItemNotFound";
    
    /** definition error code - Common Pattern Not Found Error */
    public static final String ERROR_CPNOTFOUND = "CommonPatternNotFound";
    
    /** definition error code - Value Out Of Range Error */
    public static final String ERROR_VALUEOUTOFRANGE = "ValueOutOfRange";
    
    /** definition error code - Dimension Error */
    public static final String ERROR_DIMENSION = "DimensionError";
    
    /** definition error code - Value Same With Template Error */
    public static final String ERROR_VALUESAMEWITHTEMPLATE = "ValueSameWithTemplate";
    
    /** definition error code - Value Not Found Error */
    public static final String ERROR_VALUENOTFOUND = "ValueNotFound";
    
    /** definition error code - Model Name Error */
    public static final String ERROR_MODELNAMEERROR = "ModelNameError";
    
    /** definition error code - Property Not Found Error */
    public static final String ERROR_PROPERTYNOTFOUND = "PropertyNotFound";
    
    /** definition error code - Attribute Not Found Error */
    public static final String ERROR_ATTRIBUTENOTFOUND = "AttributeNotFound";
    
    /** definition error code - Reference Pattern Not Match Common Pattern Error*/
    public static final String ERROR_RPNOTMATCHCP = "ReferencePatternNotMatchCommonPattern";
    
    /** definition error code - Title Length Error*/
    public static final String ERROR_TITLELENGTHERROR = "TitleLengthError";
    
    /** definition error code - Field Length Error*/
    public static final String ERROR_FIELDLENGTHERROR = "FieldLengthError";
    
    /** definition error code - Component Not Found Error*/
    public static final String ERROR_COMPNOTFOUND = "ComponentNotFound";
    
    /** definition error code - Model Number Mismatch Error*/
    public static final String ERROR_MODELNOMISMATCH = "ModelNoMismatch";
    
    /** definition error code - NONE */
    public static final String ERROR_NONE = "ERROR_NONE";
    
    /** attribute value - pattern file type */
    public static final String FILETYPE_PATTERN = "Pattern";
    
    /** attribute value - common pattern file type */
    public static final String FILETYPE_COMMONPATTERN = "CommonPattern";

    /** attribute value - common item file type */
    public static final String FILETYPE_COMMONITEM = "CommonItem";
    
    
    /** attribute value - attribute data type */
    public static final String DATATYPE_ATTRIBUTE = "Attribute";

    /** attribute value - property data type */
    public static final String DATATYPE_PROPERTY = "Property";
    
    
    /** marker attribute name - error type */
    public static final String MARKER_ERRORTYPE = "ErrorType";
    
    /** marker attribute name - message */
    public static final String MARKER_MESSAGE = "message";

    /** marker attribute name - severity */
    public static final String MARKER_SEVERITY = "severity";
    
    /** marker attribute name - project */
    public static final String MARKER_PROJECT = "Project";
    
    /** marker attribute name - location */
    public static final String MARKER_LOCATION = "location";
    
    /** marker attribute name - line number */
    public static final String MARKER_LINE = "lineNumber";
    
    /** marker attribute name - char start index */
    public static final String MARKER_CHARSTART = "charStart";

    /** marker attribute name - char end index */
    public static final String MARKER_CHAREND = "charEnd";
    
    /** marker attribute name - file type */
    public static final String MARKER_FILETYPE = "FileType";
    
    /** marker attribute name - file no */
    public static final String MARKER_FILENO = "FileNo";
    
    /** marker attribute name - component type */
    public static final String MARKER_COMPTYPE = "ComponentType";
    
    /** marker attribute name - component uid */
    public static final String MARKER_COMPUID = "ComponentUID";
    
    /** marker attribute name - data type */
    public static final String MARKER_DATATYPE = "DataType";
    
    /** marker attribute name - data name */
    public static final String MARKER_DATANAME = "DataName";
    
    /** marker attribute name - data value*/
    public static final String MARKER_DATAVALUE = "DataValue";
    
    /** marker attribute name - exception */
    public static final String MARKER_EXCEPTION = "Exception";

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
        String value);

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
        String value);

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
    public void setEnvironmentData(
        int severity,
        String errorType,
        String project,
        String path);

    /**
     * get file name
     * <br>
     * 取得文件名稱
     */
    public String getFileName();
}
