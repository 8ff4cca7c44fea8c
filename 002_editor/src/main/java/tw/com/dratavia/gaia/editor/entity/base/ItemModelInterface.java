/*
 * Item model that adds tab patterns, settable from a string of numbers or a List.
 */
package tw.com.dratavia.gaia.editor.entity.base;

import java.util.List;

public interface ItemModelInterface extends BasicItemInterface, ComponentModelInterface {

  void setTabPatterns(String tabPatternNos);

  void setTabPatterns(List tabPatterns);

  List getTabPatterns();
}
