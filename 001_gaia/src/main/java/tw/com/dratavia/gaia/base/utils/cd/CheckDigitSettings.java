/*
 * Holds check-digit rules keyed by module id, built from a configuration map in which each
 * list-valued entry describes one module. setModule replaces the whole rule set while holding the
 * lock on this object. getCheckDigitBean then serves lookups and returns null for an id that was
 * never added. Each rule keeps a weight array, modulo, residue number, 1-based compare position
 * and the converter that turns an account into integers.
 */
package tw.com.dratavia.gaia.base.utils.cd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tw.com.dratavia.gaia.base.beans.GaiaBeanContainer;
import tw.com.dratavia.gaia.base.log.GaiaLog;
import tw.com.dratavia.gaia.base.utils.GaiaStringTokenizer;

public class CheckDigitSettings {

  public void setModule(Map p_hm) {
    synchronized (this) {
      module = p_hm;
      // Rules from the previous map are dropped first, so ids absent from the new map stop
      // resolving.
      settings.clear();

      Object[] keyArray = p_hm.keySet().toArray();
      for (int i = 0; i < keyArray.length; i++) {
        String key = (String)keyArray[i];

        // Entries whose value is not a List stay in module but produce no rule.
        if (p_hm.get(keyArray[i]) instanceof List) {
          addChecking(key, (List)p_hm.get(keyArray[i]));
        }
      } 
    } 
  }

  public Map getModule() {
    return module;
  }

  Map module;

  public class CheckDigitBean {
    public int[] getWeightArray() {
      return weightArray;
    }

    public int getModulo() {
      return modulo;
    }

    public int getResidueNumber() {
      return residueNumber;
    }

    public int getCompareDigit() {
      return compareDigit;
    }

    public PreCheckDigitInterface getCheckDigitClass() {
      return preCheck;
    }

    private int[] weightArray;
    private int modulo = 0;
    private int residueNumber = 0;
    private int compareDigit = 0;
    private PreCheckDigitInterface preCheck = null;
  }

  public CheckDigitBean getCheckDigitBean(String p_id) {
    return (CheckDigitBean)settings.get(p_id);
  }

  public void addChecking(String p_id, List p_list) {
    CheckDigitBean aBean = new CheckDigitBean();

    // List : weight, modulo, residueNumber, compareDigit, checkdigit class
    // or preCheckDigitId
    if (p_list.size() > 0) {
      String s_array = (String)p_list.get(0);
      String[] s_array_1 = GaiaStringTokenizer.breakStringByChar(s_array, ',');
      aBean.weightArray = new int[s_array_1.length];

      for (int i = 0; i < s_array_1.length; i++) {

        // Prefixing "0" makes a blank weight token parse as 0 instead of failing, while "3"
        // becomes "03" and still parses as 3.
        aBean.weightArray[i] = Integer.parseInt("0"
                + s_array_1[i].trim());
      } 
    } 

    // A list that stops before an index leaves that field at 0, so a two-element list gives
    // residueNumber and compareDigit of 0.
    aBean.modulo = getInt(p_list, 1);
    aBean.residueNumber = getInt(p_list, 2);
    aBean.compareDigit = getInt(p_list, 3);

    if (p_list.size() > 4) {
      String className = (String)p_list.get(4);
      try {
        // The converter class is tried through the bean container first and then by plain
        // reflection. Each failure is logged at info and skipped.
        aBean.preCheck = (PreCheckDigitInterface)GaiaBeanContainer.newInstance().getCloneBean(className).newInstance();
      }
      catch (Exception e) {
        Class clz = this.getClass();
        if (GaiaLog.isInfoEnabled(clz))
          GaiaLog.info(clz, "Ignore this exception", e);
      }
      if (aBean.preCheck == null) {
        try {
          aBean.preCheck = (PreCheckDigitInterface)Class.forName(className).newInstance();
        }
        catch (Exception e) {
          Class clz = this.getClass();
          if (GaiaLog.isInfoEnabled(clz)) {
            GaiaLog.info(clz, "Ignore this exception", e);
          }
        }
      }
      

    }
    
    // Without a usable class name the default converter is used, so every stored rule has a
    // non-null converter.
    if (aBean.preCheck == null) {
      aBean.preCheck = new PreCheckDigitDefault();
    }
    
    // A repeated id overwrites the earlier rule.
    settings.put(p_id, aBean);
  }

  private int getInt(List p_list, int p_index) {
    if (p_list.size() > p_index)
      return Integer.parseInt("0" + String.valueOf(p_list.get(p_index)).trim());
    else
      return 0;
  }

  Map settings = new HashMap();
}
