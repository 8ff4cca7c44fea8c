/*
 * Integer error codes grouped by module, covering context and data-collection creation,
 * operations, operation steps, change synchronization, sessions, password locking and a general
 * fallback; the class holds only constants.
 */
package tw.com.dratavia.gaia.base;

/**
 * 基本的例外狀況代碼的定義。
 * 
 */
public class GaiaErrorCode {
    /**
     * Every code in this class is distinct, so one int identifies one condition; a module starts a
     * new base value and its related codes follow it consecutively, so a new code must avoid every
     * value already used here.
     */
    public static final int GAIA_NEW_CONTEXT_ERROR				= 0;
    
    public static final int GAIA_CREATE_DATACOLL_ERROR			= 1;
    public static final int GAIA_CREATE_CONTEXT_ERROR			= 2;
    
    public static final int GAIA_DATACOLL_ID_IS_NULL			= 4;
    
    // Operation Module
    public static final int GAIA_OP_TYPE_NOT_OP					= 8;
    public static final int GAIA_OP_IMPCLASS_NOT_EXIST			= 16;
    public static final int GAIA_OP_NOT_EXIST					= 32;
    
    // OperationStep Module
    public static final int GAIA_OPSTEP_TYPE_NOT_OPSTEP			= 64;
    public static final int GAIA_OPSTEP_NOT_EXIST				= 128;
    public static final int GAIA_OPSTEP_NEW_INSTANCE_FAIL		= 129;
    
    // ChangeSynchronizer Module
    public static final int GAIA_CS_SYNCNAME_NOT_EXIST			= 256;
    public static final int GAIA_CS_HTTP_STATUS_ERROR			= 257;
    public static final int GAIA_CS_IO_EXCEPTION				= 258;
    
    // Session Module
    public static final int GAIA_SM_USERID_ISNULL				= 512;
    public static final int GAIA_SM_WKSID_ISNULL				= 513;
    public static final int GAIA_SM_USER_REQUEST_SESSION_ID_ON_DIFF_WKS	= 514;
    public static final int GAIA_SM_HTTP_EXCEPTION				= 515;
    public static final int GAIA_SM_IO_EXCEPTION				= 516;
    public static final int GAIA_SM_INIT_CONNECTOR_FAIL			= 517; // for init connector fail
    
    // Login Password Module
    public static final int GAIA_PASSWORD_LOCKED                = 777;
    
    // Other
    public static final int GAIA_COMMON_ERROR   		        = 999;
    
}
