// Stand-in for the framework runtime's MDOInit, which applies a document class's default values and
// validation rules: the documents here declare none.
package com.progamma.doc;

import com.progamma.IDVariant;

public class MDOInit
{
    public static void Init(IDDocument Doc) { }

    public static void InternalValidate(IDDocument Doc, int Reason, IDVariant bError) { }
}
