// Stand-in for the NESToolbox component's date helper DTH.
package NESToolbox;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.is.WebEntryPoint;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

public class DTH
{
    // the spreadsheet serial of a date written yyyy/MM/dd...: the days since 1899/12/30
    public static IDVariant daysFrom1900(IDVariant date, WebEntryPoint MainFrm, IMDBObj IMDB)
    {
        LocalDate d = LocalDate.parse(date.stringValue().substring(0, 10), DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        return new IDVariant(ChronoUnit.DAYS.between(LocalDate.of(1899, 12, 30), d));
    }
}
