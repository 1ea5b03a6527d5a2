// Stand-in for the NESToolbox component's file handler FH: one file, unzipped into a folder and
// zipped back with the JDK.
package NESToolbox;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.is.WebEntryPoint;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class FH
{
    private Path FilePath;

    public FH(WebEntryPoint MainFrm, IMDBObj IMDB) { }

    // the handler needs nothing of its frame here
    public void SetMainFrm(WebEntryPoint MainFrm, IMDBObj IMDB) { }

    // a handler of the file at path; the callers pass an empty Options
    public static FH Create(IDVariant path, IDVariant Options, WebEntryPoint MainFrm, IMDBObj IMDB)
    {
        FH fh = new FH(MainFrm, IMDB);
        fh.FilePath = Paths.get(path.stringValue());
        return fh;
    }

    public boolean exists() { return FilePath != null && Files.isRegularFile(FilePath); }

    // extracts the file into a new folder under Place ("" for the temporary folder); returns the
    // folder's path ending in the separator
    public IDVariant unzip(IDVariant Place) throws IOException
    {
        Path folder = Place.stringValue().isEmpty() ? Files.createTempDirectory("openxml")
                : Files.createTempDirectory(Paths.get(Place.stringValue()), "openxml");
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(FilePath)))
        {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry())
            {
                Path target = folder.resolve(e.getName());
                if (e.isDirectory())
                    Files.createDirectories(target);
                else
                {
                    Files.createDirectories(target.getParent());
                    Files.copy(zip, target);
                }
            }
        }
        return new IDVariant(folder + File.separator);
    }

    // zips the folder's content back into the handler's file
    public void ZipFolder(IDVariant Folder) throws IOException
    {
        Path root = Paths.get(Folder.stringValue());
        List<Path> files;
        try (Stream<Path> s = Files.walk(root))
        {
            files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(FilePath)))
        {
            for (Path f : files)
            {
                zip.putNextEntry(new ZipEntry(root.relativize(f).toString().replace(File.separatorChar, '/')));
                Files.copy(f, zip);
                zip.closeEntry();
            }
        }
    }

    public static IDVariant getSeparator(WebEntryPoint MainFrm, IMDBObj IMDB) { return new IDVariant(File.separator); }
}
