/*
 * Checks how the component's documents bind to an entry point, find metadata and documents by
 * class name, and expose their properties by index. Each test uses its own MyWebEntryPoint and
 * in-memory database, which it passes to the static factories or to the constructors.
 */
package Openxml;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;
import org.junit.jupiter.api.Test;

class ComponentTest
{
    MyWebEntryPoint app = new MyWebEntryPoint();
    IMDBObj imdb = new IMDBObj();

    @Test
    void factoriesGiveDocumentsBoundToTheEntryPoint()
    {
        assertSame(app, XLSX.CreateXLSX(app, imdb).GetMainFrm());
        assertSame(app, PPTX.CreatePPTX(app, imdb).GetMainFrm());
        assertSame(app, OpenXMLDoc.CreateOpenXMLDoc(app, imdb).GetMainFrm());
    }

    @Test
    void factoryWithAClassNameAsksTheApplicationOrTheComponent()
    {
        try
        {
            // A bare class name and one qualified with this component's namespace both resolve to
            // the same application. A foreign namespace gives null and leaves a message in the
            // application's debug trace.
            XLSX.SetClassName("XLSX");
            assertSame(app, XLSX.CreateXLSX(app, imdb).GetMainFrm());
            XLSX.SetClassName("Openxml.XLSX");
            assertSame(app, XLSX.CreateXLSX(app, imdb).GetMainFrm());
            XLSX.SetClassName("Other.XLSX");
            assertNull(XLSX.CreateXLSX(app, imdb));
            assertTrue(app.getDTTObj().Messages.get(0).contains("Can't find component Other"));
        }
        finally
        {
            // The class name is static, so it is reset even when an assertion fails, which leaves
            // the other tests with the default lookup.
            XLSX.SetClassName(null);
        }
    }

    @Test
    void metadataAndDocumentsByClassName()
    {
        XLSX x = new XLSX(app, imdb);
        // Both subclasses share the one OpenXMLDoc metadata object as their base.
        assertSame(OpenXMLDoc.GetDOMD_OpenXMLDoc(), x.GetMD().BaseMD);
        assertSame(OpenXMLDoc.GetDOMD_OpenXMLDoc(), new PPTX(app, imdb).GetMD().BaseMD);
        assertSame(PPTX.GetDOMD_PPTX(), x.GetMD("PPTX"));
        assertNull(x.GetMD("Nothing"));
        IDDocument d = x.CreateDocument("PPTX");
        assertSame(app, ((PPTX) d).GetMainFrm());
        assertNull(x.CreateDocument("Nothing"));
        assertNull(x.Show(0));
    }

    @Test
    void properties()
    {
        XLSX x = new XLSX(app, imdb);
        // Property 1 is UNZIPPATH, which is empty text on a new document.
        assertEquals("", x.getUNZIPPATH().stringValue());
        x.SetPropByIndex(1, new IDVariant("folder"));
        assertEquals("folder", x.getUNZIPPATH().stringValue());
        assertSame(x.FILEHANDLER, x.GetOtherPropByIndex(1));
        assertSame(x.SHAREDSTRING, x.GetOtherPropByIndex(3));
        IDMap sheets = new IDMap();
        x.SetOtherPropByIndex(4, sheets);
        assertSame(sheets, x.GetOtherPropByIndex(4));
        x.SetOtherPropByIndex(2, new IDVariant("notes"));
        assertEquals("notes", x.GetOtherPropByIndex(2).toString());
        // SetPropertyConcept changes the static metadata, so the new concept shows in the object
        // that GetDOMD_OpenXMLDoc returns.
        OpenXMLDoc.SetPropertyConcept(new IDVariant(1L), new IDVariant("path"));
        assertEquals("path", OpenXMLDoc.GetDOMD_OpenXMLDoc().GetProp(1).Concept);
    }
}
