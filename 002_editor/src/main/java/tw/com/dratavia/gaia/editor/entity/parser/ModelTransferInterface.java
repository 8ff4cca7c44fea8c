package tw.com.dratavia.gaia.editor.entity.parser;

import tw.com.dratavia.gaia.editor.entity.data.ModelDataNodeInterface;

/**
 * The interface of the model object of the load from file.<br>
 * The model have to be responsible for transferring the information from bean
 * to model.
 */
public interface ModelTransferInterface {
	/**
	 * Transfer the information from the bean file to the model object.
	 * @param parent
	 *            the parent data model
	 */
	public void transferBeanToModel(ModelDataNodeInterface parent);

}
