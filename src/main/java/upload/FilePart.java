package upload;

import java.io.File;

/** One file of an upload: the form field, the file name sent and the file. */
public class FilePart {
    public String key;
    public String filename;
    public File file;
}
