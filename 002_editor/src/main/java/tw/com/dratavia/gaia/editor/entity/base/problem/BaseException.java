package tw.com.dratavia.gaia.editor.entity.base.problem;

import tw.com.dratavia.gaia.editor.EditorToolEnvironment;
import tw.com.dratavia.gaia.editor.common.StringAPI;
import tw.com.dratavia.gaia.editor.common.data.ListMap;
import tw.com.dratavia.gaia.editor.common.data.VectorHashtable;
import tw.com.dratavia.gaia.editor.entity.base.PropertyInterface;
import tw.com.dratavia.gaia.editor.entity.base.SavableInterface;
import tw.com.dratavia.gaia.editor.entity.data.ModelDataNodeInterface;

/**
 * Editor Exception Class<br>
 * <br>
 * Editor运行异常类<br>
 **/
public class BaseException extends Exception implements EditorMarkerInterface {

    /**
     * Fixed serial version so serialized instances stay readable while the class shape is
     * unchanged.
     */
    private static final long serialVersionUID = -6197682327003887317L;

    /**
     * All exception data lives in this marker as string attributes, so getMessage and toString
     * read from it, not from the Throwable state.
     */
    protected EditorMarker marker = new EditorMarker();

    protected Exception runtimeException = null;

    /**
     * Null Constructor
     **/
    public BaseException() {

        super();
    }

    /**
     * exception constructor<br>
     * <br>
     * exception构造函数<br>
     * 
     * @param e
     *            exception
     **/
    public BaseException(Throwable e) {

        super(e);
    }

    /**
     * normal constructor<br>
     * <br>
     * 普通构造函数<br>
     * 
     * @param e
     *            the runtime exception
     *            <br>
     *            运行异常
     * @param message
     *            message
     * @param env
     *            editor tool environment
     * @param path
     *            file path
     *            <br>
     *            文件路徑
     * 
     **/
    public BaseException(Exception e, String message, EditorToolEnvironment env, String path) {

        super(e);
        // The message is stored as the marker's message attribute, not passed to super, so
        // getMessage only sees marker data.
        this.setMessage(message);
        runtimeException = e;
        // e must be non-null here; its class name is stored under the "Exception" attribute.
        marker.setAttribute("Exception", StringAPI.getClassName(runtimeException.getClass().getName()));
        // env must be non-null. The severity is always error and the error type is always the
        // runtime-exception code for this constructor.
        setEnvironmentData(EditorMarkerInterface.SEVERITY_ERROR, EditorMarkerInterface.ERROR_EXCEPTION, env
            .getProjectName(), path);
    }

    /**
     * Get Message
     * <br>
     * 取得Message
     * 
     * @return
     *             Message
     **/
    public String getMessage() {
        // Returns null when no message attribute was ever set, as with the no-argument and
        // Throwable constructors.
        return marker.getAttribute(EditorMarkerInterface.MARKER_MESSAGE);
    }

    

    /**
     * set message
     * <br>
     * 设置message
     * 
     * @param msg
     *            Message
     **/
    public void setMessage(String msg) {

        marker.setAttribute(EditorMarkerInterface.MARKER_MESSAGE, msg);
    }

    /**
     * Get RuntimeException
     * <br>
     * 取得RuntimeException
     * 
     * @return
     *             RuntimeException
     **/
    public Exception getRuntimeException() {

        return runtimeException;
    }

    /**
     * List Data
     * <br>
     * 列出data
     * 
     * @return
     *             the vector hashtable of data<br>
     *             data的vector hashtable
     * 
     **/
    public VectorHashtable listData() {
        // Returns a new copy built from the marker, so changing it does not change this exception.
        return marker.listAttributes();

    }

    /**
     * Display BaseException information
     * <br>
     * 显示BaseException information<br>
     * 
     * @return
     *             the list of all attributes information of this base exception
     *             <br>
     *             此base exception的所有属性信息list
     * 
     **/
    public String toString() {

        // One line per marker attribute in insertion order, for example "\nseverity - 2".
        StringBuffer sb = new StringBuffer("[BaseException]");
        ListMap vh = listData();

        for (int j = 0; j < vh.size(); j++) {
            sb.append("\n" + vh.getName(j) + " - " + vh.getValue(j));
        }
        return sb.toString();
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
        // Writes the data and location fields first; the environment step below then sets project
        // and location again.
        marker.setAttributeData(severity, errorType, env, model, component, name, value);
        // env must be non-null. When model is null the location is set to an empty string instead
        // of being left as it was.
        marker.setEnvironmentData(severity, errorType, env.getProjectName(), model == null ? "" : model.getFilename());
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
        // Unlike setAttributeData, this does not rewrite the environment data afterwards; the
        // marker records the project itself.
        marker.setPropertyData(severity, errorType, env, model, component, name, value);
    }

    /**
     * set the Environment Data
     * <br>
     * 設定環境資料
     * 
     * @param severity
     *            error level
     *            <br>
     *            錯誤等級
     * @param errorType
     *            error type
     *            <br>
     *            錯誤種類
     * @param project
     *            project name
     *            <br>
     *            專案名稱
     * @param folder
     *            folder path
     *            <br>
     *            資料夾路徑
     **/
    public void setEnvironmentData(int severity, String errorType, String project, String folder) {
        marker.setEnvironmentData(severity, errorType, project, folder);
    }

    /**
     * Get Data
     * <br>
     * 取得data
     * 
     * @param properties
     *            property
     *            <br>
     *            屬性
     * @return
     *             data of the specified property<br>
     *             指定的屬性之data
     **/
    public String getData(String properties) {

        // Returns null when the attribute is absent.
        return marker.getAttribute(properties);

    }

    /**
     * Set Data
     * <br>
     * 设置data
     * 
     * @param properties
     *            property
     *            <br>
     *            屬性
     * @param data
     *            data of the specified property
     *            <br>
     *            指定的屬性之data
     * 
     **/
    public void setData(String properties, String data) {

        // A null data value removes the attribute instead of storing null.
        marker.setAttribute(properties, data);

    }

    /**
     * get file name
     * <br>
     * 取得文件名稱
     * 
     * @return file name
     *         <br>
     *         文件名
     */
    public String getFileName() {
        // Project and location are joined with no separator.
        return marker.getFileName();
    }
}
