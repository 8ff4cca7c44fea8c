package tw.com.dratavia.gaia.editor.service;

import tw.com.dratavia.gaia.editor.EditorToolEnvironment;
import tw.com.dratavia.gaia.editor.entity.base.PatternModelInterface;
import tw.com.dratavia.gaia.editor.entity.base.problem.BaseException;

/**
 * Services on the pattern models.
 */
public class PatternService {

    /**
     * Get the pattern's attribute.
     * @param env editor tool environment
     * @param pattern the pattern model
     * @param name the attribute name
     * @return the attribute value, null when the pattern has none
     */
    public static String getAttribute(EditorToolEnvironment env, PatternModelInterface pattern, String name)
            throws BaseException {
        // Any BaseException comes from the model's getModelAttribute; nothing is caught or wrapped
        // here.
        return pattern.getModelAttribute(name);
    }
}
