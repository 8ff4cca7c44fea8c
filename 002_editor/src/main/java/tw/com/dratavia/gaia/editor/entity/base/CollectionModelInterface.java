package tw.com.dratavia.gaia.editor.entity.base;

/**
 * Basic interface for collection model.
 */
public interface CollectionModelInterface extends PropertyInterface, SavableInterface {
}
