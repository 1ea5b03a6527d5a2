/*
 * Maps the component's class names OpenXMLDoc, XLSX and PPTX to their metadata and to new
 * documents. It also fills a new document's properties with empty values.
 */
package Openxml;

import com.progamma.IDVariant;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

// The Openxml component's metadata registry.
public class MyMDOInit
{
    // gives a new document's properties the empty value of their type
    public static void Initialize(IDDocument doc)
    {
        DOMDObj MD = doc.GetMD();
        // Property numbers start at 1 while aVars starts at 0. Each slot gets the empty value of
        // its type, such as 0 for integer or "" for text.
        for (int i = 1; i <= doc.aVars.length; i++)
            doc.aVars[i - 1] = new IDVariant(0, MD.GetProp(i).DataType);
    }

    public static DOMDObj GetMetaData(String ClassName) throws Exception
    {
        if (ClassName.equals("OpenXMLDoc"))
            return OpenXMLDoc.GetDOMD_OpenXMLDoc();
        if (ClassName.equals("XLSX"))
            return XLSX.GetDOMD_XLSX();
        if (ClassName.equals("PPTX"))
            return PPTX.GetDOMD_PPTX();
        throw new Exception("No metadata for class " + ClassName);
    }

    public static IDDocument CreateDocument(String ClassName) throws Exception
    {
        if (ClassName.equals("OpenXMLDoc"))
            return new OpenXMLDoc();
        if (ClassName.equals("XLSX"))
            return new XLSX();
        if (ClassName.equals("PPTX"))
            return new PPTX();
        // An unknown name gives null here, whereas GetMetaData throws for one.
        return null;
    }
}
