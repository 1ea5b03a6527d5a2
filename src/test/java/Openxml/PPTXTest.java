/*
 * Checks the presentation side: loading a small deck, replacing a media picture, writing the deck
 * back into its own file, and reporting a file that is not there. One test runs the same picture
 * replacement on a workbook, whose pictures sit under xl/media rather than ppt/media. Each test
 * builds its files in a fresh temporary folder.
 */
package Openxml;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PPTXTest
{
    @TempDir
    Path dir;
    MyWebEntryPoint app = new MyWebEntryPoint();

    /**
     * Two slides, one slide relationship file and one picture whose content is the text red, so a
     * replacement is easy to read back.
     */
    String deck() throws Exception
    {
        return TestFiles.zip(dir.resolve("deck.pptx"), "ppt/slides/slide1.xml", "<sld/>", "ppt/slides/slide2.xml", "<sld/>",
                "ppt/slides/_rels/slide1.xml.rels", "<Relationships/>", "ppt/media/image1.png", "red");
    }

    PPTX open(String path)
    {
        PPTX p = PPTX.create(new IDVariant(path), app, new IMDBObj());
        // loadStructure returns 0 on success. On failure, the collected error texts become the
        // assertion message.
        assertEquals(0, p.loadStructure(), app.ErrObj.Errors.toString());
        return p;
    }

    // image1.png becomes the blue picture; missing.png names no picture
    IDMap pictures() throws Exception
    {
        IDMap m = new IDMap();
        String blue = Files.writeString(dir.resolve("blue.png"), "blue").toString();
        m.set_Value(new IDVariant("image1.png"), new IDVariant(blue));
        m.set_Value(new IDVariant("missing.png"), new IDVariant(blue));
        return m;
    }

    @Test
    void openLoadsTheSlides() throws Exception
    {
        PPTX p = open(deck());
        // Only the two slide XML files count, not the _rels entry.
        assertEquals(2, p.SLIDES.Size());
        assertNotNull(p.SLIDES.get_Object(new IDVariant("slide2.xml")));
    }

    @Test
    void replacesPicturesAndCompressesThePresentation() throws Exception
    {
        String path = deck();
        PPTX p = open(path);
        assertEquals(0, p.replacePictures(pictures()));
        Path media = Paths.get(p.getUNZIPPATH().stringValue(), "ppt", "media");
        assertEquals("blue", Files.readString(media.resolve("image1.png")));
        // A name that matches no picture in the media folder is skipped, not created.
        assertFalse(Files.exists(media.resolve("missing.png")));
        assertEquals(0, p.compress());
        // compress writes the unzipped folder back over the original file. Entries that were not
        // touched stay as they were.
        assertEquals("blue", TestFiles.entry(path, "ppt/media/image1.png"));
        assertEquals("<sld/>", TestFiles.entry(path, "ppt/slides/slide2.xml"));
    }

    @Test
    void replacesPicturesOfAWorkbook() throws Exception
    {
        String path = TestFiles.zip(dir.resolve("logo.xlsx"), "xl/sharedStrings.xml", "<sst/>",
                "xl/worksheets/sheet1.xml", "<worksheet/>", "xl/media/image1.png", "red");
        XLSX x = XLSX.Create(new IDVariant(path), app, new IMDBObj());
        assertEquals(0, x.loadStructure());
        assertEquals(0, x.replacePictures(pictures()));
        assertEquals("blue", Files.readString(Paths.get(x.getUNZIPPATH().stringValue(), "xl", "media", "image1.png")));
    }

    @Test
    void aMissingPresentationIsAnError()
    {
        PPTX p = PPTX.create(new IDVariant(dir.resolve("none.pptx").toString()), app, new IMDBObj());
        // -1 reports the failure, and the message lands in the entry point's ErrObj.
        assertEquals(-1, p.loadStructure());
        assertTrue(app.ErrObj.Errors.get(0).contains("File does't exist: impossible to extract"));
    }
}
