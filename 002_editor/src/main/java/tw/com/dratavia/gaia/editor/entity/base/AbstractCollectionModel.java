package tw.com.dratavia.gaia.editor.entity.base;

/**
 * class for collection property model.
 */
public abstract class AbstractCollectionModel extends AbstractPatternModel implements CollectionModelInterface {
}
