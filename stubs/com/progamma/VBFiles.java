// Stand-in for the framework runtime's VBFiles: file functions on the local disk.
package com.progamma;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

public class VBFiles
{
    private Iterator<String> DirFiles = Collections.emptyIterator();

    public static boolean FileExists(IDVariant path) { return new File(path.stringValue()).isFile(); }

    public static void Kill(IDVariant path) throws IOException { Files.delete(Paths.get(path.stringValue())); }

    // the first file of the folder (files only, by name), "" when there is none
    public IDVariant Dir(IDVariant folder)
    {
        File[] files = new File(folder.stringValue()).listFiles(File::isFile);
        DirFiles = files == null ? Collections.emptyIterator() : Arrays.stream(files).map(File::getName).sorted().iterator();
        return Dir();
    }

    // the next file of the folder given to Dir(folder), "" at the end
    public IDVariant Dir() { return new IDVariant(DirFiles.hasNext() ? DirFiles.next() : ""); }
}
