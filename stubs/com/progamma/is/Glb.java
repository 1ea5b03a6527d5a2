// Stand-in for the framework runtime's Glb: global helpers.
package com.progamma.is;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class Glb
{
    public static boolean ClassWithPackage(Class c)
    {
        return c.getPackage() != null && !c.getPackage().getName().isEmpty();
    }

    // copies the second file onto the first
    public static void CopyFile(String Dest, String Source) throws IOException
    {
        Files.copy(Paths.get(Source), Paths.get(Dest), StandardCopyOption.REPLACE_EXISTING);
    }
}
