// Stand-in for the framework runtime's error object (WebEntryPoint.ErrObj): the errors that methods
// report are kept in Errors.
package com.progamma.is;

import java.util.ArrayList;
import java.util.List;

public class ErrorHandler
{
    public final List<String> Errors = new ArrayList<>();

    public void ProcError(String Class, String Method, Exception e) { Errors.add(Class + "." + Method + ": " + e); }
}
