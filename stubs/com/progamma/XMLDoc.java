// Stand-in for the framework runtime's XMLDoc: an XML file read into the JDK's DOM and written back
// with the namespaces and prefixes that were read.
package com.progamma;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;

public class XMLDoc
{
    private Document Doc;

    public void Load(String path, int Options) throws Exception
    {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Doc = f.newDocumentBuilder().parse(new File(path));
    }

    public void Save(String path, int Options) throws Exception
    {
        Doc.setXmlStandalone(true);
        try (OutputStream out = new FileOutputStream(path))
        {
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(Doc), new StreamResult(out));
        }
    }

    public XMLNode GetRootNode() { return new XMLNode(Doc.getDocumentElement()); }
}
