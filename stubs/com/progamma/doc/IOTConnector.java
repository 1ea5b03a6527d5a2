// Stand-in for the framework runtime's IOTConnector, which adds the metadata of synchronized
// documents: the documents here have none to add.
package com.progamma.doc;

public class IOTConnector
{
    public static void InitMetadata(Object MainFrm, DOMDObj MD) { }
}
