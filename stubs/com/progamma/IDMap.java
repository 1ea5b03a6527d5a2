// Stand-in for the framework runtime's IDMap: values and objects by key, in insertion order.
package com.progamma;

import java.util.LinkedHashMap;

public class IDMap
{
    private final LinkedHashMap<String, Object> Items = new LinkedHashMap<>();

    public boolean ContainsKey(IDVariant key) { return Items.containsKey(key.stringValue()); }

    // an empty value for a key that is not there
    public IDVariant get_Value(IDVariant key) { return ContainsKey(key) ? (IDVariant) Items.get(key.stringValue()) : new IDVariant(); }

    public void set_Value(IDVariant key, IDVariant value) { Items.put(key.stringValue(), value); }

    public Object get_Object(IDVariant key) { return Items.get(key.stringValue()); }

    public void set_Object(IDVariant key, Object value) { Items.put(key.stringValue(), value); }

    public IDArray GetKeys() { return new IDArray(Items.keySet()); }

    public int Size() { return Items.size(); }
}
