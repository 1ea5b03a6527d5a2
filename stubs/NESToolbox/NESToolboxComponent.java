// Stand-in for the NESToolbox component as a component that uses it holds it: its own frame,
// in-memory database and debug trace.
package NESToolbox;

import com.progamma.DebugTrace;
import com.progamma.IMDBObj;
import com.progamma.is.WebEntryPoint;

public class NESToolboxComponent
{
    public WebEntryPoint MainFrm = new WebEntryPoint();
    public IMDBObj IMDB = new IMDBObj();
    public DebugTrace DTTObj = MainFrm.DTTObj;
}
