/*
 * A base bean that keeps its properties in a Map, in insertion order unless a caller supplies its
 * own map. getProperty tries the key directly and, if that finds nothing, resolves it through
 * getLastObject as a dotted path over nested maps and lists. Subclasses write through setProperty
 * and may swap the backing map with or without carrying its entries over.
 */
package tw.com.dratavia.gaia.base.beans;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tw.com.dratavia.gaia.base.log.GaiaLog;

/**
 * The base class of any kind of bean object.
 * 
 */
public class CommonBean {
    /**
     * Resolves a dotted key such as "a.b.c" by walking nested maps and lists.
     */
    private static Object getLastObject(Map walkMap, String key) {
        // Example: with "x" mapped to a List holding a Map {y=5}, the key "x.0.y" splits into "x",
        // "0" and "y", reads list index 0 and returns 5. A key without any dot returns null.
        Object rtn = null;
        int first = key.indexOf('.');
        if (first != -1) {
            String aPart = key.substring(0, first);
            Object part = walkMap.get(aPart);
            if (part != null) {
                int second = key.indexOf('.', first + 1);
                if (second == -1) {
                    String bPart = key.substring(first + 1);
                    if (part instanceof Map) {
                        rtn = ((Map) part).get(bPart);
                    } else if (part instanceof List) {
                        // A segment that is not an integer is logged at info level and leaves idx
                        // at -1, so nothing is read; the text "-1" has the same effect.
                        int idx = -1;
                        try {
                            idx = Integer.parseInt(bPart);
                        } catch (Exception ex) {
                            if (GaiaLog.isInfoEnabled(CommonBean.class)) {
                                GaiaLog.info(CommonBean.class, "Ignore this exception", ex);
                            }
                        }

                        if (idx != -1) {
                            rtn = ((List) part).get(idx);
                        }
                    }
                } else {
                    String bPart = key.substring(first + 1, second);
                    String cPart = key.substring(second + 1);

                    Object innerPart = null;
                    if (part instanceof Map) {
                        innerPart = ((Map) part).get(bPart);
                    } else if (part instanceof List) {
                        int idx = -1;
                        try {
                            idx = Integer.parseInt(bPart);
                        } catch (Exception ex) {
                            if (GaiaLog.isInfoEnabled(CommonBean.class)) {
                                GaiaLog.info(CommonBean.class, "Ignore this exception", ex);
                            }
                        }

                        if (idx != -1) {
                            innerPart = ((List) part).get(idx);
                        }
                    }

                    // Past the second segment only Map values are descended. The remainder, such
                    // as "c.d", is first tried as a literal key and only then split again by
                    // recursion, so a key stored with dots wins over the nested path.
                    if (innerPart != null && innerPart instanceof Map) {
                        Map innerMap = (Map) innerPart;
                        Object obj = innerMap.get(cPart);
                        if (obj == null) {
                            return getLastObject(innerMap, cPart);
                        }
                        rtn = obj;
                    }
                }
            }
        }
        return rtn;
    }

    private Map map = null;

    protected CommonBean() {
        this(new LinkedHashMap());
    }

    /**
     * A null argument falls back to a new LinkedHashMap. A non-null map is kept by reference, so
     * changes made through either reference are shared.
     */
    protected CommonBean(Map map) {
        if (map == null) {
            map = new LinkedHashMap();
        }
        this.map = map;
    }

    protected Map getCommonBeanMap() {
        return map;
    }

    /**
     * Search the map object by the given key.
     * 
     * @param key The given key, normally it is a String object.
     * @return The mapped object associated with the given key or null if there
     *            is no mapped object, or the given key is null.
     */
    public Object getProperty(String key) {
        if (key == null) {
            return null;
        }
        Object rtn = map.get(key);

        if (rtn == null) {
            rtn = getLastObject(map, key);
        }

        return rtn;
    }

    /**
     * A null key is ignored and a null value removes the key, so this method never stores a null
     * value.
     */
    protected void setProperty(String key, Object value) {
        if (key != null) {
            if (value == null) {
                map.remove(key);
            } else {
                map.put(key, value);
            }
        }
    }

    public Object[] listKeyArray() {
        return ((map == null) ? null : map.keySet().toArray());
    }

    public Iterator listKeyIterator() {
        return ((map == null) ? null : map.keySet().iterator());
    }

    /**
     * Copies each current entry into passmap, overwriting equal keys, and then adopts passmap;
     * entries already in passmap under other keys remain. setMap below swaps maps without copying.
     */
    protected void setCopyMap(Map passmap) {
        // put key/value pair of the original map to the new map
        if (map != null && map.size() > 0) {
            Object[] oa = map.keySet().toArray();
            for (int i = 0; i < oa.length; i++) {
                Object key = oa[i];
                Object value = map.get(oa[i]);
                passmap.put(key, value);
            }
        }
        
        this.map = passmap;
    }
    
    protected void setMap(Map passmap) {
    	this.map = passmap;
    }

    public String toString() {
        return map.toString();
    }
}
