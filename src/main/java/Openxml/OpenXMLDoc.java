/*
 * Wraps an Open XML package file as a framework document. loadStructure checks that the file
 * behind FILEHANDLER exists, unzips it and stores the extracted folder in the UNZIPPATH property.
 * After that, getMediaPath, replaceStrings and replacePictures work on the extracted parts, and
 * compress zips the folder again. SetMainFrm links the web entry point and database object and
 * creates a fresh FH, and a lazily built static metadata object describes one text property and
 * one object property. SetMainFrm must run before the file operations, since they go through
 * MainFrm and FILEHANDLER; methods such as loadStructure and compress report exceptions through
 * MainFrm.ErrObj and return -1.
 */
package Openxml;

import NESToolbox.FH;

import com.progamma.IDArray;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.VBFiles;
import com.progamma.XMLNode;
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

public class OpenXMLDoc extends IDDocument
{
	/**
	 * Entry point set once by SetMainFrm and never replaced afterwards; it supplies the doc
	 * helper, modified list, schema cache, error object and toolbox handles.
	 */
	private MyWebEntryPoint MainFrm;
	/**
	 * Database object; SetMainFrm replaces it when a larger one is supplied.
	 */
	private IMDBObj IMDB;
    /**
     * Class-factory name read by CreateOpenXMLDoc; when null, the factory constructs this class
     * directly.
     */
    private static String ClassName = null;
	
	
	/**
	 * Property index of UNZIPPATH; it must match the Index given to the UNZIPPATH DOMDProp in the
	 * metadata, which is 1.
	 */
	static public int OPENXMLDOC_UNZIPPATH = 1;	

	
	/**
	 * Number of persistent property slots; with BASE_VARS it sizes the aVars array allocated in
	 * SetMainFrm.
	 */
	static public int MAX_VARS =  1;
	
	// Base counters for Document stucture elements
    static public int BASE_VARS = 	0;
	static public int BASE_COLLS =	0;

    
    public IDVariant getUNZIPPATH()
    {
        return GetPropDirect(OPENXMLDOC_UNZIPPATH);
    }
    
    public void setUNZIPPATH(IDVariant NewValue)
    {
        ChangePropDirect(OPENXMLDOC_UNZIPPATH,NewValue,false);
    }
    

      
    /**
     * File handler for the package; SetMainFrm builds a new instance on each accepted call, and
     * SetOtherPropByIndex can replace it through other-property index 1.
     */
    public FH FILEHANDLER = null;
 
    public static void ImdbInit(IMDBObj iMDB) 
    {
    }
    
	public OpenXMLDoc()
	{
	}
	
    public OpenXMLDoc(MyWebEntryPoint w, IMDBObj imdb)
    {
    	if (w != null)
    		SetMainFrm(w, imdb);
    }


    /**
     * Accepts the call when no entry point is set yet or when imdb is non-null and is either the
     * first one or has a larger DBSize than the current one; otherwise the call does nothing. For
     * example, a second call with the same IMDB is ignored.
     */
    public void SetMainFrm(Object mainfrm, Object imdb)
    {    
        boolean IMDBChanged = imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize()); 
    	if (MainFrm == null || IMDBChanged)
    	{
    	      // The entry point is kept from the first call; later accepted calls only update IMDB
    	      // and the handler.
    	      if (MainFrm == null)
  	    	  	MainFrm = (MyWebEntryPoint)mainfrm;
  	    	  IMDB = (IMDBObj)imdb;
    	      if (aVars == null)
    	      {
      	          // Property storage is allocated once and filled by MyMDOInit.Initialize; here
      	          // that gives 1 + 0 = 1 slot.
      	          aVars = new IDVariant[MAX_VARS + BASE_VARS];      	          
      	          MyMDOInit.Initialize(this);
    	      }
    	      // The handler gets the toolbox's own entry point and database object rather than
    	      // this document's.
    	      FILEHANDLER = new FH((MainFrm != null ? MainFrm.NESToolboxObject.MainFrm : null), (MainFrm != null ? MainFrm.NESToolboxObject.IMDB : null));
    	      DOMDObj MD = GetMD();
    	      // Pushes the entry point and database object into every collection; the metadata
    	      // declares zero collections, so nothing runs for this class.
    	      for (int i = 1; i <= MD.GetNumColl(); i++)
    	      {
    	          IDCollection c = GetCollByIndex(i);
    	          c.set_MainFrm(MainFrm);
    	          c.set_imdb(imdb);
    	      }
    	      FILEHANDLER.SetMainFrm(MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB);
    	      // The base class is updated last, after this class's own references and handler are
    	      // in place.
    	      super.SetMainFrm(mainfrm, imdb);
    	 
    	}
    }

    public Object GetMainFrm() 
    {
    	return MainFrm;
    }
    
    public IDDocHelper GetDocHelper()
    {
    	if (MainFrm != null) 
    		return MainFrm.DocHelper;
    	else
    	    return null;
    }

    public Object GetIMDB() 
    {
    	return IMDB;
    }

    public void RefreshUI()
    {
    	if (MainFrm != null) 
    		MainFrm.set_RefreshUI(true);
    }
    
    public LinkedList GetModifiedList()
    {
    	if (MainFrm != null) 
    		return MainFrm.DOModifiedList;
    	else
    		return null;
    }

    public HashMap GetSchemaCache() 
    {
    	if (MainFrm != null) 
    		return MainFrm.SchemaCache;
    	else
    		return null;
    }

    public IDConnection GetDBObj(boolean Open)
    {
    	return super.GetDBObj(Open);
    }
    
    
    private static DOMDObj MDOOpenXMLDoc;
    
    /**
     * Builds the metadata once and caches it in a static field; synchronization keeps two threads
     * from building it at the same time.
     */
    public synchronized static DOMDObj GetDOMD_OpenXMLDoc()
    {
    	if (MDOOpenXMLDoc != null)
    		return MDOOpenXMLDoc;
	    MDOOpenXMLDoc = new DOMDObj();
	
   	    //{{MDO_BEGIN}}
	    MDOOpenXMLDoc.ObjTag = "OpenXMLDoc";
	    MDOOpenXMLDoc.ObjGUID = "BC557364-B909-4921-8F46-CEABD55FA2C4";
	    MDOOpenXMLDoc.UIName = "Open XML Doc";
	    MDOOpenXMLDoc.Services = 0;
	    MDOOpenXMLDoc.BaseProps = 0;
	    MDOOpenXMLDoc.BaseOtherProps = 0;
	    MDOOpenXMLDoc.BaseColls = 0;
	    // One persistent property (UNZIPPATH) and one non-persistent property (FILEHANDLER), each
	    // at index 1 within its own list.
	    MDOOpenXMLDoc.SetNumProp(1);
	    MDOOpenXMLDoc.SetNumOtherProp(1);
	    DOMDProp MDP;
	    MDP = new DOMDProp();
	    MDOOpenXMLDoc.SetOtherProp(1, MDP);
	    MDP.Index = 1;
	    MDP.ObjTag = "FILEHANDLER";
	    MDP.Name = "FileHandler";
	    MDP.UIName = "File Handler";
	    MDP.GUID = "55671E08-D7EE-489E-AAD6-F8C8875C5418";
	    MDP.DataType = 13/* DT_OBJECT  */;
	    MDP.DataTypeName = "FH";
	    MDP.MaxLength = 10;
	    MDP.vScale = 0;
	    
	    MDP = new DOMDProp();
	    MDOOpenXMLDoc.SetProp(1, MDP);
	    MDP.Index = 1;
	    MDP.ObjTag = "UNZIPPATH";
	    MDP.Name = "UnzipPath";
	    MDP.UIName = "Unzip Path";
	    MDP.GUID = "F8F4BF7D-2A5C-427E-8E3B-3B6322A05353";
	    MDP.DataType = 5/* DT_TEXT  */;
	    MDP.MaxLength = 150;
	    MDP.vScale = 0;
	    MDOOpenXMLDoc.SetNumColl(0); 	
	    //{{MDO_END}}

	    return MDOOpenXMLDoc;
    }
    
    // Returns the MDO Information Object
    public DOMDObj GetMD() 
    {
	    // Uses the shared static metadata, and passes it to IOTConnector.InitMetadata with the
	    // entry point on every call.
	    DOMDObj md = GetDOMD_OpenXMLDoc();
	    IOTConnector.InitMetadata(GetMainFrm(), md);
	    return md;
    }

    // it always get the very own MetaData Object
    public DOMDObj GetMD(String ClassName) 
    {
        try
        {
            // Any exception is printed to standard error and turned into a null result.
            return MyMDOInit.GetMetaData(ClassName);
        }
        catch (Exception e)
        {
            System.err.println("[OpenXMLDoc.GetMD] Exception while computing MetaData: " + e);
            return null;
        }    	
    }

    public IDDocument CreateDocument(String ClassName)
    {
        try
        {
            IDDocument d = MyMDOInit.CreateDocument(ClassName);
            // The local factory is tried first, then the entry point; if both give null, calling
            // SetMainFrm on null throws, the catch prints it, and the method returns null.
            if (d == null && MainFrm != null)
                d = MainFrm.CreateDocument(ClassName);
            d.SetMainFrm(MainFrm, IMDB);
            return d;
        }
        catch (Exception e)
        {
            System.err.println("[OpenXMLDoc.CreateDocument] Exception while creating document: " + e);
            return null;
        }
    }


    public void InitDefaults()
    {
    	  super.InitDefaults();
    }
    
    
    /**
     * Defaults are set before MDOInit.Init runs on this document.
     */
    public void Init() throws Exception
    {
    	InitDefaults();
        MDOInit.Init(this);
    }
    
    
    public void SetPropByIndex(int Idx, IDVariant NewValue)
    {   
        // Index 1 goes through setUNZIPPATH, which calls ChangePropDirect with false; any other
        // index is handed to the base class.
        if (Idx == OPENXMLDOC_UNZIPPATH)
            setUNZIPPATH(NewValue);
        else
            super.SetPropByIndex(Idx, NewValue);
    }
    
	// Returns the value of the specified non-persistent property.
    public Object GetOtherPropByIndex(int Idx)
    {
        // Index 1 matches the FILEHANDLER entry in the metadata's other-property list.
        switch(Idx)
        {
        case 1:
            return FILEHANDLER;
        default:
            return super.GetOtherPropByIndex(Idx);
        }
    }

    
   // Sets value of the specified non-persistent property.
    public void SetOtherPropByIndex(int Idx,Object NewValue)
    {
        switch(Idx)
        {
        case 1:
           // The cast throws ClassCastException for a non-FH value; null is accepted and clears
           // the handler.
           FILEHANDLER = (FH)NewValue;
           break;
        default:
            break;
        }
        // The base class is informed for every index, including 1.
        super.SetOtherPropByIndex(Idx, NewValue);
	}
    
    
    
    public IDCollection GetCollByIndex(int Idx)
    {
    	return super.GetCollByIndex(Idx);
    }
    
    
    public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
    {
      // Place here SQL clauses expression that should go into sql TABLE clause
    }
    
    
    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment , IDCollection Coll, IDDocument DummyDoc)
    {
      // Merge SQL statement
      // Master document overloaded events, called to give master document chance to manage
      // some query chunks by itself. MDOs SQL statements are chunked in the following
      // array:
      // 0 - Table name/alias
      // 1 - Select
      // 2 - Where
      // 3 - Group By
      // 4 - Having
      // 5 - Order By
      // Any of them can be left blank in the SqlText array.
      // If used, SQL statement should be eventually merged and results placed in SQLStmt value...  

       String[] SqlText = new String[6];

       // Without a table name just call parent's GetValueSource    
       if(SqlText[0] == null)
         {
             super.GetValueSource(SQLStmt,ColAssignment,Coll, DummyDoc);
             return ;
         }

       // Merge
       StringBuffer SQL;
       SQL = new StringBuffer();
       for(int i = 0; i < 6; i++)
         {
             if(SqlText[i] != null)
               {
                   SQL.append(SqlText[i]);
                   if(i == 2)            // where clause
                     {
                         IDVariant AddWC = new IDVariant();
                         DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
                         if(AddWC.stringValue().length() > 0)
                           {
                               if(SqlText[i].length() == 0)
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
    
    
    public void InternalValidate(int Reason, IDVariant bError)	
    {
        MDOInit.InternalValidate(this, Reason, bError);
    }
 
    public String GetDBExpr(int PropIdx)
    {
        return "";
    }
    
    static public OpenXMLDoc CreateOpenXMLDoc()
    {
        return CreateOpenXMLDoc(null, null);
    }
    
    static public OpenXMLDoc CreateOpenXMLDoc(Object mainfrm, Object imdb)
    {
        return CreateOpenXMLDoc(mainfrm, imdb, null);
    }

    /**
     * With no ClassName the document is built directly. Otherwise mainfrmCF stands in for a null
     * mainfrm, and if both are null the method returns null.
     */
    static public OpenXMLDoc CreateOpenXMLDoc(Object mainfrm, Object imdb, Object mainfrmCF)
    {
        OpenXMLDoc newobj = null;
        if (ClassName == null)
            newobj = new OpenXMLDoc(((MyWebEntryPoint)mainfrm), (IMDBObj)imdb);
        else 
        {
            if (mainfrm == null)
                mainfrm = mainfrmCF;
            if (mainfrm != null)
            {
                IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
                // A name without a dot is created by the application itself. A dotted name such as
                // "Comp.MyDoc" splits at the last dot into component namespace "Comp" and document
                // name "MyDoc".
                if (ClassName.lastIndexOf('.') == -1)
                    newobj = (OpenXMLDoc)app.CreateDocument(ClassName);
                else
                {
                    String CompNameSpace= ClassName.substring(0, ClassName.lastIndexOf('.'));
                    WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if (cmp != null)
                        newobj = (OpenXMLDoc)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
                    else
                    {
                        // When the component is missing, a message and the class name are added to
                        // the application's DTT object, and null is returned.
                        app.getDTTObj().AddMsg(1, "", 191, "CreateOpenXMLDoc", "Can't find component " + CompNameSpace + " while handling OpenXMLDoc class factory");
                        app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
                    }
                    
                }
            }            
        }
        return newobj;
    }

    static public synchronized void SetClassName(String cn)
    {
        ClassName = cn;
    }
     
    /**
     * Changes the shared static metadata, so the new concept applies to every instance; the lock
     * on the property object covers the write.
     */
    public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
    {   
        DOMDObj MD = GetDOMD_OpenXMLDoc();
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());
        synchronized(MPR)        
        {
        	MPR.Concept = Concept.stringValue();
        }
    }     
    
    

    public WebForm Show(int OpenAs)
    {
        DOMDObj MD = GetMD();
        IDVariant ClassName = new IDVariant(MD.FormName);
        // OnShow may change the form name it receives; an empty name after the call means no form
        // is opened.
        OnShow(ClassName);
        if(ClassName.stringValue().length() > 0)
            return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
        else
            return null;
    }

    public static boolean IsMyInstance(Object obj)
    {
        return obj instanceof OpenXMLDoc;
    }

    public static String GetClassName(boolean FullName)
    {
        // With FullName true this gives "Openxml.OpenXMLDoc". With false, when
        // Glb.ClassWithPackage is true, the package prefix and its dot are removed, giving
        // "OpenXMLDoc".
        return FullName ? OpenXMLDoc.class.getName() : Glb.ClassWithPackage(OpenXMLDoc.class) ? OpenXMLDoc.class.getName().substring(OpenXMLDoc.class.getPackage().getName().length() + 1) : OpenXMLDoc.class.getName();
    }

     
/**
 * Builds the folder that holds the package's media files from the unzip path.
 */
public IDVariant getMediaPath()
{
	StringBuffer ExplainStr = new StringBuffer();
	int  TransCount = 0;
	int  ReturnStatus = 0;
	try
	{
	  mainblock:
	  {
	    TransCount = 0;
	    IDVariant v_SEPARATOR = null;
	
	    v_SEPARATOR = FH.getSeparator(MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB);
	    IDVariant v_MEDIAPATH = null;
	
	    // The parts are joined as unzip path + first-level folder name + separator + "media" +
	    // separator. getFirstLevelFolderName returns an empty string, so an unzip path of
	    // "/tmp/doc" with separator "/" gives "/tmp/doc/media/". The unzip path is set by
	    // loadStructure.
	    v_MEDIAPATH = IDL.Add(IDL.Add(IDL.Add(IDL.Add(this.getUNZIPPATH(), this.getFirstLevelFolderName()), v_SEPARATOR), new IDVariant("media")), v_SEPARATOR);
	    return v_MEDIAPATH;      }
	
	}
	catch(Exception _e)
	{
	  // On failure the error is reported and an empty IDVariant is returned instead of a path.
	  MainFrm.ErrObj.ProcError("OpenXMLDoc", "getMediaPath", _e);
	  return new IDVariant();
	}
}// end getMediaPath 


public IDVariant getFirstLevelFolderName()
{
	StringBuffer ExplainStr = new StringBuffer();
	int  TransCount = 0;
	int  ReturnStatus = 0;
	try
	{
	  mainblock:
	  {
	    TransCount = 0;
	    return new IDVariant("");      }
	
	}
	catch(Exception _e)
	{
	  MainFrm.ErrObj.ProcError("OpenXMLDoc", "getFirstLevelFolderName", _e);
	  return new IDVariant();
	}
}// end getFirstLevelFolderName 


public int compress()
{
	StringBuffer ExplainStr = new StringBuffer();
	int  TransCount = 0;
	int  ReturnStatus = 0;
	try
	{
	  mainblock:
	  {
	    TransCount = 0;
	    // Zips the folder named by UNZIPPATH; it returns 0 when no exception is thrown and -1
	    // after reporting one.
	    FILEHANDLER.ZipFolder(this.getUNZIPPATH());
	    TransCount = 0;
	    ReturnStatus = 0;      }
	
	}
	catch(Exception _e)
	{
	  MainFrm.ErrObj.ProcError("OpenXMLDoc", "compress", _e);
	  return -1;
	}
	return ReturnStatus;
}// end compress 


/**
 * Must run before getMediaPath, replacePictures and compress, because it sets the UNZIPPATH they
 * read.
 */
public int loadStructure()
{
	StringBuffer ExplainStr = new StringBuffer();
	int  TransCount = 0;
	int  ReturnStatus = 0;
	try
	{
	  mainblock:
	  {
	    TransCount = 0;
	    if (!FILEHANDLER.exists())
	    {
	       // The exception is caught by this method's own handler, so a missing file ends as a
	       // reported error and a return of -1.
	       throw new Exception(new IDVariant(200L).stringValue() + " - " + new IDVariant("File does't exist: impossible to extract"));
	    }
	
	    // The folder returned by unzip becomes the document's UNZIPPATH.
	    this.setUNZIPPATH(FILEHANDLER.unzip(new IDVariant("")));
	    TransCount = 0;
	    ReturnStatus = 0;      }
	
	}
	catch(Exception _e)
	{
	  MainFrm.ErrObj.ProcError("OpenXMLDoc", "loadStructure", _e);
	  return -1;
	}
	return ReturnStatus;
}// end loadStructure 

//! @param  XMLNode node
//! @param  IDMap replacements
//! @return Int

public int replaceStrings(XMLNode node, IDMap replacements)
{
	// Replaces the text of one XML node by exact lookup of its whole value in the map, returning 0
	// on success and -1 after a reported exception.
	StringBuffer ExplainStr = new StringBuffer();
	int  TransCount = 0;
	int  ReturnStatus = 0;
	try
	{
	  mainblock:
	  {
	    TransCount = 0;
	    IDVariant v_OLDVALUE = null;
	
	    v_OLDVALUE = new IDVariant(node.Value());
	    // The node is blanked before the lookup, so a value with no key in the map ends up as an
	    // empty string, not unchanged. For example, with the map {"X": "Y"}, a node holding "X"
	    // becomes "Y" and a node holding "Z" becomes "".
	    node.set_Value("");
	    if (replacements.ContainsKey(v_OLDVALUE))
	    {
	       node.set_Value(replacements.get_Value(v_OLDVALUE).stringValue());
	    }
	
	    TransCount = 0;
	    ReturnStatus = 0;      }
	
	}
	catch(Exception _e)
	{
	  MainFrm.ErrObj.ProcError("OpenXMLDoc", "replaceStrings", _e);
	  return -1;
	}
	return ReturnStatus;
}// end replaceStrings 

//! @param  IDMap replacements
//! @return Int

public int replacePictures(IDMap replacements)
{
	// Walks the map's keys as image file names inside the media folder, with each key's value as
	// the replacement image path.
	StringBuffer ExplainStr = new StringBuffer();
	int  TransCount = 0;
	int  ReturnStatus = 0;
	try
	{
	  mainblock:
	  {
	    TransCount = 0;
	    IDArray v_IMAGES = null;
	    IDVariant I;
	    
	    v_IMAGES = replacements.GetKeys();
	    IDVariant I_step = new IDVariant(1L);
	    IDVariant I_end = new IDVariant(v_IMAGES.Size());
	    // The counter is an IDVariant that goes from 0 up to the key count, not including it; an
	    // empty map runs no iterations.
	    for (I = new IDVariant(0,1); I.compareTo(I_end, true) < 0; I = IDL.Add(I, I_step))
	    {
	       IDVariant v_IMAGENAME = null;
	
	       v_IMAGENAME = v_IMAGES.get_Value(I);
	       // The name, the replacement path and the resolved path are each added to MainFrm.DTTObj
	       // before the file check.
	       MainFrm.DTTObj.Add(v_IMAGENAME.stringValue(), 999, 2);
	
	       IDVariant v_REPLACEIMAGE = null;
	
	       v_REPLACEIMAGE = replacements.get_Value(v_IMAGENAME);
	       MainFrm.DTTObj.Add(v_REPLACEIMAGE.stringValue(), 999, 2);
	
	       IDVariant v_ORIGINALPATH = null;
	
	       // getMediaPath is called again for each image, and its result ends with a separator, so
	       // the key is appended directly, as in "/tmp/doc/media/" + "image1.png".
	       v_ORIGINALPATH = IDL.Add(this.getMediaPath(), v_IMAGENAME);
	       MainFrm.DTTObj.Add(v_ORIGINALPATH.stringValue(), 999, 2);
	
	       // Images whose file is not found in the media folder are skipped without error.
	       if (VBFiles.FileExists(v_ORIGINALPATH))
	       {
	          MainFrm.DTTObj.Add("File exist", 999, 2);
	
	          // The existing file is deleted before Glb.CopyFile is called with the media path and
	          // the replacement path.
	          VBFiles.Kill(v_ORIGINALPATH);
	          Glb.CopyFile(v_ORIGINALPATH.stringValue(), v_REPLACEIMAGE.stringValue());
	       }
	
	    }
	
	    TransCount = 0;
	    ReturnStatus = 0;      }
	
	}
	catch(Exception _e)
	{
	  MainFrm.ErrObj.ProcError("OpenXMLDoc", "replacePictures", _e);
	  return -1;
	}
	return ReturnStatus;
}// end replacePictures 

//! @param  IDMap tags
//! @param  IDMap values
//! @return Int

public int replaceNumbers(IDMap tags, IDMap values)
{
	StringBuffer ExplainStr = new StringBuffer();
    int  ReturnStatus = 0;
	try
	{
      mainblock:
	  {
          
      }
    }
	catch(Exception _e)
	 { return -1; }
	return 0;
}// end replaceNumbers 


public int replaceDates(IDMap tags, IDMap values)
{
	StringBuffer ExplainStr = new StringBuffer();
	int  ReturnStatus = 0;
	try
	{
	  mainblock:
	  {
	  }
	
	}
	catch(Exception _e)
	  { return -1; }
	return 0;
}// end replaceDates 
    
}
