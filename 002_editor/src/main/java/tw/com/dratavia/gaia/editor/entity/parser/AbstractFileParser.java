package tw.com.dratavia.gaia.editor.entity.parser;

/**
 * The abstract class of the file parsers.
 */
public abstract class AbstractFileParser implements FileParserInterface {

}
