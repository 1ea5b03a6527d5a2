// Stand-in for the framework runtime's WebForm, the user interface, which is not rebuilt here: a form
// only holds its name and document.
package com.progamma.is;

import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;

public class WebForm
{
    public String Name;
    public IDDocument Document;

    public static WebForm NewInstance(WebEntryPoint MainFrm, IMDBObj IMDB, String Name, int OpenAs, IDDocument Doc)
    {
        WebForm f = new WebForm();
        f.Name = Name;
        f.Document = Doc;
        return f;
    }
}
