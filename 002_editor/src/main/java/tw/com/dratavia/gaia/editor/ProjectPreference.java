/*
 * Holds two ints fixed at construction and exposes getters only, so a preference never changes
 * once built.
 */
package tw.com.dratavia.gaia.editor;

/**
 * The project's preference: the defaults for new patterns.
 */
public class ProjectPreference {

    /**
     * EntityModelAPITest expects this value as the fallback column of a pattern that sets none.
     */
    private int newPatternColumn;

    /**
     * The matching fallback for the row, read the same way.
     */
    private int newPatternRow;

    public ProjectPreference(int newPatternColumn, int newPatternRow) {
        this.newPatternColumn = newPatternColumn;
        this.newPatternRow = newPatternRow;
    }

    public int getNewPatternColumn() {
        return newPatternColumn;
    }

    public int getNewPatternRow() {
        return newPatternRow;
    }
}
