// Stand-in for the framework runtime's DOMDObj: the metadata of a document class.
package com.progamma.doc;

public class DOMDObj
{
    public String ObjTag, ObjGUID, UIName, FormName;
    public int Services, BaseProps, BaseOtherProps, BaseColls;
    public DOMDObj BaseMD;
    private DOMDProp[] Props = new DOMDProp[0], OtherProps = new DOMDProp[0];
    private int NumColl;

    public void SetNumProp(int n) { Props = new DOMDProp[n]; }

    public void SetNumOtherProp(int n) { OtherProps = new DOMDProp[n]; }

    public void SetNumColl(int n) { NumColl = n; }

    public int GetNumColl() { return NumColl; }

    public void SetProp(int i, DOMDProp p) { Props[i - 1] = p; }

    public void SetOtherProp(int i, DOMDProp p) { OtherProps[i - 1] = p; }

    // i counts the base class's properties first
    public DOMDProp GetProp(int i) { return i <= BaseProps ? BaseMD.GetProp(i) : Props[i - BaseProps - 1]; }
}
