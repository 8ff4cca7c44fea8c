/*
 * Shared constants for strings, numbers and an empty array; fields of an interface are implicitly
 * public, static and final, so any class may reference or implement them.
 */
package tw.com.dratavia.gaia.base;

import java.math.BigDecimal;

/**
 * 基本的常數(Constant)的定義。
 * 
 */
public interface GaiaConstants {

    // Gaia Base
    public static final String LINE_BREAK      = System.getProperty("line.separator"); //$NON-NLS-1$

    public static final String EMPTY_STRING    = ""; //$NON-NLS-1$
    public static final String SPACE           = " "; //$NON-NLS-1$
    
    public static final String S0              = "0"; //$NON-NLS-1$
    public static final String S1              = "1"; //$NON-NLS-1$
    public static final String S1N             = "-1"; //$NON-NLS-1$
    
    /**
     * The double constructor gives exactly 0, 1 and -1 here, because these three doubles are
     * exactly representable.
     */
    public static final BigDecimal B0          = new BigDecimal(0.0);
    public static final BigDecimal B1          = new BigDecimal(1.0);
    public static final BigDecimal B1N         = new BigDecimal(-1.0);
    
    public static final String[] EMPTY_ARRAY   = {};
}
