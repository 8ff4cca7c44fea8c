package tw.com.dratavia.gaia.editor.entity.base;

/**
 * Models that keep the file name they are stored under.
 */
public interface SavableInterface{
  
  /**
   * Get the filename string of model
   * @return
   */
  public String getFilename();
  
  /**
   * Set the filename string of model
   * @param filename
   */
  public void setFilename(String filename);
}
