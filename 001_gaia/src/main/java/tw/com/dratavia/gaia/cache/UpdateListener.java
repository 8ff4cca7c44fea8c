package tw.com.dratavia.gaia.cache;

/**
  * This interface should be implemented by distributed notifier class.
  */
public interface UpdateListener {

	/**
	 * Called with the table after it has been updated.
	 */
	void updateComplete(CacheTable cache);
}
