// Stand-in for the framework runtime's IDCollection, a collection of documents: the documents here
// have none, so it only keeps its frame.
package com.progamma.doc;

public class IDCollection
{
    private Object MainFrm, IMDB;

    public void set_MainFrm(Object mainfrm) { MainFrm = mainfrm; }

    public void set_imdb(Object imdb) { IMDB = imdb; }
}
