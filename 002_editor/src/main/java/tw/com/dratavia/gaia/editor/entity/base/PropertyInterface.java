package tw.com.dratavia.gaia.editor.entity.base;

import tw.com.dratavia.gaia.editor.common.data.ListMap;

/**
 * Name/value model properties kept in insertion order as a ListMap.
 */
public interface PropertyInterface{
  /**
   * List all of Model Properties like width, height, columns..etc
   * @return
   */
  ListMap listModelProperties();

  /**
   * Using to initial all of properties
   * @param listMap The listMap object of properties.
   */
  void initialModelProperties(ListMap listMap);

  /**
   * Get specific value of model property
   * @param name
   * @return
   * @throws PropertyValueNotFoundException
   */
  String getModelProperty(String name) throws PropertyValueNotFoundException;

  /**
   * Set specific value to model property without checking if property name is
   * empty and key is exist.
   * @param key
   * @param value
   */
  void setModelProperty(String key, String value);

}
