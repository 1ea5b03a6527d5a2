/*
 * Checks the workbook side against one shared-strings table and one sheet: extraction, reading
 * cells, filling tags from a map, writing the file back, and error reports. Tag cells point into
 * STRINGS by index, while plain numeric cells hold ordinary values. Each test zips a fresh
 * book.xlsx in a temporary folder.
 */
package Openxml;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XLSXTest
{
    static final String NS = "xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"";
    // [@name] 0, [#qty] 1, [§when] 2, [@city] 3, [x] 4, fillers, Label 10
    static final String STRINGS = "<sst " + NS + "><si><t>[@name]</t></si><si><t>[#qty]</t></si><si><t>[\u00A7when]</t></si>"
            + "<si><t>[@city]</t></si><si><t>[x]</t></si>" + "<si><t>-</t></si>".repeat(5) + "<si><t>Label</t></si></sst>";
    /**
     * A1 points past the fillers to Label, and B1 to B4 point at the tags. C2, D2, D3 and B6 are
     * plain numbers, and B5 is a formula over B2.
     */
    static final String SHEET = "<worksheet " + NS + " xmlns:x14ac=\"http://schemas.microsoft.com/office/spreadsheetml/2009/9/ac\"><sheetData>"
            + "<row r=\"1\" x14ac:dyDescent=\"0.2\"><c r=\"A1\" t=\"s\"><v>10</v></c><c r=\"B1\" t=\"s\"><v>0</v></c></row>"
            + "<row r=\"2\"><c r=\"B2\" t=\"s\"><v>1</v></c><c r=\"C2\"><v>12.5</v></c><c r=\"D2\"><v>1</v></c></row>"
            + "<row r=\"3\"><c r=\"B3\" s=\"131\" t=\"s\"><v>2</v></c><c r=\"D3\"><v>2</v></c></row>"
            + "<row r=\"4\"><c r=\"B4\" t=\"s\"><v>3</v></c><c r=\"C4\" t=\"s\"><v>4</v></c></row>"
            + "<row r=\"5\"><c r=\"B5\"><f>B2*2</f><v>0</v></c></row>"
            + "<row r=\"6\"><c r=\"B6\" s=\"131\"><v>45351</v></c></row></sheetData></worksheet>";

    @TempDir
    Path dir;
    MyWebEntryPoint app = new MyWebEntryPoint();

    String workbook(String sheet) throws Exception
    {
        return TestFiles.zip(dir.resolve("book.xlsx"), "xl/sharedStrings.xml", STRINGS, "xl/worksheets/sheet1.xml", sheet,
                "xl/worksheets/_rels/sheet1.xml.rels", "<Relationships/>");
    }

    XLSX open(String path)
    {
        XLSX x = XLSX.Create(new IDVariant(path), app, new IMDBObj());
        assertEquals(0, x.loadStructure(), app.ErrObj.Errors.toString());
        return x;
    }

    /**
     * Reads the first sheet by column letter and row number, as text.
     */
    String cell(XLSX x, String column, long row)
    {
        return x.getCellValue(new IDVariant(1L), new IDVariant(column), new IDVariant(row)).stringValue();
    }

    IDMap values()
    {
        IDMap m = new IDMap();
        m.set_Value(new IDVariant("[@name]"), new IDVariant("Alice"));
        m.set_Value(new IDVariant("[#qty]"), new IDVariant("7"));
        // A date tag takes a type-3 value written yyyy/MM/dd HH:mm:ss, the form that Example
        // builds from a yyyy/mm/dd argument.
        m.set_Value(new IDVariant("[\u00A7when]"), new IDVariant("2024/03/01 00:00:00", 3));
        return m;
    }

    @Test
    void openExtractsTheFileAndLoadsItsSheets() throws Exception
    {
        XLSX x = open(workbook(SHEET));
        String folder = x.getUNZIPPATH().stringValue();
        assertTrue(folder.endsWith(File.separator));
        assertTrue(Files.isRegularFile(Paths.get(folder, "xl", "sharedStrings.xml")));
        assertEquals(1, x.WORKSHEETS.Size());
        assertNotNull(x.WORKSHEETS.get_Object(new IDVariant("sheet1.xml")));
    }

    @Test
    void readsSharedStringsNumbersAndDates() throws Exception
    {
        XLSX x = open(workbook(SHEET));
        assertEquals("Label", cell(x, "A", 1));
        assertEquals("[@name]", cell(x, "B", 1));
        assertEquals("12.5", cell(x, "C", 2));
        // B6 holds a day serial with the same s attribute as B3, and it reads back formatted as
        // day/month/year.
        assertEquals("29/02/2024", cell(x, "B", 6));
        // A missing cell or a missing row reads as empty text and adds no error.
        assertEquals("", cell(x, "C", 1));
        assertEquals("", cell(x, "B", 9));
        assertTrue(app.ErrObj.Errors.isEmpty());
    }

    @Test
    void fillsTheTags() throws Exception
    {
        XLSX x = open(workbook(SHEET));
        assertEquals(0, x.replaceCellValues(values()), app.ErrObj.Errors.toString());
        assertEquals("Alice", cell(x, "B", 1));
        assertEquals("7", cell(x, "B", 2));
        assertEquals("01/03/2024", cell(x, "B", 3));
        // D2 and D3 hold 1 and 2, which equal tag indexes in STRINGS. They stay unchanged because
        // they are not shared-string cells.
        assertEquals("1", cell(x, "D", 2));
        assertEquals("2", cell(x, "D", 3));
        // A tag that is absent from the map is emptied. [x], whose prefix the fill rejects, keeps
        // its text and leaves a trace message.
        assertEquals("", cell(x, "B", 4));
        assertEquals("[x]", cell(x, "C", 4));
        assertTrue(app.NESToolboxObject.DTTObj.Messages.contains("Invalid prefix in[x]"));
        String saved = Files.readString(Paths.get(x.getUNZIPPATH().stringValue(), "xl", "worksheets", "sheet1.xml"));
        // A filled number tag becomes an inline numeric cell: t switches to n and the value
        // replaces the string index.
        assertTrue(saved.contains("<c r=\"B2\" t=\"n\"><v>7</v></c>"), saved);
        // The formula cell keeps its formula but loses its cached v element and is marked numeric.
        assertTrue(saved.contains("<c r=\"B5\" t=\"n\"><f>B2*2</f></c>"), saved);
    }

    @Test
    void compressWritesTheFilledWorkbookBack() throws Exception
    {
        String path = workbook(SHEET);
        XLSX x = open(path);
        x.replaceCellValues(values());
        assertEquals(0, x.compress());
        XLSX again = open(path);
        assertEquals("Alice", cell(again, "B", 1));
        assertEquals("01/03/2024", cell(again, "B", 3));
        // The prefixed attribute on row 1 survives loading, saving and zipping, so the sheet's
        // namespace declarations are kept.
        assertTrue(TestFiles.entry(path, "xl/worksheets/sheet1.xml").contains("x14ac:dyDescent=\"0.2\""));
    }

    @Test
    void errorsAreReported() throws Exception
    {
        XLSX missing = XLSX.Create(new IDVariant(dir.resolve("none.xlsx").toString()), app, new IMDBObj());
        assertEquals(-1, missing.loadStructure());
        assertTrue(app.ErrObj.Errors.get(0).contains("File does't exist: impossible to extract"));
        // After a failed load, filling also fails and reports that no XML content is loaded.
        assertEquals(-1, missing.replaceCellValues(values()));
        assertTrue(app.ErrObj.Errors.get(app.ErrObj.Errors.size() - 1).contains("XML content is not loaded"));
        // The fill does not handle an inline-string cell, so it returns -1 with an Unexpected cell
        // content error.
        XLSX inline = open(workbook("<worksheet " + NS + "><sheetData><row r=\"1\"><c r=\"A1\" t=\"inlineStr\"><is><t>hi</t></is></c></row></sheetData></worksheet>"));
        assertEquals(-1, inline.replaceCellValues(values()));
        assertTrue(app.ErrObj.Errors.get(app.ErrObj.Errors.size() - 1).contains("Unexpected cell content"));
    }
}
