// Stand-in for the framework runtime's database connection: a type only, as no document here opens one.
package com.progamma;

public class IDConnection
{
}
