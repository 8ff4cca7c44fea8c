/*
 * Builds a DefaultSearcher from 32 rows with repeated and null keys and compares each key's rows
 * with a brute-force scan. It then clears a clone and shows the original keeps its rows.
 */
package tw.com.dratavia.gaia.cache;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DefaultSearcherTest {

	/** Each key's rows, in any order of insertion, come back whole; so do the rows with no key. */
	@Test
	public void repeatedAndNullKeys() {
		// Index 0 is never assigned, so together with index 20 two rows have a null key; the
		// others get keys in 0..5, e.g. i = 2 gives 14 % 11 = 3, and 3 % 6 = 3.
		Integer[] keys = new Integer[32];
		for (int i = 1; i < keys.length; i++) {
			keys[i] = i == 20 ? null : Integer.valueOf(i * 7 % 11 % 6);
		}
		DefaultSearcher searcher = new DefaultSearcher();
		for (int i = 0; i < keys.length; i++) {
			searcher.addRow(keys[i], "row" + i);
		}
		// k = -1 stands for the null key, and k = 6 matches no row, so searchBy must return an
		// empty collection for it.
		for (int k = -1; k < 7; k++) {
			Integer key = k < 0 ? null : Integer.valueOf(k);
			List expected = new ArrayList();
			for (int i = 0; i < keys.length; i++) {
				if (key == null ? keys[i] == null : key.equals(keys[i])) {
					expected.add("row" + i);
				}
			}
			// Both lists are copied and sorted, so the check does not depend on the order searchBy
			// returns rows in.
			List found = new ArrayList(searcher.searchBy(key));
			Collections.sort(expected);
			Collections.sort(found);
			assertEquals("key " + key, expected, found);
		}
		DefaultSearcher copy = (DefaultSearcher) searcher.clone();
		copy.clearAll();
		// Key 5 needs i * 7 % 11 == 5, which holds for i = 7, 18 and 29 (7 * 7 = 49, 49 % 11 = 5),
		// so three rows must survive clearAll on the copy.
		assertEquals(3, searcher.searchBy(Integer.valueOf(5)).size());
	}
}
