package Openxml;

import NESToolbox.NESToolboxComponent;

import com.progamma.doc.IDDocument;
import com.progamma.is.WebEntryPoint;

// The Openxml component's entry point: the MainFrm of its documents.
public class MyWebEntryPoint extends WebEntryPoint
{
    // the NESToolbox component that the documents use
    public NESToolboxComponent NESToolboxObject = new NESToolboxComponent();

    // a new document of one of the component's classes, bound to this entry point; null for another name
    public IDDocument CreateDocument(String ClassName)
    {
        try
        {
            IDDocument d = MyMDOInit.CreateDocument(ClassName);
            if (d != null)
                d.SetMainFrm(this, null);
            return d;
        }
        catch (Exception e)
        {
            ErrObj.ProcError("MyWebEntryPoint", "CreateDocument", e);
            return null;
        }
    }
}
