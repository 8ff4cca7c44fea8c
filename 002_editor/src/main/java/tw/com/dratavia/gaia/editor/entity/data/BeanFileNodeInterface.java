/*
 * Lets a bean file root list its bean nodes or find one by id.
 */
package tw.com.dratavia.gaia.editor.entity.data;

public interface BeanFileNodeInterface {
    static final String FILE_ROOTNAME = "beans";
    
	BeanDataNodeInterface[] listBeanDataNodes();
	
	BeanDataNodeInterface getBeanDataNode(String beanId);
	
}
