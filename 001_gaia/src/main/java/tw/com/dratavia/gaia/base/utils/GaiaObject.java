/*
 * Converts between text and AWT colors and fonts, and sets or reads JavaBean properties by name
 * through introspection. getColor and getFont each come as a parse and format pair whose string
 * forms are meant to read back, and invokeBeanMethod falls back on the two parsers when a String
 * value must feed a Font or Color setter. Class objects are cached lazily in static fields shared
 * by every caller, and newInstance always hands out the same object. Parse failures in the color
 * and font helpers are logged at info level and return null instead of throwing.
 */
package tw.com.dratavia.gaia.base.utils;

import java.awt.Color;
import java.awt.Font;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import tw.com.dratavia.gaia.base.log.GaiaLog;

/**
 * utility for Object.
 * 
 * 
 */
public class GaiaObject {

	private static GaiaObject inst = new GaiaObject ();


	public static GaiaObject newInstance() {
		return inst;
	}

	/**
	 * Cached java.awt.Color class, filled on first use by getColor(String) or by the Color branch
	 * of invokeBeanMethod.
	 */
	static Class colorClass;

	/**
	 * 將依色彩字串格式回傳色彩物件<br>
	 * 若接收的字串沒有此色彩名稱會進行直接的讀取<br>
	 * 允許輸入 lightGray,....or 12345<br>
	 * 
	 * @param s 色彩字串
	 * @return Color
	 */
	public Color getColor(String s) {
		// Lookup order is a field of Color with that exact name (e.g. "lightGray" or "RED"), then
		// Color.decode on the trimmed text (e.g. "12345", "0xFF0000", "#00ff00"). Null input, or
		// both lookups failing, gives null.
		Color returnColor = null;
		if (s != null) {
			try {
				// 先以Color的欄位名稱取得色彩
				Class c = colorClass; 
				if (c == null) {
					try {
						c = Class.forName ("java.awt.Color");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError (ex.getMessage ());
					}
					colorClass = c;
				} 
				// An unknown name throws NoSuchFieldException, which lands in the catch below and
				// leaves returnColor null so that decode is tried.
				Field f = c.getDeclaredField(s);
				// The color fields are static, so the Color.black argument is ignored by
				// Field.get.
				Object obj = f.get(Color.black);
				if (obj != null) {
					returnColor = (Color) obj;
				}
			} catch (Exception ex) {
				Class c =  getClass ();
				if (GaiaLog.isInfoEnabled (c)) {
					GaiaLog.info (c, "Ignore this exception", ex);
				}
			}

			if (returnColor == null) {
				try {
					returnColor = Color.decode(s.trim());
				} catch (Exception e) {
					Class c =  getClass ();
					if (GaiaLog.isInfoEnabled (c)) {
						GaiaLog.info (c, "Ignore this exception", e);
					}
				}
			}
		}
		return returnColor;
	}

	/**
	 * 將Color物件回傳為 網頁格式的色彩字串
	 * 
	 * @param color
	 * @return Color字串物件 0xRRGGBB
	 */
	public String getColor(Color color) {
		if (color != null) {
			// The mask drops the alpha byte, and toHexString drops leading zeros, so pure blue
			// gives "0xff" rather than "0x0000ff"; Color.decode still reads that back as the same
			// color.
			return new StringBuffer ("0x").append (Integer.toHexString (color.getRGB ()
					& 0x00ffffff)).toString ();
		}
		return null;
	}

	/**
	 * 將依Font字串格式回傳字型物件<br>
	 * 允許輸入 Serif-Italic-12
	 * @param s
	 * @return Font
	 */
	public Font getFont(String s) {
		try {

			// Splits from the right so the font name may itself contain hyphens: for
			// "Serif-Italic-12", last1 is 11 and last2 is 5, giving name "Serif", style "Italic"
			// and size 12. Text with fewer than two hyphens makes substring throw, and the catch
			// turns that into null.
			int n = 0;
			int last1 = s.lastIndexOf('-');
			int last2 = s.lastIndexOf('-', last1 - 1);

			String fontName = s.substring(0, last2);
			String fontStyle = s.substring(last2 + 1, last1);

			// Italic is tested first, so a style containing both words, such as "BoldItalic",
			// yields ITALIC alone; any other style text is PLAIN.
			if (fontStyle.toUpperCase().indexOf("ITALIC") != -1)
				n += Font.ITALIC;
			else if (fontStyle.toUpperCase().indexOf("BOLD") != -1)
				n += Font.BOLD;

			int fontSize = Integer.parseInt(s.substring(last1 + 1));

			return new Font(fontName, n, fontSize);

		} catch (Exception e) {
			Class c =  getClass ();
			if (GaiaLog.isInfoEnabled (c)) {
				GaiaLog.info (c, "Ignore this exception", e);
			}
		}
		return null;
	}

	/**
	 * 將Font物件回傳為 名稱-樣式-大小 格式的字型字串
	 * 
	 * @param font
	 * @return
	 */
	public String getFont(Font font) {
		try {
			String fname = font.getName();
			String style = "PLAIN";
			// Only the pure ITALIC and BOLD values get names, so a bold italic font (style 3) is
			// written as PLAIN. A null font throws inside the try and returns null.
			switch (font.getStyle()) {
			case Font.ITALIC:
				style = "ITALIC";
				break;
			case Font.BOLD:
				style = "BOLD";
				break;
			default:
				style = "PLAIN";
				break;
			}

			// The output has the name-style-size shape that getFont(String) parses, e.g.
			// "Serif-ITALIC-12".
			return new StringBuffer (String.valueOf (fname)).append ("-").append (style).append ("-").append (font.getSize ()).toString ();

		} catch (Exception e) {
			Class c =  getClass ();
			if (GaiaLog.isInfoEnabled (c)) {
				GaiaLog.info (c, "Ignore this exception", e);
			}
		}
		return null;
	}
	

	/**
	 * Argument list used by invokeBeanReadMethod when the caller passes null.
	 */
	final static Object[] EMPTY_ARRAY = new Object[0];

	/**
	 * 將呼叫此Object的set方法<br>
	 * 互相轉型的部分int,boolean,Font,Color<br>
	 * @param instance 被呼叫的物件實體
	 * @param property 呼叫set方法的成員名稱
	 * @param value 設定的值
	 * @exception IntrospectionException 取得BeanInfo時發生Exception時拋出
	 * @exception IllegalAccessException If this Method object is enforcing Java language access control and the underlying Method is inaccessible.
	 * @exception InvocationTargetException If the underlying Method throws an exception.
	 * @exception NullPointerException If this method can'ot found this property access method.
	 */
	public void invokeBeanMethod (Object instance, String property, Object value) throws IntrospectionException, IllegalAccessException, InvocationTargetException {
		// Scans every descriptor with the given name that has a one-argument setter. A setter
		// whose parameter type, after boxing boolean, int, long or double, equals the value's
		// class is invoked at once. Otherwise the first setter whose parameter is an interface or
		// superclass of the value's class is kept in found, and each such setter is remembered in
		// list for the String conversion fallback below.
		BeanInfo beanInfo = Introspector.getBeanInfo(instance.getClass());
		PropertyDescriptor propertyDescriptors[] = beanInfo.getPropertyDescriptors();
		Method found = null,  method = null;
		ArrayList list = new ArrayList ();
		for (int k = 0; k < propertyDescriptors.length; k++) {
			if (property.equals(propertyDescriptors[k].getName ())) {
				method = propertyDescriptors[k].getWriteMethod();
				if (method != null) {
					Class[]para = method.getParameterTypes();
					if (para.length == 1) {
						Class c;
						// A null value is treated as a String, so it matches only a String setter
						// exactly; any other setter type ends in the NullPointerException at the
						// end.
						if (value == null) {
							c = stringClass;
							if (c == null) {
								try {
									c = Class.forName ("java.lang.String");
								} catch (ClassNotFoundException ex) {
									throw new NoClassDefFoundError (ex.getMessage ());
								}
								stringClass = c;
							}

						} else {
							c = value.getClass ();
						}
						Class wrapClass = c;

						// Replacing primitive types with their wrappers lets an Integer value
						// match setX(int), since value.getClass() is never a primitive type.
						if (para[0] == boolean.class) {
							Class wrapperType = booleanClass;
							if (wrapperType == null) {
								try {
									wrapperType = Class.forName ("java.lang.Boolean");
								} catch (ClassNotFoundException ex) {
									throw new NoClassDefFoundError (ex.getMessage ());
								}
								booleanClass = wrapperType;
							}
							para[0] = wrapperType;
						} else if (para[0] == int.class) {
							Class wrapperType = integerClass;
							if (wrapperType == null) {
								try {
									wrapperType = Class.forName ("java.lang.Integer");
								} catch (ClassNotFoundException ex) {
									throw new NoClassDefFoundError (ex.getMessage ());
								}
								integerClass = wrapperType;
							}
							para[0] = wrapperType;
						} else if (para[0] == long.class) {
							Class wrapperType = longClass;
							if (wrapperType == null) {
								try {
									wrapperType = Class.forName ("java.lang.Long");
								} catch (ClassNotFoundException ex) {
									throw new NoClassDefFoundError (ex.getMessage ());
								}
								longClass = wrapperType;
							}
							para[0] = wrapperType;
						} else if (para[0] == double.class) {
							Class wrapperType = doubleClass;
							if (wrapperType == null) {
								try {
									wrapperType = Class.forName ("java.lang.Double");
								} catch (ClassNotFoundException ex) {
									throw new NoClassDefFoundError (ex.getMessage ());
								}
								doubleClass = wrapperType;
							}
							para[0] = wrapperType;
						}
						if (para[0].equals(wrapClass)) {
							Object[]oa = {value};
							method.invoke(instance, oa);
							return;
						} 
						list.add(method);
						if (found == null) {
							// Checks the direct interfaces of the value's class, e.g. a String
							// value matches a CharSequence setter.
							Class[]ca = wrapClass.getInterfaces();
							for (int i = 0; i < ca.length; i++) {
								if (ca[i].equals(para[0])) {
									found = method;
									break;
								}
							}
						} 
						if (found == null) {

							Class w = wrapClass;
							// Walks up the superclass chain, testing each ancestor and its direct
							// interfaces, and stops before Object. A value whose class directly
							// extends Object gets no checks here.
							while (true) {
								Class objectType = objectClass;
								if (objectType == null) {
									try {
										objectType = Class.forName ("java.lang.Object");
									} catch (ClassNotFoundException ex) {
										throw new NoClassDefFoundError (ex.getMessage ());
									}
									objectClass = objectType;
								}
								if (objectType.equals(w.getSuperclass())) {
									break;
								}
								w = w.getSuperclass();

								if (w.equals(para[0])) {
									found = method;
									break;
								}
								Class[]ca = w.getInterfaces();
								for (int i = 0; i < ca.length; i++) {
									if (ca[i].equals(para[0])) {
										found = method;
										break;
									}
								}
							}
						}
					}
				}
			} 
		}
		// Method.invoke unboxes a wrapper value when the setter's parameter is primitive.
		if (found != null) {
			Object[]oa = {value};
			found.invoke(instance, oa);
			return;

		} 

		if (list.size() > 0) {
			// Conversion applies only to String values. An int parameter uses Integer.valueOf, and
			// a NumberFormatException propagates; boolean accepts only exactly "true" or "false";
			// Font goes through getFont and Color through getColor; long, double and other types
			// get no conversion. E.g. "12" for setSize(int) becomes 12 and is set.
			if ((value instanceof String)) {
				for (int i = 0; i < list.size(); i++) {
					method = (Method)list.get(i);
					// Parameter types are read again from the method, so the int and boolean
					// checks see the declared primitive types.
					Class[]para = method.getParameterTypes();
					Object[]oa = new Object[1];
					if (int.class.equals(para[0])) {
						oa[0] = Integer.valueOf ((String)value);
					} else if (boolean.class.equals(para[0])) {
						if ("true".equals(value) || "false".equals(value)) {
							oa[0] = Boolean.valueOf ((String)value);
						}
					} else {
						Class fontType = fontClass;
						if (fontType == null) {
							try {
								fontType = Class.forName ("java.awt.Font");
							} catch (ClassNotFoundException ex) {
								throw new NoClassDefFoundError (ex.getMessage ());
							}
							fontClass = fontType;
						}
						if (fontType.equals(para[0])) {
							oa[0] = getFont((String)value);
						} else {
							Class colorType = colorClass;
							if (colorType == null) {
								try {
									colorType = Class.forName ("java.awt.Color");
								} catch (ClassNotFoundException ex) {
									throw new NoClassDefFoundError (ex.getMessage ());
								}
								colorClass = colorType;
							}							
							if (colorType.equals(para[0])) {
								oa[0] = getColor((String)value); 
							}
						}
					}
					// A null result, from an unparseable font or color or a boolean other than
					// true or false, moves on to the next candidate setter instead of passing
					// null.
					if (oa[0] != null) {
						method.invoke(instance, oa);
						return;
					}
				}
			}
		}
		// Reached when no setter matched or converted. The exception type is NullPointerException
		// even though nothing was null.
		throw new NullPointerException (new StringBuffer ("Can not found ").append (property).append (" method in ").append (instance).append (" object.").toString ());
	}

	/**
	 * Lazily filled caches of Class objects looked up with Class.forName, shared as statics by all
	 * callers.
	 */
	static Class stringClass;
	static Class classRef2;
	static Class booleanClass;
	static Class classRef4;
	static Class integerClass;
	static Class classRef6;
	static Class longClass;
	static Class classRef8;
	static Class doubleClass;
	static Class objectClass;
	static Class fontClass;
	
	/**
	 * 將呼叫此Object的Read方法<br>
	 * @param instance 被呼叫的物件實體
	 * @param property 呼叫read方法的成員名稱
	 * @param value 方法參數
	 * @exception IntrospectionException 取得BeanInfo時發生Exception時拋出
	 * @exception IllegalAccessException If this Method object is enforcing Java language access control and the underlying Method is inaccessible.
	 * @exception InvocationTargetException If the underlying Method throws an exception.
	 * @exception NullPointerException If this method can'ot found this property access method.
	 */
	public Object invokeBeanReadMethod(Object instance, String property, Object value[]) throws IntrospectionException, IllegalAccessException, InvocationTargetException {
		// Invokes the first read method of the named property whose parameter count equals the
		// number of arguments. A null argument array counts as empty, so an ordinary getter is
		// called with no arguments.
		BeanInfo beanInfo = Introspector.getBeanInfo(instance.getClass());
		PropertyDescriptor propertyDescriptors[] = beanInfo.getPropertyDescriptors();


		if (value == null) {
			value = EMPTY_ARRAY;
		}

		for (int k = 0; k < propertyDescriptors.length; k++) {
			if (property.equals(propertyDescriptors[k].getName ())) {
				Method method = propertyDescriptors[k].getReadMethod();
				if (method != null) {
					Class[]para = method.getParameterTypes();
					if ((para.length == 0 && value.length == 0) || (para.length == value.length)) {
						return method.invoke(instance, value);
					}
				}
			} 
		}

		// As in the setter lookup, a missing or mismatched getter is reported as a
		// NullPointerException naming the property and the instance.
		throw new NullPointerException (new StringBuffer ("Can not found ").append (property).append (" method in ").append (instance).append (" object.").toString ());
	}




} // class
