package tw.com.dratavia.gaia.editor.common;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

/**
 * This class provide the static API to read and write the local files,
 * in the platform's default charset.
 *
 */
public final class FileAPI {

    /** Read in the whole file as text; "" when it can't be read.*/
    public static final String loadFile(String filename) {
        try {
            // Decoded with the platform default charset.
            return new String(Files.readAllBytes(new File(filename).toPath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing or unreadable file gives "", the same as an empty file.
        return "";
    }

    /** Write the data into the file, replacing its contents.*/
    public static final void saveFile(String filename, String data) {
        try {
            // Creates or truncates the file but not its folders; call generateDirectory first.
            FileWriter fw = new FileWriter(filename);
            fw.write(data);
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Create the missing parent folders of the file path.*/
    public static final void generateDirectory(String filename) {
        // The absolute form gives a bare name like "a.txt" the working directory as parent instead
        // of null.
        File parent = new File(filename).getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }
}
