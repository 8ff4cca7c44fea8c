/*
 * BaseException subtype declared by PropertyInterface.getModelProperty.
 */
package tw.com.dratavia.gaia.editor.entity.base;

import tw.com.dratavia.gaia.editor.entity.base.problem.BaseException;

public class PropertyValueNotFoundException extends BaseException {

	private static final long serialVersionUID = 723356195231302585L;

}
