// Stand-in for the framework runtime's WebEntryPoint: the frame of an application or component, here
// an application of one component, with its error handler, debug trace and files.
package com.progamma.is;

import com.progamma.DebugTrace;
import com.progamma.IWebEntryPoint;
import com.progamma.VBFiles;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;

import java.util.HashMap;
import java.util.LinkedList;

public class WebEntryPoint implements IWebEntryPoint
{
    public ErrorHandler ErrObj = new ErrorHandler();
    public DebugTrace DTTObj = new DebugTrace();
    public VBFiles VBFile = new VBFiles();
    public IDDocHelper DocHelper;
    public LinkedList DOModifiedList = new LinkedList();
    public HashMap SchemaCache = new HashMap();

    // no user interface here to refresh
    public void set_RefreshUI(boolean v) { }

    public DebugTrace getDTTObj() { return DTTObj; }

    // a component answers for its own document classes
    public IDDocument CreateDocument(String ClassName) { return null; }

    public IWebEntryPoint GetApplication() { return this; }

    // the component whose classes lie in that package
    public WebEntryPoint GetCompFromNameSpace(String NameSpace)
    {
        return NameSpace.equals(getClass().getPackage().getName()) ? this : null;
    }
}
