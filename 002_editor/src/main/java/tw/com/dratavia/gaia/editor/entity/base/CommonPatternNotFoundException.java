package tw.com.dratavia.gaia.editor.entity.base;

import tw.com.dratavia.gaia.editor.entity.base.problem.BaseException;

/**
 * Exception class for error of FetchCommonPattern on EntityModel.
 */
public class CommonPatternNotFoundException extends BaseException {
	/**
	 * Fixed serial version, so serialized instances stay compatible when this class changes.
	 */
	private static final long serialVersionUID = -888715382270028861L;

}
