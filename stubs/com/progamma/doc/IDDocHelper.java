// Stand-in for the framework runtime's document helper: a type only.
package com.progamma.doc;

public class IDDocHelper
{
}
