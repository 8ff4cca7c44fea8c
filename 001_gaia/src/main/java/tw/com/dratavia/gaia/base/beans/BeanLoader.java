/*
 * Builds a list of settings entries once, at construction: each system property whose name starts
 * with gaia.settings.file names a location that FileLoader resolves, and directories are expanded
 * into their files. The default settings path is used only when nothing was collected, and
 * listAllFiles returns the result.
 */
package tw.com.dratavia.gaia.base.beans;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Collects the settings files named by the gaia.settings.file* system
 * properties, falling back to the default settings file.
 * 
 */
public class BeanLoader {
    List allFiles = new ArrayList();

    public BeanLoader() {
        Properties prop = System.getProperties();
        Set set = prop.keySet();
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            String s = (String) iter.next();
            if (s.startsWith("gaia.settings.file")) {
                String key = prop.getProperty(s);
                if (key != null && key.length() > 0) {
                    lookForFiles(getFile(key));
                }
            }
        }

        // if no file was found, add the default file
        if (allFiles.size() == 0) {
            allFiles.add(getFile("/settings/default.xml"));
        }
    }

    /**
     * Field initializers run before the constructor body, so loader is ready when the constructor
     * calls getFile even though it is declared below it.
     */
    FileLoader loader = new FileLoader();

    private Object getFile(String file) {
        return loader.getFile(file);
    }

    /**
     * A null resolution is skipped, and a directory contributes each nested file through
     * recursion, or nothing if it is empty or unreadable. Any other object, File or not, is added
     * as is.
     */
    private void lookForFiles(Object entry) {
        if (entry != null) {
            if ((entry instanceof File) && ((File) entry).isDirectory()) {
                File[] files = ((File) entry).listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        lookForFiles(files[i]);
                    }
                }
                return;
            }
            allFiles.add(entry);
        }
    }

    public Object[] listAllFiles() {
        return allFiles.toArray();
    }
}
