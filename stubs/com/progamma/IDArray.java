// Stand-in for the framework runtime's IDArray: a list of values, indexed from 0.
package com.progamma;

import java.util.ArrayList;
import java.util.Collection;

public class IDArray
{
    private final ArrayList<IDVariant> Items = new ArrayList<>();

    IDArray(Collection<String> values)
    {
        for (String v : values)
            Items.add(new IDVariant(v));
    }

    public IDVariant get_Value(IDVariant index) { return Items.get(index.intValue()); }

    public int Size() { return Items.size(); }
}
