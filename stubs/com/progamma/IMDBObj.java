// Stand-in for the framework runtime's in-memory database: it holds no tables here.
package com.progamma;

public class IMDBObj
{
    public int DBSize() { return 0; }
}
