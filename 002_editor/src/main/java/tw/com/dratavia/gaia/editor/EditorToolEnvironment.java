package tw.com.dratavia.gaia.editor;

/**
 * The editor tool's environment that a caller hands to the markers and to
 * EntityModelAPI: the project's name and preference.
 */
public class EditorToolEnvironment {

    private String projectName;

    private ProjectPreference projectPreference;

    /**
     * Both values are kept as given, without checks; markers build their file name from the
     * project name.
     */
    public EditorToolEnvironment(String projectName, ProjectPreference projectPreference) {
        this.projectName = projectName;
        this.projectPreference = projectPreference;
    }

    public String getProjectName() {
        return projectName;
    }

    public ProjectPreference getProjectPreference() {
        return projectPreference;
    }
}
