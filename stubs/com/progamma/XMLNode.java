// Stand-in for the framework runtime's XMLNode: a node of the JDK's DOM with a cursor of its own over
// its children, which starts at the first child.
package com.progamma;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLNode
{
    private final Node Dom;
    private Node Next;

    XMLNode(Node node)
    {
        Dom = node;
        Next = node.getFirstChild();
    }

    public boolean HasNextNode() { return Next != null; }

    // the next child, or null after the last one
    public XMLNode GetNextNode()
    {
        if (Next == null)
            return null;
        XMLNode n = new XMLNode(Next);
        Next = Next.getNextSibling();
        return n;
    }

    // the name without prefix; "#text" for text
    public String Name() { return Dom.getLocalName() != null ? Dom.getLocalName() : Dom.getNodeName(); }

    public String Value() { return Dom.getTextContent(); }

    public void set_Value(String v) { Dom.setTextContent(v); }

    public String GetAttribute(String name) { return ((Element) Dom).getAttribute(name); }

    public void SetAttribute(String name, String value) { ((Element) Dom).setAttribute(name, value); }

    public void RemoveNode(XMLNode child) { Dom.removeChild(child.Dom); }
}
