package Openxml;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

// Writes and reads the small Office files of the tests.
final class TestFiles
{
    // a zip of name, content pairs; returns its path
    static String zip(Path file, String... entries) throws IOException
    {
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(file)))
        {
            for (int i = 0; i < entries.length; i += 2)
            {
                zip.putNextEntry(new ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return file.toString();
    }

    // an entry of a zip, null when it is not there
    static String entry(String file, String name) throws IOException
    {
        try (ZipFile zip = new ZipFile(file))
        {
            ZipEntry e = zip.getEntry(name);
            return e == null ? null : new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
