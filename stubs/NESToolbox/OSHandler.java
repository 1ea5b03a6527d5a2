// Stand-in for the NESToolbox component's OSHandler.
package NESToolbox;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.is.WebEntryPoint;

public class OSHandler
{
    // the system this runs on, in lower case: "linux", "windows", "mac", ...
    public static IDVariant getOS(WebEntryPoint MainFrm, IMDBObj IMDB)
    {
        return new IDVariant(System.getProperty("os.name").toLowerCase().split(" ")[0]);
    }
}
