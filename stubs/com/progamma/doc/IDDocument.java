// Stand-in for the framework runtime's IDDocument, the base of documents: properties kept in aVars,
// with the members that the documents here call.
package com.progamma.doc;

import com.progamma.IDConnection;
import com.progamma.IDVariant;

import java.util.LinkedList;

public abstract class IDDocument
{
    public IDVariant[] aVars;

    public abstract DOMDObj GetMD();

    // properties count from 1
    public IDVariant GetPropDirect(int Idx) { return aVars[Idx - 1]; }

    public void ChangePropDirect(int Idx, IDVariant NewValue, boolean Notify) { aVars[Idx - 1] = new IDVariant(NewValue); }

    public void SetMainFrm(Object mainfrm, Object imdb) { }

    // no database here
    public IDConnection GetDBObj(boolean Open) { return null; }

    public void InitDefaults() { }

    public void SetPropByIndex(int Idx, IDVariant NewValue) { ChangePropDirect(Idx, NewValue, false); }

    public Object GetOtherPropByIndex(int Idx) { return null; }

    public void SetOtherPropByIndex(int Idx, Object NewValue) { }

    public IDCollection GetCollByIndex(int Idx) { return null; }

    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) { }

    public void OnSQLQuery(IDVariant SQL, IDVariant Part, IDVariant AddWC) { }

    public void OnShow(IDVariant FormName) { }
}
