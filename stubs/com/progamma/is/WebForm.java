// Stand-in for the framework runtime's WebForm, the user interface, which is not rebuilt here: a form
// that shows nothing.
package com.progamma.is;

import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;

public class WebForm
{
    public static WebForm NewInstance(WebEntryPoint MainFrm, IMDBObj IMDB, String Name, int OpenAs, IDDocument Doc)
    {
        return new WebForm();
    }
}
