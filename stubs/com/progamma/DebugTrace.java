// Stand-in for the framework runtime's debug trace: the messages are kept in Messages.
package com.progamma;

import java.util.ArrayList;
import java.util.List;

public class DebugTrace
{
    public final List<String> Messages = new ArrayList<>();

    public void Add(String Msg, int Level, int Type) { Messages.add(Msg); }

    public void AddMsg(int Level, String Obj, int Code, String Source, String Msg) { Messages.add(Source + ": " + Msg); }

    public void AddParameter(String Obj, String Source, String Name, String Value) { Messages.add(Name + " = " + Value); }
}
