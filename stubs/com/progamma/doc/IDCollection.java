// Stand-in for the framework runtime's IDCollection, a collection of documents: the documents here
// have none, so there is nothing to bind.
package com.progamma.doc;

public class IDCollection
{
    public void set_MainFrm(Object mainfrm) { }

    public void set_imdb(Object imdb) { }
}
