package tw.com.dratavia.gaia.editor.entity.base;

import tw.com.dratavia.gaia.editor.entity.base.problem.BaseException;

/**
 * Exception class for error of FetchCommonItem on PatternModel.
 */
public class CommonItemNotFoundException extends BaseException {
	/**
	 * Fixed serial version, so serialized instances stay compatible when this class changes.
	 */
	private static final long serialVersionUID = -7967276774183374106L;

}
