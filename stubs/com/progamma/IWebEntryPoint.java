// Stand-in for the framework runtime's IWebEntryPoint: what an application answers to its documents.
package com.progamma;

import com.progamma.doc.IDDocument;
import com.progamma.is.WebEntryPoint;

public interface IWebEntryPoint
{
    IWebEntryPoint GetApplication();

    IDDocument CreateDocument(String ClassName);

    WebEntryPoint GetCompFromNameSpace(String NameSpace);

    DebugTrace getDTTObj();
}
