// Stand-in for the framework runtime's IDVariant: a value that is empty, a text, an integer, a boolean
// or a date, compared by value.
package com.progamma;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class IDVariant
{
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

    Object value; // String, Long, Boolean, LocalDateTime or null when empty

    public IDVariant() { }

    public IDVariant(String v) { value = v; }

    public IDVariant(long v) { value = v; }

    public IDVariant(boolean v) { value = v; }

    public IDVariant(IDVariant v) { value = v.value; }

    // the empty value of a type: 1 integer, 5 text
    public IDVariant(int Empty, int Type)
    {
        value = Type == 1 ? (Object) 0L : Type == 5 ? "" : null;
    }

    // type 3: a date written yyyy/MM/dd HH:mm:ss
    public IDVariant(String v, int Type)
    {
        value = Type == 3 ? LocalDateTime.parse(v, DATE) : v;
    }

    public String stringValue()
    {
        if (value == null)
            return "";
        return value instanceof LocalDateTime ? DATE.format((LocalDateTime) value) : value.toString();
    }

    Double number()
    {
        if (value instanceof Long)
            return ((Long) value).doubleValue();
        try
        {
            return Double.valueOf(stringValue().trim());
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    public int intValue()
    {
        Double d = number();
        return d == null ? 0 : d.intValue();
    }

    public boolean booleanValue()
    {
        return value instanceof Boolean ? (Boolean) value : intValue() != 0;
    }

    public void set(IDVariant v) { value = v.value; }

    public String toString() { return stringValue(); }

    public boolean equals(IDVariant v) { return equals(v, false); }

    public boolean equals(IDVariant v, boolean IgnoreCase) { return compareTo(v, IgnoreCase) == 0; }

    // an integer against a number, numerically; else the texts
    public int compareTo(IDVariant v, boolean IgnoreCase)
    {
        Double a = number(), b = v.number();
        if ((value instanceof Long || v.value instanceof Long) && a != null && b != null)
            return Double.compare(a, b);
        return IgnoreCase ? stringValue().compareToIgnoreCase(v.stringValue()) : stringValue().compareTo(v.stringValue());
    }
}
