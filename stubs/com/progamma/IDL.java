// Stand-in for the framework runtime's IDL: the language's functions on IDVariant values.
package com.progamma;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class IDL
{
    // the sum of two integers, else the two texts joined
    public static IDVariant Add(IDVariant a, IDVariant b)
    {
        if (a.value instanceof Long && b.value instanceof Long)
            return new IDVariant((Long) a.value + (Long) b.value);
        return new IDVariant(a.stringValue() + b.stringValue());
    }

    public static IDVariant ToString(IDVariant v) { return new IDVariant(v.stringValue()); }

    public static IDVariant ToInteger(IDVariant v)
    {
        Double d = v.number();
        return new IDVariant(d == null ? 0L : d.longValue());
    }

    public static IDVariant Left(IDVariant v, IDVariant n)
    {
        String s = v.stringValue();
        return new IDVariant(s.substring(0, Math.min(n.intValue(), s.length())));
    }

    public static IDVariant Right(IDVariant v, IDVariant n)
    {
        String s = v.stringValue();
        return new IDVariant(s.substring(Math.max(0, s.length() - n.intValue())));
    }

    // start counts from 1
    public static IDVariant SubStr(IDVariant v, IDVariant start, IDVariant len)
    {
        String s = v.stringValue();
        int b = Math.min(Math.max(start.intValue() - 1, 0), s.length());
        return new IDVariant(s.substring(b, Math.min(b + len.intValue(), s.length())));
    }

    // only the interval "d" (days) is used here
    public static IDVariant DateAdd(IDVariant interval, IDVariant n, IDVariant date)
    {
        if (!interval.stringValue().equals("d"))
            throw new IllegalArgumentException("DateAdd: unsupported interval " + interval);
        IDVariant r = new IDVariant();
        r.value = ((LocalDateTime) date.value).plusDays(n.intValue());
        return r;
    }

    // a date by a mask such as dd/mm/yyyy
    public static IDVariant Format(IDVariant date, IDVariant mask, Object MainFrm)
    {
        return new IDVariant(DateTimeFormatter.ofPattern(mask.stringValue().replace('m', 'M')).format((LocalDateTime) date.value));
    }

    // puts a, b, c at |1, |2, |3
    public static IDVariant FormatMessage(IDVariant text, IDVariant a, IDVariant b, IDVariant c)
    {
        return new IDVariant(text.stringValue().replace("|1", a.stringValue()).replace("|2", b.stringValue()).replace("|3", c.stringValue()));
    }
}
