/*
 * BaseException subtype with no fields or constructors of its own.
 */
package tw.com.dratavia.gaia.editor.entity.base;

import tw.com.dratavia.gaia.editor.entity.base.problem.BaseException;

public class PatternNotFoundException extends BaseException {

	private static final long serialVersionUID = 4307684944333092685L;

}
