/*
 * Represents a presentation-style Open XML package. Once the base class has loaded the package
 * structure, it parses each file in the "ppt/slides" folder under the unzip path as XML and stores
 * it in SLIDES, keyed by file name. SetMainFrm wires an instance to an application entry point and
 * an in-memory database, and passes both on to every collection. Metadata is built lazily into one
 * static object that all instances share. CreatePPTX can return a class registered through
 * SetClassName instead, and create attaches a file handler for a given path.
 */
package Openxml;

import NESToolbox.FH;

import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.XMLDoc;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

import java.util.HashMap;
import java.util.LinkedList;

public class PPTX extends OpenXMLDoc {

    /**
     * Assigned only while still null, so the first entry point given to SetMainFrm stays for the
     * object's life.
     */
    private MyWebEntryPoint MainFrm;

    private IMDBObj IMDB;

    private static String ClassName = null;

    /**
     * Filled by LoadSlides: the key is the slide file name and the value is that file parsed as an
     * XMLDoc.
     */
    public IDMap SLIDES = new IDMap();

    /**
     * MAX_VARS + BASE_VARS gives the length of aVars, which is one slot with these values.
     */
    public static int MAX_VARS = 0;

    public static int BASE_VARS = 1;

    public static int BASE_COLLS = 0;

    /**
     * Built on the first call to GetDOMD_PPTX and then returned to every caller.
     */
    private static DOMDObj MDOPPTX;

    public static void ImdbInit(IMDBObj IMDB) {
    }

    public PPTX() {
    }

    public PPTX(MyWebEntryPoint w, IMDBObj imdb) {
        if (w != null) {
            SetMainFrm(w, imdb);
        }
    }

    @Override
    public void SetMainFrm(Object mainfrm, Object imdb) {
        // True only for a non-null database when none is held yet or the new one reports a larger
        // DBSize. For example, a held size of 3 with a new size of 5 gives true, while a new size
        // of 3 gives false, so the call does nothing once MainFrm is set.
        boolean IMDBChanged = (imdb != null) && ((IMDB == null) || (((IMDBObj) imdb).DBSize() > IMDB.DBSize()));
        if ((MainFrm == null) || IMDBChanged) {
            if (MainFrm == null) {
                MainFrm = (MyWebEntryPoint) mainfrm;
            }
            IMDB = (IMDBObj) imdb;
            // aVars is allocated and initialized only once, so a later database swap keeps the
            // current property values.
            if (aVars == null) {
                aVars = new IDVariant[MAX_VARS + BASE_VARS];
                MyMDOInit.Initialize(this);
            }
            DOMDObj MD = GetMD();
            // Collections are indexed from 1 to GetNumColl inclusive, and each one gets the same
            // entry point and database as this document.
            for (int i = 1; i <= MD.GetNumColl(); i++) {
                IDCollection c = GetCollByIndex(i);
                c.set_MainFrm(MainFrm);
                c.set_imdb(imdb);
            }

            // The base class is told only after this class's fields and collections are set.
            super.SetMainFrm(mainfrm, imdb);
        }
    }

    @Override
    public Object GetMainFrm() {
        return MainFrm;
    }

    @Override
    public IDDocHelper GetDocHelper() {
        if (MainFrm != null) return MainFrm.DocHelper;
        return null;
    }

    @Override
    public Object GetIMDB() {
        return IMDB;
    }

    @Override
    public void RefreshUI() {
        if (MainFrm != null) MainFrm.set_RefreshUI(true);
    }

    @Override
    public LinkedList GetModifiedList() {
        if (MainFrm != null) return MainFrm.DOModifiedList;
        return null;
    }

    @Override
    public HashMap GetSchemaCache() {
        if (MainFrm != null) return MainFrm.SchemaCache;
        return null;
    }

    @Override
    public IDConnection GetDBObj(boolean Open) {
        return super.GetDBObj(Open);
    }

    /**
     * Synchronized so that concurrent first callers cannot build two metadata objects.
     */
    public static synchronized DOMDObj GetDOMD_PPTX() {
        if (MDOPPTX != null) {
            return MDOPPTX; 
        }
        MDOPPTX = new DOMDObj();
        MDOPPTX.ObjTag = "PPTX"; 
        MDOPPTX.ObjGUID = "7469F389-47F3-4913-BCDE-EBEBE7577C9D"; 
        MDOPPTX.UIName = "PPTX"; 
        MDOPPTX.Services = 0; 
        MDOPPTX.BaseProps = 1; 
        MDOPPTX.BaseOtherProps = 1; 
        MDOPPTX.BaseColls = 0; 

        // If the base metadata cannot be loaded, the exception is swallowed and BaseMD is left
        // unset.
        try {
            MDOPPTX.BaseMD = MyMDOInit.GetMetaData("OpenXMLDoc"); 
        } catch (Exception e) {
        } 
        MDOPPTX.SetNumProp(0);
        MDOPPTX.SetNumOtherProp(0);
        MDOPPTX.SetNumColl(0);

        return MDOPPTX;
    }

    @Override
    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_PPTX();
        // InitMetadata is re-run with the current entry point on every call, even though the
        // metadata object itself is cached.
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }

    @Override
    public DOMDObj GetMD(String ClassName) {
        try {
            return MyMDOInit.GetMetaData(ClassName);
        } catch (Exception e) {
            System.err.println("[PPTX.GetMD] Exception while computing MetaData: " + e); 
        } 
        return null;
    }

    @Override
    public IDDocument CreateDocument(String ClassName) {
        try {
            // The local factory is tried first, and the entry point's factory only when that
            // yields null. Exceptions are printed and turned into a null result.
            IDDocument d = MyMDOInit.CreateDocument(ClassName);
            if (d == null && MainFrm != null) {
                d = MainFrm.CreateDocument(ClassName);
            }
            d.SetMainFrm(MainFrm, IMDB);
            return d;
        } catch (Exception e) {
            System.err.println("[PPTX.CreateDocument] Exception while creating document: " + e); 
        } 
        return null;
    }

    @Override
    public void InitDefaults() {
        super.InitDefaults();
    }

    @Override
    public void Init() throws Exception {
        InitDefaults();
        MDOInit.Init(this);
    }

    @Override
    public void SetPropByIndex(final int Idx, final IDVariant NewValue) {
        super.SetPropByIndex(Idx, NewValue);
    }

    @Override
    public Object GetOtherPropByIndex(int Idx) {
        return super.GetOtherPropByIndex(Idx);
    }

    @Override
    public void SetOtherPropByIndex(int Idx, Object NewValue) {
        super.SetOtherPropByIndex(Idx, NewValue);
    }

    @Override
    public IDCollection GetCollByIndex(final int Idx) {
        return super.GetCollByIndex(Idx);
    }

    @Override
    public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
        super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);    
    }

    @Override
    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
        // SqlText holds six SQL fragments. When the first is null, the base class builds the
        // statement instead.
        String[] SqlText = new String[6];
        if (SqlText[0] == null) {
            super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
            return;
        }

        StringBuffer SQL = new StringBuffer();
        // The non-null fragments are concatenated in order. Right after fragment 2, OnSQLQuery may
        // supply an extra condition, which is joined with " where " if fragment 2 is empty and
        // with " and " otherwise.
        for (int i = 0; i < 6; i++) {
            if (SqlText[i] != null) {
                SQL.append(SqlText[i]);
                if (i == 2) {
                    IDVariant AddWC = new IDVariant();
                    DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
                    if (AddWC.stringValue().length() > 0) {
                        if (SqlText[i].length() == 0)
                            SQL.append(" where "); 
                        else
                            SQL.append(" and "); 
                        SQL.append(AddWC);
                    }
                }
            }
        }
        SQLStmt.set(new IDVariant(SQL.toString()));
    }

    @Override
    public void InternalValidate(int Reason, IDVariant bError) {
        MDOInit.InternalValidate(this, Reason, bError);
    }

    @Override
    public String GetDBExpr(int PropIdx) {
        return super.GetDBExpr(PropIdx);
    }

    public static PPTX CreatePPTX() {
        return CreatePPTX(null, null);
    }

    public static PPTX CreatePPTX(Object mainfrm, Object imdb) {
        return CreatePPTX(mainfrm, imdb, null);
    }

    /**
     * With no registered ClassName the class is constructed directly. Otherwise the application
     * creates it, and a dotted name is split at its last dot, so "Comp.MyPPTX" asks component
     * "Comp" for "MyPPTX". The result is null when neither entry point is given or the component
     * is missing; the missing component is also logged.
     */
    public static PPTX CreatePPTX(Object mainfrm, Object imdb, Object mainfrmCF) {
        PPTX newobj = null;
        if (ClassName == null) {
            newobj = new PPTX((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
        } else {
            if (mainfrm == null) {
                mainfrm = mainfrmCF;
            }
            if (mainfrm != null) {
                IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();
                if (ClassName.lastIndexOf('.') == -1)
                    newobj = (PPTX) app.CreateDocument(ClassName);
                else {
                    String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
                    WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if (cmp != null)
                        newobj = (PPTX) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
                    else {
                        app.getDTTObj().AddMsg(1, "", 191, "CreatePPTX", "Can't find component " + CompNameSpace + " while handling PPTX class factory"); 
                        app.getDTTObj().AddParameter("", "", "ClassName", ClassName); 
                    }
                }
            }
        }
        return newobj;
    }

    public static synchronized void SetClassName(String cn) {
        ClassName = cn;
    }

    /**
     * Changes the shared metadata, so the new concept is seen by every PPTX instance. The property
     * object is locked during the write.
     */
    public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
        DOMDObj MD = GetDOMD_PPTX();
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());
        synchronized (MPR) {
            MPR.Concept = Concept.stringValue();
        }
    }

    @Override
    public WebForm Show(int OpenAs) {
        DOMDObj MD = GetMD();
        // OnShow receives the form name and may change it. An empty name means no form is opened
        // and null is returned.
        IDVariant ClassName = new IDVariant(MD.FormName);
        OnShow(ClassName);
        if (ClassName.stringValue().length() > 0) {
            return WebForm.NewInstance(
                     (WebEntryPoint) this.GetMainFrm(),
                     (IMDBObj) this.GetIMDB(),
                     ClassName.stringValue(),
                     OpenAs, this);
        }
        return null;
    }

    public static boolean IsMyInstance(Object obj) {
        return obj instanceof PPTX;
    }

    /**
     * The short name is returned only when FullName is false and ClassWithPackage is true. It cuts
     * the package name and its dot, so "Openxml.PPTX" becomes "PPTX".
     */
    public static String GetClassName(boolean FullName) {
        return (FullName || !Glb.ClassWithPackage(PPTX.class) ? 
                 PPTX.class.getName() :
                 PPTX.class.getName().substring(PPTX.class.getPackage().getName().length() + 1));
    }

/**
 * Returns 0 when every listed slide has been parsed, or -1 after reporting the error. The folder
 * path is the unzip path plus "ppt", a separator, "slides" and a closing separator.
 */
private int LoadSlides() {
	try {
		IDVariant v_SEPARATOR = FH.getSeparator(MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB);
		IDVariant v_SLIDESPATH = IDL.Add(IDL.Add(IDL.Add(IDL.Add(getUNZIPPATH(), getFirstLevelFolderName()), v_SEPARATOR), new IDVariant("slides")), v_SEPARATOR);
		IDVariant v_FILENAME = MainFrm.VBFile.Dir(v_SLIDESPATH);
		// An empty string from Dir ends the listing.
		while (v_FILENAME.compareTo(new IDVariant(""), true) != 0) {
			XMLDoc v_XMLD = new XMLDoc();
			v_XMLD.Load(IDL.Add(v_SLIDESPATH, v_FILENAME).stringValue(), 0);
			SLIDES.set_Object(v_FILENAME, v_XMLD);
			// Dir with no argument continues the listing started for v_SLIDESPATH.
			v_FILENAME = MainFrm.VBFile.Dir();
		}
		return 0;
	} catch (Exception _e) {
		MainFrm.ErrObj.ProcError("PPTX", "LoadSlides", _e);
		return -1;
	}
}

@Override
public int loadStructure() {
	try {
		// Slides are read only when the base structure load returns 0; any other result is passed
		// on as -1.
		if (super.loadStructure() != 0)
			return -1;
		return LoadSlides();
	} catch (Exception _e) {
		MainFrm.ErrObj.ProcError("PPTX", "loadStructure", _e);
		return -1;
	}
}

@Override
public IDVariant getFirstLevelFolderName() {
	try {
		return new IDVariant("ppt");
	} catch (Exception _e) {
		MainFrm.ErrObj.ProcError("PPTX", "getFirstLevelFolderName", _e);
		return new IDVariant();
	}
}

/**
 * The document is built with the given entry point and database, then gets a file handler for path
 * with an empty second argument, created through the toolbox's own entry point and database. Any
 * exception yields null.
 */
public static PPTX create( IDVariant path, MyWebEntryPoint MainFrm, IMDBObj IMDB ){
	try {
		PPTX v_PPTX = new PPTX(MainFrm, IMDB);
		v_PPTX.FILEHANDLER = FH.Create(path,  new IDVariant(""), MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB);
		return v_PPTX;
	} catch (Exception _e) {
		MainFrm.ErrObj.ProcError("PPTX", "create", _e);
		return null;
	}
}

}
