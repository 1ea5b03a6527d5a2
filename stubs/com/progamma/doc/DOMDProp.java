// Stand-in for the framework runtime's DOMDProp: the metadata of a document property.
package com.progamma.doc;

public class DOMDProp
{
    public int Index, DataType, MaxLength, vScale;
    public String ObjTag, Name, UIName, Description, GUID, DataTypeName, Concept;
    public boolean Private;
}
