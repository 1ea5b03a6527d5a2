package Openxml;

import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;

// Plays the framework's part from the command line: creates the component's entry point and runs one
// job on a file.
//   read FILE.xlsx SHEET COLUMN ROW                    prints the cell's value
//   fill FILE.xlsx TAG=VALUE...                        fills the template's tags ([§...] takes yyyy/mm/dd)
//   pictures FILE.xlsx|FILE.pptx NAME=IMAGEFILE...     replaces pictures of the media folder
// fill and pictures write the file back in place.
public class Example
{
    public static void main(String[] args)
    {
        String job = args.length < 2 ? "" : args[0];
        if (!(job.equals("read") && args.length == 5 || job.equals("fill") || job.equals("pictures")))
        {
            System.err.println("usage: read FILE.xlsx SHEET COLUMN ROW | fill FILE.xlsx TAG=VALUE... | pictures FILE.xlsx|FILE.pptx NAME=IMAGEFILE...");
            System.exit(2);
        }
        MyWebEntryPoint MainFrm = new MyWebEntryPoint();
        IMDBObj IMDB = new IMDBObj();
        IDVariant path = new IDVariant(args[1]);
        IDMap map = new IDMap();
        for (int i = 2; i < args.length && !job.equals("read"); i++)
        {
            String[] kv = args[i].split("=", 2);
            map.set_Value(new IDVariant(kv[0]), kv[0].startsWith("[\u00A7") ? new IDVariant(kv[1] + " 00:00:00", 3) : new IDVariant(kv[1]));
        }
        OpenXMLDoc doc = args[1].toLowerCase().endsWith(".pptx") ? PPTX.create(path, MainFrm, IMDB) : XLSX.Create(path, MainFrm, IMDB);
        int rc = doc.loadStructure();
        if (rc == 0 && job.equals("read"))
            System.out.println(((XLSX) doc).getCellValue(new IDVariant(args[2]), new IDVariant(args[3]), new IDVariant(args[4])));
        if (rc == 0 && job.equals("fill"))
            rc = ((XLSX) doc).replaceCellValues(map);
        if (rc == 0 && job.equals("pictures"))
            rc = doc.replacePictures(map);
        if (rc == 0 && !job.equals("read"))
            rc = doc.compress();
        for (String e : MainFrm.ErrObj.Errors)
            System.err.println(e);
        System.exit(rc == 0 && MainFrm.ErrObj.Errors.isEmpty() ? 0 : 1);
    }
}
