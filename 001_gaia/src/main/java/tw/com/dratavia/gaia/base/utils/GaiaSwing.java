package tw.com.dratavia.gaia.base.utils;

import java.awt.Component;
import java.awt.Window;

/**
 * util for swing 
 * 
 * 
 */
public class GaiaSwing {

	static GaiaSwing inst = new GaiaSwing ();

	public static GaiaSwing newInstance() {
		return inst;
	}

	/**
	 * 回傳元件所屬於的 Dialog 或者 Frame <br>
	 * 若元件的parent已不再為 Window者，取得此元件之window物件<br>
	 * 就算 component被加入到一個 複合 GUI中，依舊可以找到他的Window物件<br>
	 * 若無任一項為true the method will return null.
	 * @param c
	 * 被來搜尋window的元件
	 * @return
	 */
	public Window getWindowForComponent(Component c) {
		Component p = c;
		if (p != null) {
			if (p instanceof Window) {
				return (Window) p;
			}
			// Walks up the parent chain until a Window is found; null if the component is not
			// inside one.
			do { // 查詢parent中是否有Window
				p = p.getParent();
				if (p instanceof Window) {
					return (Window) p;
				}
			} while (p != null);
		}
		return null;
	}

}
