/*
 * Wraps an unpacked XLSX package so that placeholder tags in its cells can be filled in and cell
 * values can be read back. loadStructure loads the base structure first. It then parses the
 * shared-strings part into SHAREDSTRING and every file in the worksheets folder into WORKSHEETS,
 * keyed by file name. replaceCellValues and getCellValue both depend on that loaded state.
 * replaceCellValues finds bracketed tags among the shared strings, passes text tags to
 * replaceStrings, and hands numeric and date tags, keyed by shared-string position, to
 * replaceNumbers and replaceDates; those two rewrite the matching cells and save each sheet back
 * under the unzip path. The other members connect the object to the document framework through
 * lazily built static metadata, property access by index and a class factory.
 */
package Openxml;

import NESToolbox.DTH;
import NESToolbox.FH;
import NESToolbox.OSHandler;

import com.progamma.IDArray;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.XMLDoc;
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

public class XLSX extends OpenXMLDoc {

	
    /**
     * Set only once, by the first SetMainFrm call that finds it null. Later calls with a larger
     * database object replace IMDB but keep this value.
     */
    private	MyWebEntryPoint  MainFrm   ;
    private IMDBObj            IMDB       ;
    /**
     * Concrete class name used by the CreateXLSX factory. While it is null the factory builds a
     * plain XLSX directly; otherwise it resolves the name through the application.
     */
    private static		String	        ClassName = null          ;
    /**
     * MAX_VARS plus BASE_VARS sets the length of aVars, which SetMainFrm allocates the first time
     * it runs. With these values the array has one slot.
     */
    public  static		int	        MAX_VARS  = 0                          ;
    public  static		int	        BASE_VARS  = 1                          ;
    public  static		int	        BASE_COLLS  = 0                            ;


/*  Attributes */
	private		IDVariant	    README             = new IDVariant(0, 1)                               ;
    /**
     * Parsed shared-strings part. loadStructure fills it, getSharedString reads it by position,
     * and replaceCellValues edits it and saves it back to disk.
     */
    public      XMLDoc              SHAREDSTRING       = new XMLDoc()                ;
    /**
     * Parsed worksheet documents keyed by file name as returned by the directory listing.
     * getCellNode looks sheets up with keys of the form "sheet" + index + ".xml".
     */
    public      IDMap	            WORKSHEETS         = new IDMap()                 ;

 /**
  * Metadata shared by every instance. GetDOMD_XLSX builds it on first use and returns the same
  * object afterwards.
  */
 private static DOMDObj MDOXLSX;	
public static void ImdbInit(IMDBObj IMDB) {
}

public XLSX() {	
}

public XLSX(MyWebEntryPoint w, IMDBObj imdb) {
  if (w != null) SetMainFrm(w, imdb);
}

 /**
  * Rebinds the object when it has no main frame yet, or when the given database object reports a
  * larger DBSize than the current one. Any other call does nothing, so repeated calls with the
  * same pair are cheap.
  */
 public void SetMainFrm(Object mainfrm, Object imdb) {
  boolean	                     IMDBChanged ;
  IDCollection                       c           ;
  int                                i           ;
  DOMDObj                           MD          ;

  // A null imdb never counts as a change. A first non-null imdb always counts, because there is
  // nothing to compare it against.
  IMDBChanged = (imdb != null) &&
                ( (IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize()) );
  if ( (MainFrm == null) || IMDBChanged ) {
    if (MainFrm == null) {
      MainFrm = (MyWebEntryPoint)mainfrm;
    }
    IMDB   = (IMDBObj)imdb  ;
    // aVars and the MyMDOInit initialization happen only once per instance. Later rebinds skip
    // them so stored values are kept.
    if (aVars == null) {
      aVars = new com.progamma.IDVariant[MAX_VARS + BASE_VARS];
      MyMDOInit.Initialize(this);
    }
  // Modifica di tutti i collection associati all'oggetto
    MD = GetMD();
    // The bound comes from the metadata, and GetDOMD_XLSX declares zero collections, so with the
    // current metadata this loop has no iterations.
    for ( i = 1; i <= MD.GetNumColl(); i++ ) {
      c = GetCollByIndex(i)    ;
      c.set_MainFrm(MainFrm);
      c.set_imdb(imdb)      ;
    }
    // The superclass is rebound last, after this class has stored its own references.
    super.SetMainFrm(mainfrm, imdb);
  }
} // SetMainFrm

public Object GetMainFrm()
{
  return MainFrm;
}

public IDDocHelper GetDocHelper()
{
  return (MainFrm != null) ? MainFrm.DocHelper : null;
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
  return (MainFrm != null) ? MainFrm.DOModifiedList : null;
}

public HashMap GetSchemaCache()
{
  return (MainFrm != null) ? MainFrm.SchemaCache : null;
}

public IDConnection GetDBObj(boolean Open) {

  return super.GetDBObj(Open);
}

/**
 * Synchronized so that concurrent first calls build the shared metadata only once. Every later
 * call returns the cached object.
 */
public static synchronized DOMDObj GetDOMD_XLSX() {
  DOMDProp MDP;
  if (MDOXLSX != null ) return MDOXLSX;

  MDOXLSX = new DOMDObj();
  MDOXLSX.ObjTag = "XLSX"  ; 
  MDOXLSX.ObjGUID = "C2C8E8B2-5587-4D33-8BA5-4370A36CC71C"  ;  
  MDOXLSX.UIName = "XLSX" ;
  MDOXLSX.Services =  0;
  MDOXLSX.BaseProps   = 1  ;
  MDOXLSX.BaseOtherProps   = 1;
  MDOXLSX.BaseColls   = 0  ;
  // The base metadata comes from the OpenXMLDoc class. If that lookup throws, the exception is
  // discarded and BaseMD stays unset.
  try { MDOXLSX.BaseMD = MyMDOInit.GetMetaData("OpenXMLDoc"); } catch(Exception e) { };
    
  MDOXLSX.SetNumProp    ( 0                     );
  // Three extra properties are declared. Their Index values 2, 3 and 4 must match the cases in
  // GetOtherPropByIndex and SetOtherPropByIndex.
  MDOXLSX.SetNumOtherProp ( 3                     );

  MDP = new DOMDProp();
  MDOXLSX.SetOtherProp  ( 1 , MDP               )                ; 
  MDP.Index     = 2             ;
  MDP.ObjTag    = "README"            ;
  MDP.Name      = "README"              ;
  MDP.UIName    = "README"            ;
  MDP.Description   = "this xlsx class seems made for Contoso Hub specifically and it is not enough generic, the replace code in fact uses the logics used in the app, may be it is the only way but it seems non ok and improvable" ;
  MDP.GUID      = "E6186409-558F-4D2F-AF09-EC25EE0B7011"     ;
  MDP.DataType    = 1                    ;
  MDP.MaxLength   = 9                  ;
  MDP.vScale    = 0                    ;
  MDP.Private   = true                  ;

  MDP = new DOMDProp();
  MDOXLSX.SetOtherProp  ( 2 , MDP               )                ; 
  MDP.Index     = 3             ;
  MDP.ObjTag    = "SHAREDSTRING"            ;
  MDP.Name      = "SharedStrings"              ;
  MDP.UIName    = "Shared Strings"            ;
  MDP.GUID      = "FD6F7188-C4EB-49AB-A3F7-E135000149C1"     ;
  // Both object-valued properties use data type 13, and DataTypeName gives the concrete class:
  // XMLDoc here and IDMap for Worksheets.
  MDP.DataType    = 13                    ;
  MDP.DataTypeName = "XMLDoc"             ;
  MDP.MaxLength   = 10                  ;
  MDP.vScale    = 0                    ;

  MDP = new DOMDProp();
  MDOXLSX.SetOtherProp  ( 3 , MDP               )                ; 
  MDP.Index     = 4             ;
  MDP.ObjTag    = "WORKSHEETS"            ;
  MDP.Name      = "Worksheets"              ;
  MDP.UIName    = "Worksheets"            ;
  MDP.GUID      = "CBA67B74-C5A2-42DF-A79D-2E4BD89C4909"     ;
  MDP.DataType    = 13                    ;
  MDP.DataTypeName = "IDMap"              ;
  MDP.MaxLength   = 10                  ;
  MDP.vScale    = 0                    ;

  MDOXLSX.SetNumColl    ( 0                     );
  return MDOXLSX;
}

 /**
  * Each call returns the shared static metadata after IOTConnector.InitMetadata has been applied
  * to it for the current main frame.
  */
 public DOMDObj GetMD() {
DOMDObj md= GetDOMD_XLSX();
  IOTConnector.InitMetadata(GetMainFrm(),md);
      return md;
  }

 /**
  * Returns metadata for another class name, or null after printing the exception if the lookup
  * fails.
  */
 public DOMDObj GetMD(String ClassName) {

DOMDObj rv;
    try { 
      rv = MyMDOInit.GetMetaData(ClassName);
    } 
    catch (Exception e) { 
      System.err.println("[XLSX.GetMD] Exception while computing MetaData: " + e);
      rv = null;
    };
    
    return rv;
  }

/**
 * Tries MyMDOInit first and falls back to the main frame only when that returns null. The new
 * document is bound to this object's frame and database. If either step fails, the exception is
 * printed and null is returned.
 */
public IDDocument CreateDocument(String ClassName)
 {
IDDocument d = null;
  try { 
    d =  MyMDOInit.CreateDocument(ClassName);
    if (d==null&&MainFrm!=null) d = MainFrm.CreateDocument(ClassName);
    d.SetMainFrm(
MainFrm,
IMDB);
} 
catch (Exception e) { 
  System.err.println("[XLSX.CreateDocument] Exception while creating document: " + e);
  d = null;
}
  return d;
 }
public void InitDefaults() {

  super.InitDefaults();
}
public void Init() throws Exception {

  InitDefaults();
  // Defaults are applied before MDOInit.Init, so that init step sees the default values.
  com.progamma.doc.MDOInit.Init(this);
}

 public void SetPropByIndex(int Idx, IDVariant NewValue) {

  super.SetPropByIndex(Idx,NewValue)              ;
}
 /**
  * Indices 2 to 4 map to the extra properties declared in GetDOMD_XLSX. Any other index is passed
  * to the superclass.
  */
 public Object GetOtherPropByIndex(int Idx) {

  switch ( Idx ) {  
    case 2 : return README;
    case 3 : return SHAREDSTRING;
    case 4 : return WORKSHEETS;
  }
  return super.GetOtherPropByIndex(Idx);
} 
 public void SetOtherPropByIndex(int Idx, Object NewValue) {

  switch ( Idx ) {  
    // README takes a new IDVariant built from the passed one instead of keeping the caller's
    // object. The other two properties store the reference as given.
    case 2 : README = new com.progamma.IDVariant((com.progamma.IDVariant)NewValue) ;  break;
    case 3 : SHAREDSTRING = (XMLDoc)NewValue ;  break;
    case 4 : WORKSHEETS = (IDMap)NewValue ;  break;
  }
  // The superclass is called for every index, including the three handled above.
  super.SetOtherPropByIndex(Idx,NewValue)                  ;
}

public IDCollection GetCollByIndex(int Idx)  {

  return super.GetCollByIndex(Idx);
}
public void GetMasterQuery(String[] SqlText,IDVariant MasterTableAlias,LinkedList ColAssignment)  {

  super.GetMasterQuery(SqlText,MasterTableAlias,ColAssignment)      ;
}
public void GetValueSource(IDVariant SQLStmt,LinkedList ColAssignment,com.progamma.doc.IDCollection Coll,com.progamma.doc.IDDocument DummyDoc)  {

  String[]       SqlText = new String[6];
  StringBuffer   SQL	 ;
  int		     i ;

  if ( SqlText[0] == null )
    super.GetValueSource(SQLStmt,ColAssignment,Coll,DummyDoc);
  else {
    SQL = new StringBuffer();
    for (i=0; i<6; i++) {
      if ( SqlText[i] == null ) continue;
      SQL.append   (SqlText[i]);
      if ( i == 2 ) {
  // Add SQL statement filtering
  IDVariant                   AddWC       ;
	AddWC =  new IDVariant()                ;
  DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),new IDVariant(2L),AddWC);
  if ( AddWC.stringValue().length() > 0 ) {
    if ( SqlText[i].length() == 0 ) SQL.append   (" where ");
    else SQL.append   (" and ");
    SQL.append   (AddWC);
  }
      }
    }
    SQLStmt.set(new IDVariant(SQL.toString()));
  }
}

      public void InternalValidate(int Reason,IDVariant bError) {
         MDOInit.InternalValidate(this,Reason,bError);
      }


 public  String GetDBExpr(int PropIdx)
  {
      String DBExpr;
    DBExpr = super.GetDBExpr(PropIdx); 
      return DBExpr;
  }

public static XLSX CreateXLSX() {
  return CreateXLSX(null,null);
}

/**
 * Shorthand for the three-argument factory with no fallback frame.
 */
public static XLSX CreateXLSX(Object mainfrm, Object imdb) {
  return CreateXLSX(mainfrm,imdb,null);
}

/**
 * Class factory. When ClassName is set, the object comes from the application's document creation
 * instead of the constructor. If no main frame is available, including the fallback mainfrmCF, the
 * result is null.
 */
public static XLSX CreateXLSX(Object mainfrm, Object imdb, Object mainfrmCF) {

  XLSX newobj;
  WebEntryPoint                                      Cmp                 ;
  String                                  CompNameSpace       ;
  IWebEntryPoint                                      app                 ;
  newobj = null;
  if ( ClassName == null ) newobj = new XLSX((MyWebEntryPoint)mainfrm,(IMDBObj)imdb);
  else {
    if ( mainfrm == null ) mainfrm = mainfrmCF;
    if ( mainfrm != null ) {
  app =  ( (IWebEntryPoint)mainfrm).GetApplication();
  if ( ClassName.lastIndexOf('.') == -1 ) 
    newobj = (XLSX)app.CreateDocument(ClassName);
  else {
    // A dotted name is split at its last dot. For example, "Pkg.MyXlsx" gives component namespace
    // "Pkg" and document name "MyXlsx".
    CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
    Cmp = app.GetCompFromNameSpace(CompNameSpace);
    if ( Cmp != null ) 
	    newobj = (XLSX)Cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
    else {
	    // When the component cannot be found, the error and the class name are reported to the
	    // application's message object, and null is returned.
	    app.getDTTObj().AddMsg(1,"",191,"CreateXLSX","Can't find component " + CompNameSpace + " while handling XLSX class factory")                ;
      app.getDTTObj().AddParameter("","","ClassName",ClassName)                ; 
    }
  } 
    }
  } 
  return newobj;
}
 public synchronized static void SetClassName(String cn)  {

  ClassName = cn;
}
 /**
  * Changes the Concept of a property in the static metadata, so the change affects every instance.
  * The lock on the property object serializes writers to it.
  */
 public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {

 DOMDObj                            MD                  ;
 DOMDProp                          MPR                 ;
  MD = GetDOMD_XLSX();
  MPR = MD.GetProp(PropIdx.intValue())                       ;
  synchronized(MPR) {
   MPR.Concept = Concept.stringValue()                      ;
   
  }
}
 /**
  * Opens the form named in the metadata. OnShow receives the name and can change or clear it, and
  * an empty name means no form is opened and null is returned.
  */
 public WebForm Show(int OpenAs) {

  IDVariant                               ClassName           ;
DOMDObj                              MD                  ;
WebForm                                       frm                 ;
  frm = null;
  MD = GetMD();
  ClassName = new IDVariant(MD.FormName);
  OnShow(ClassName);
  if ( ClassName.stringValue().length() > 0 )
          frm = WebForm.NewInstance((WebEntryPoint)GetMainFrm(),(IMDBObj)GetIMDB(),ClassName.stringValue(),OpenAs,this);
  return frm;
}
public static boolean IsMyInstance(Object obj)  {

  return (obj instanceof XLSX);
}
/**
 * With FullName false and Glb.ClassWithPackage true, the package prefix and its dot are removed,
 * so "Openxml.XLSX" becomes "XLSX".
 */
public static String GetClassName(boolean FullName)  {

  if ( FullName )
    return (XLSX.class.getName());
  else if ( Glb.ClassWithPackage(XLSX.class) )
    return (XLSX.class.getName().substring(XLSX.class.getPackage().getName().length()+1));
  else return (XLSX.class.getName());
}




   /**
    * Builds an instance bound to the given frame and attaches a file handler for path. MainFrm
    * must be non-null, because it is dereferenced here and again in the error handler. Any failure
    * is reported through ErrObj and yields null.
    */
   public static   XLSX Create(IDVariant path,MyWebEntryPoint MainFrm,IMDBObj IMDB) {
  
  // <B>*** Attributes ***
    StringBuffer  errMess               = new StringBuffer()                ;
    int           TransCount                                  ;
    int           ReturnStatus                                  ;
    XLSX       v_XLSX      ;
  // <B>*** Body ***


    TransCount    = 0;
    ReturnStatus  = 0;
     try {
      TransCount    = 0;
      // *** Local Attributes ***
          v_XLSX  = null;
      
        v_XLSX = new XLSX(MainFrm,IMDB);
        // The file handler is created against the NESToolboxObject's own frame and database, not
        // the ones passed in, with an empty string as the second argument.
        v_XLSX.FILEHANDLER = FH.Create(path, new IDVariant(""),MainFrm.NESToolboxObject.MainFrm,MainFrm.NESToolboxObject.IMDB );
        return v_XLSX;
    
    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("XLSX","Create",_e);
      return null; 
    } // try
  } // Create
   /**
    * Returns 0 on success and -1 on any failure. It must run before replaceCellValues, which
    * throws when WORKSHEETS is empty, and before getCellValue or getSharedString, which read the
    * parsed parts.
    */
   public   int loadStructure( ){
  
  // <B>*** Attributes ***
    StringBuffer  errMess               = new StringBuffer()                ;
    int           TransCount                                  ;
    int           ReturnStatus                                  ;
  // <B>*** Body ***


    TransCount    = 0;
    ReturnStatus  = 0;
     try {
      TransCount    = 0;
        
        
        // The superclass step runs first. The two loads below read files under getUNZIPPATH, and a
        // non-zero result from the superclass stops the method before either load.
        if (super.loadStructure() != 0) return -1;
        
        // Shared strings are loaded before the worksheets. A failure here reaches the catch block,
        // so no worksheet is loaded.
        SHAREDSTRING.Load(getSharedStringsPath().stringValue(), 0);
         
        return loadWorksheets();
    
    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("XLSX","loadStructure",_e);
      return -1; 
    } // try
  } // loadStructure
   /**
    * Parses every entry of the worksheets folder into WORKSHEETS, keyed by the bare file name.
    * Entries whose names are already present are overwritten.
    */
   private   int loadWorksheets( ){
  
  // <B>*** Attributes ***
    StringBuffer  errMess               = new StringBuffer()                ;
    int           TransCount                                  ;
    int           ReturnStatus                                  ;
  // <B>*** Body ***


    TransCount    = 0;
    ReturnStatus  = 0;
     try {
      TransCount    = 0;
      // *** Local Attributes ***
          IDVariant v_FILENAME  = new IDVariant(0, 5);
          IDVariant v_OS = null;
          IDVariant v_XMLPATH = null;
          XMLDoc  v_XMLD = null;
      
       
          v_OS =  OSHandler.getOS(MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB   );
          // The folder separator is chosen by the reported OS: backslashes only for "windows",
          // forward slashes for anything else.
          if (    v_OS.equals(new IDVariant("windows"), true   ) ) {
             v_XMLPATH = new IDVariant("xl\\worksheets\\");
          
          }
          else {
             v_XMLPATH = new IDVariant("xl/worksheets/");
          
          }
       
          // The first Dir call takes the folder path and returns the first entry. Each later call
          // with no argument returns the next entry.
          v_FILENAME = MainFrm.VBFile.Dir(IDL.Add(super.getUNZIPPATH(), v_XMLPATH   ) );
          // The loop ends when Dir returns an empty string.
          while( v_FILENAME.compareTo(new IDVariant(""), true   ) != 0 ) {
              
              // A new XMLDoc is created for each file, so each map entry holds its own parsed
              // document.
              v_XMLD = new XMLDoc();
              v_XMLD.Load(IDL.Add(IDL.Add(super.getUNZIPPATH(), v_XMLPATH   ), v_FILENAME   ).stringValue(), 0);
              
              this.WORKSHEETS.set_Object(v_FILENAME, v_XMLD);
              v_FILENAME = MainFrm.VBFile.Dir();
          
          } // end while
        return 0;
    
    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("XLSX","loadWorksheets",_e);
      return -1; 
    } // try
  } // loadWorksheets
   /**
    * Writes numeric values into cells that refer to tagged shared strings. tags maps a
    * shared-string position, as text, to the tag text, and values maps the tag text to the
    * replacement. For example, with tags "4" -> "[#1502]", a cell with t="s" and value 4 gets
    * values["[#1502]"] as its text and t="n". Returns 0, or -1 after the error is reported.
    */
   public   int replaceNumbers(IDMap tags,IDMap values ){
  
  // <B>*** Attributes ***
    StringBuffer  errMess               = new StringBuffer()                ;
    int           TransCount                                  ;
    int           ReturnStatus                                  ;
  // <B>*** Body ***


    TransCount    = 0;
    ReturnStatus  = 0;
     try {
      TransCount    = 0;
      // *** Local Attributes ***
          IDVariant v_NUMBEROFWORKSHEETS = null;
          IDArray v_SHEETNAMES = null;
          IDVariant v_SHEETNAME = null;
          XMLDoc  v_XMLD = null;
          XMLNode v_WORKSHEETNODE = null;
          XMLNode v_SHEETDATANODE = null;
          XMLNode v_ROW = null;
          XMLNode v_CELL = null;
          XMLNode v_CELLCONTENT = null;
          XMLNode v_VALUENODE = null;
          XMLNode v_INNERTEXT = null;
          IDVariant v_OS = null;
          IDVariant v_RELATIVEPATH = null;
          IDVariant I = new IDVariant();
      
          v_NUMBEROFWORKSHEETS = new IDVariant(this.WORKSHEETS.Size());
          // Keys are read once and walked by position from 0 up to Size minus 1.
          v_SHEETNAMES = this.WORKSHEETS.GetKeys();
          //procediamo rimpiazzando i tag con i valori numerici all'interno dei fogli
          for (I=new IDVariant(0,1); I.compareTo(v_NUMBEROFWORKSHEETS,true)<0;I=IDL.Add( I,new IDVariant(1L))) {
              
              v_SHEETNAME = v_SHEETNAMES.get_Value(I);
              
              v_XMLD = (XMLDoc)this.WORKSHEETS.get_Object(v_SHEETNAME);
              v_WORKSHEETNODE = v_XMLD.GetRootNode();
              
              v_SHEETDATANODE = null;
              // Walks the root's children until it reaches the one named sheetData; the rows are
              // its children.
              while (v_WORKSHEETNODE.HasNextNode()) {
                  v_SHEETDATANODE = v_WORKSHEETNODE.GetNextNode();
                  if ( new IDVariant(v_SHEETDATANODE.Name()).equals(new IDVariant("sheetData"), true) ) {
                      break;
                  }
              } 
              //<sheetData>
              // </sheetData>
              while (v_SHEETDATANODE.HasNextNode()) {
                  v_ROW = v_SHEETDATANODE.GetNextNode();
                  //<row r="3" x14ac:dyDescent="0.2">
                  // </row>
                  while (v_ROW.HasNextNode()) {
                      // Only the first child of each cell is inspected: a formula, a value, or an
                      // error for anything else.
                      v_CELL = v_ROW.GetNextNode();
                      //<c r="A3">
                      // </c>
                      if ( v_CELL.HasNextNode() ) {
                          v_CELLCONTENT = v_CELL.GetNextNode();
                          // Logs the name of the first child for every cell visited.
                          MainFrm.DTTObj.Add(new IDVariant(v_CELLCONTENT.Name()).stringValue(), 999, 2);
                          // The do/while(false) block acts as a switch: each case ends with break,
                          // and reaching the end means no case matched.
                          do { 
                              if ( new IDVariant(v_CELLCONTENT.Name()).equals(new IDVariant("f")) ) {
                                  //<f>IF('Report DMAIC'!P21&lt;0.5,"s","u")</f>
                                  v_CELL.SetAttribute("t", "n");
                                  if ( v_CELL.HasNextNode() ) {
                                      v_VALUENODE = v_CELL.GetNextNode();
                                  
                                      MainFrm.DTTObj.Add(new IDVariant(v_VALUENODE.toString()).stringValue(), 999, 2);
                                      if ( new IDVariant(v_VALUENODE.Name()).equals(new IDVariant("v"), true) ) {
                                          v_CELL.RemoveNode(v_VALUENODE);
                                      }
                                  }
                               break;  }  //  end case f
                              // A value element is replaced only when the cell has type s and its
                              // text, which is a shared-string position, is a key in tags. Other
                              // value cells pass through unchanged.
                              if ( new IDVariant(v_CELLCONTENT.Name()).equals(new IDVariant("v"))) {
                                  //<v>[#1502]</v>
                                  if ( new IDVariant(v_CELL.GetAttribute("t")).equals(new IDVariant("s")) && tags.ContainsKey(new IDVariant(v_CELLCONTENT.Value())) ) {
                                      // The text node under the v element receives the looked-up
                                      // value, replacing the shared-string position.
                                      v_INNERTEXT = v_CELLCONTENT.GetNextNode();
                                      v_INNERTEXT.set_Value(values.get_Value(tags.get_Value(new IDVariant(v_CELLCONTENT.Value()))).stringValue());
                                      MainFrm.DTTObj.Add(IDL.FormatMessage(new IDVariant("|1 replaced with |2 |3"), new IDVariant(v_CELLCONTENT.Value()), tags.get_Value(new IDVariant(v_CELLCONTENT.Value())), new IDVariant(v_INNERTEXT.Value())).stringValue(), 999, 2);
                                  
                                      // Setting t to n makes the cell's value a literal number
                                      // instead of a shared-string position. It also keeps
                                      // replaceDates, which requires t="s", from matching this
                                      // cell again.
                                      v_CELL.SetAttribute("t", "n");
                                  
                                  } //tag presente
                               break;  }  //  end case v
                                  MainFrm.NESToolboxObject.DTTObj.Add(new IDVariant(v_CELLCONTENT.Name()).stringValue(), 999, 2);
                                      // Any first child other than f or v aborts the whole pass.
                                      // Sheets saved before this one stay rewritten, and later
                                      // ones are not processed.
                                      throw new Exception(new IDVariant(200L).stringValue() + " - " + new IDVariant("Unexpected cell content"));
                                       //   end default
                               
                           } while ( 0 == 1 ); //end switch
                      }
                  }
              }
              // End sheetdata
              v_OS =  OSHandler.getOS(MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB   );
              // Here only "linux" selects forward slashes, and every other OS value selects
              // backslashes.
              if (    v_OS.equals(new IDVariant("linux"), true   ) ) {
                 v_RELATIVEPATH = new IDVariant("xl/worksheets/");
              
              }
              else {
                 v_RELATIVEPATH = new IDVariant("xl\\worksheets\\");
              
              }
              // Each sheet is saved right after it is processed, under its original file name in
              // the worksheets folder.
              v_XMLD.Save(IDL.Add(IDL.Add(super.getUNZIPPATH(), v_RELATIVEPATH   ), v_SHEETNAME   ).stringValue(), 0);
          }
          // end for worksheets
        return 0;
    
    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("XLSX","replaceNumbers",_e);
      return -1; 
    } // try
  } // replaceNumbers
   /**
    * Same walk as replaceNumbers, but each matching cell gets DTH.daysFrom1900 of the mapped
    * value, written as text, and t becomes n. Cells without a matching value child are skipped,
    * and this pass raises no error for unknown content.
    */
   public   int replaceDates(IDMap tags,IDMap values ){
  
  // <B>*** Attributes ***
    StringBuffer  errMess               = new StringBuffer()                ;
    int           TransCount                                  ;
    int           ReturnStatus                                  ;
  // <B>*** Body ***


    TransCount    = 0;
    ReturnStatus  = 0;
     try {
      TransCount    = 0;
      // *** Local Attributes ***
          IDVariant v_NUMBEROFWORKSHEETS = null;
          IDArray v_SHEETNAMES = null;
          IDVariant v_SHEETNAME = null;
          XMLDoc  v_XMLD = null;
          XMLNode v_WORKSHEETNODE = null;
          XMLNode v_SHEETDATANODE = null;
          XMLNode v_ROW = null;
          XMLNode v_CELL = null;
          XMLNode v_CELLCONTENT = null;
          XMLNode v_INNERTEXT = null;
          IDVariant v_DAYSFROM1900 = null;
          IDVariant v_OS = null;
          IDVariant v_RELATIVEPATH = null;
          IDVariant I = new IDVariant();
      
          v_NUMBEROFWORKSHEETS = new IDVariant(this.WORKSHEETS.Size());
          v_SHEETNAMES = this.WORKSHEETS.GetKeys();
          //procediamo rimpiazzando i tag con i valori numerici all'interno dei fogli
          for (I=new IDVariant(0,1); I.compareTo(v_NUMBEROFWORKSHEETS,true)<0;I=IDL.Add( I,new IDVariant(1L))) {
              
              v_SHEETNAME = v_SHEETNAMES.get_Value(I);
              
              v_XMLD = (XMLDoc)this.WORKSHEETS.get_Object(v_SHEETNAME);
              v_WORKSHEETNODE = v_XMLD.GetRootNode();
              
              v_SHEETDATANODE = null;
              while (v_WORKSHEETNODE.HasNextNode()) {
                  v_SHEETDATANODE = v_WORKSHEETNODE.GetNextNode();
                  if ( new IDVariant(v_SHEETDATANODE.Name()).equals(new IDVariant("sheetData"), true) ) {
                      break;
                  }
              } 
              //<sheetData>
              // </sheetData>
              while (v_SHEETDATANODE.HasNextNode()) {
                  v_ROW = v_SHEETDATANODE.GetNextNode();
                  //<row r="3" x14ac:dyDescent="0.2">
                  // </row>
                  while (v_ROW.HasNextNode()) {
                      v_CELL = v_ROW.GetNextNode();
                      //<c r="A3">
                      // </c>
                      if ( v_CELL.HasNextNode() ) {
                          v_CELLCONTENT = v_CELL.GetNextNode();
                          do { 
                              // All three conditions must hold: the first child is v, the cell has
                              // type s, and its position is one of the collected date tags.
                              if ( new IDVariant(v_CELLCONTENT.Name()).equals(new IDVariant("v"))
          && new IDVariant(v_CELL.GetAttribute("t")).equals(new IDVariant("s"))
          && tags.ContainsKey(new IDVariant(v_CELLCONTENT.Value())  ) ) {
                                  //<v>[#1502]</v>
                                  v_INNERTEXT = v_CELLCONTENT.GetNextNode();
                                  // The date value is looked up in two steps, position to tag text
                                  // and then tag text to value, just as in replaceNumbers.
                                  v_DAYSFROM1900 = DTH.daysFrom1900(values.get_Value(tags.get_Value(new IDVariant(v_CELLCONTENT.Value()))), MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB   );
                                  v_INNERTEXT.set_Value(IDL.ToString(v_DAYSFROM1900).stringValue());
                                  v_CELL.SetAttribute("t", "n");
                              
                              }
                               break;  //  end case v
                               
                           } while ( 0 == 1 ); //end switch
                      }
                  }
              }
              // End sheetdata
              v_OS =  OSHandler.getOS(MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB   );
              if (    v_OS.equals(new IDVariant("linux"), true   ) ) {
                 v_RELATIVEPATH = new IDVariant("xl/worksheets/");
              
              }
              else {
                 v_RELATIVEPATH = new IDVariant("xl\\worksheets\\");
              
              }
              // Each sheet is saved again here, even when none of its cells matched.
              v_XMLD.Save(IDL.Add(IDL.Add(super.getUNZIPPATH(), v_RELATIVEPATH   ), v_SHEETNAME   ).stringValue(), 0);
          }
          // end for worksheets
        return 0;
    
    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("XLSX","replaceDates",_e);
      return -1; 
    } // try
  } // replaceDates
  /**
  	 * IDVariant  getFirstLevelFolderName()  Method.
  	 *  Metodo su XLSX.getFirstLevelFolderName
  	 */
   public   IDVariant getFirstLevelFolderName( ){
  
  // <B>*** Attributes ***
    StringBuffer  errMess               = new StringBuffer()                ;
    int           TransCount                                  ;
    int           ReturnStatus                                  ;
  // <B>*** Body ***


    TransCount    = 0;
    ReturnStatus  = 0;
     try {
      TransCount    = 0;
        
        
        // A fixed folder name. getSharedStringsPath joins it with the unzip path.
        return new IDVariant("xl");
    
    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("XLSX","getFirstLevelFolderName",_e);
      return new IDVariant(); 
    } // try
  } // getFirstLevelFolderName
  /**
  	 * IDVariant  getSharedStringsPath()  Method.
  	 *  Metodo su XLSX.getSharedStringsPath
  	 */
   private   IDVariant getSharedStringsPath( ){
  
  // <B>*** Attributes ***
    StringBuffer  errMess               = new StringBuffer()                ;
    int           TransCount                                  ;
    int           ReturnStatus                                  ;
  // <B>*** Body ***


    TransCount    = 0;
    ReturnStatus  = 0;
     try {
      TransCount    = 0;
      // *** Local Attributes ***
          IDVariant v_SEPARATOR = null;
          IDVariant v_SHAREDSTRINGSPATH = null;
      
        v_SEPARATOR = FH.getSeparator(MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB);
        // Nothing is inserted between the unzip path and "xl", so the unzip path has to end with a
        // separator already. The rest of the path uses the separator from FH.getSeparator.
        v_SHAREDSTRINGSPATH = IDL.Add(IDL.Add(IDL.Add(super.getUNZIPPATH(), this.getFirstLevelFolderName()   ), v_SEPARATOR   ), new IDVariant("sharedStrings.xml")   );
        return v_SHAREDSTRINGSPATH;
    
    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("XLSX","getSharedStringsPath",_e);
      return new IDVariant(); 
    } // try
  } // getSharedStringsPath
   /**
    * Returns the root child named sheetData. If no child has that name, the result is the last
    * child visited, or null when the root has no children.
    */
   private   XMLNode getSheetDataNode(XMLDoc sheet ){
  
  // <B>*** Attributes ***
    StringBuffer  errMess               = new StringBuffer()                ;
    int           TransCount                                  ;
    int           ReturnStatus                                  ;
  // <B>*** Body ***


    TransCount    = 0;
    ReturnStatus  = 0;
     try {
      TransCount    = 0;
      // *** Local Attributes ***
          XMLNode v_WORKSHEETNODE = null;
          XMLNode v_SHEETDATANODE = null;
      
        v_WORKSHEETNODE = sheet.GetRootNode();
        v_SHEETDATANODE = null;
        while (    v_WORKSHEETNODE.HasNextNode(   )    ) {
            v_SHEETDATANODE = v_WORKSHEETNODE.GetNextNode();
            if ( new IDVariant(v_SHEETDATANODE.Name()).equals(new IDVariant("sheetData"), true)   ) {
                break;
            }
        }
        return v_SHEETDATANODE;
    
    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("XLSX","getSheetDataNode",_e);
      return null; 
    } // try
  } // getSheetDataNode
   /**
    * Finds the cell node for a column letter and row number in sheet file "sheet" + sheetIndex +
    * ".xml". For example, sheetIndex 2, column "B" and row 3 look for r="B3" inside the row with
    * r=3 in sheet2.xml. Returns null when no cell matches.
    */
   private   XMLNode getCellNode(IDVariant sheetIndex,IDVariant column,IDVariant row ){
  
  // <B>*** Attributes ***
    StringBuffer  errMess               = new StringBuffer()                ;
    int           TransCount                                  ;
    int           ReturnStatus                                  ;
  // <B>*** Body ***


    TransCount    = 0;
    ReturnStatus  = 0;
     try {
      TransCount    = 0;
      // *** Local Attributes ***
          IDVariant v_SHEETFILENAME = null;
          XMLDoc  v_SHEET = null;
          XMLNode v_SHEETDATA = null;
          XMLNode v_ROWNODE = null;
          XMLNode v_CELLNODE = null;
          IDVariant v_ROWINDEX = null;
          IDVariant v_CELLCOORDINATE = null;
      
        v_SHEETFILENAME = IDL.Add(IDL.Add(new IDVariant("sheet"), IDL.ToString(sheetIndex)   ), new IDVariant(".xml")   );
        v_SHEET = (XMLDoc)this.WORKSHEETS.get_Object(v_SHEETFILENAME);
        v_SHEETDATA = this.getSheetDataNode(v_SHEET);
        
        v_ROWNODE = null;
        v_CELLNODE = null;
        while (    v_SHEETDATA.HasNextNode(   )    ) {
            v_ROWNODE = v_SHEETDATA.GetNextNode();
             
            // The row's r attribute is converted to an integer before the comparison, so the row
            // argument is compared as a number.
            v_ROWINDEX = IDL.ToInteger(new IDVariant(v_ROWNODE.GetAttribute("r")));
            if ( v_ROWINDEX.equals(row, true)   ) {
                break;
            }
        }
        // When no row matched, v_ROWNODE holds the last row scanned. Its cells cannot carry the
        // requested coordinate, so the final check returns null.
        if (    v_ROWNODE != null    ) {
            // Cells are scanned until one has r equal to the column followed by the row, or until
            // the row has no more children.
            do {
                if ( !v_ROWNODE.HasNextNode() ) {
                    break;
                }
                v_CELLNODE = v_ROWNODE.GetNextNode();
                
                v_CELLCOORDINATE = new IDVariant(v_CELLNODE.GetAttribute("r"));
            } while ( ! v_CELLCOORDINATE.equals(IDL.Add(column, IDL.ToString(row)), true)  ) ;
        }
        // The coordinate is checked again because the loop also stops when the row runs out of
        // cells. A null coordinate means no cell was read.
        return v_CELLCOORDINATE != null && v_CELLCOORDINATE.equals(IDL.Add(column, IDL.ToString(row)), true) ? v_CELLNODE : null;
    
    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("XLSX","getCellNode",_e);
      return null; 
    } // try
  } // getCellNode
   /**
    * Returns the text of the shared string at a 0-based position. For index 2 the loop reads
    * positions 0, 1 and 2 and keeps the third. An index past the end returns the last string, and
    * an empty list returns the initial value.
    */
   public   IDVariant getSharedString(IDVariant index ){
  
  // <B>*** Attributes ***
    StringBuffer  errMess               = new StringBuffer()                ;
    int           TransCount                                  ;
    int           ReturnStatus                                  ;
  // <B>*** Body ***


    TransCount    = 0;
    ReturnStatus  = 0;
     try {
      TransCount    = 0;
      // *** Local Attributes ***
          IDVariant v_SHAREDSTRING = new IDVariant(0, 5);
          XMLNode v_ROOTNODE = null;
          IDVariant v_CURRENTINDEX = new IDVariant();
          XMLNode v_SI = null;
          XMLNode T = null;
      
        
        v_ROOTNODE = this.SHAREDSTRING.GetRootNode();
        v_CURRENTINDEX = new IDVariant(0,1);
        // The counter starts at 0 and the loop continues while it is at most index, so index + 1
        // entries are read.
        while (    v_ROOTNODE.HasNextNode() && v_CURRENTINDEX.compareTo(index,true)<=0   ) {
          
            v_SI = v_ROOTNODE.GetNextNode();
            // Takes the first child of each entry and uses its Value as the string.
            T = v_SI.GetNextNode();
            v_SHAREDSTRING = new IDVariant(T.Value());  
            v_CURRENTINDEX = IDL.Add(v_CURRENTINDEX, new IDVariant(1L));
        }
        return v_SHAREDSTRING;
    
    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("XLSX","getSharedString",_e);
      return new IDVariant(); 
    } // try
  } // getSharedString
   /**
    * Fills every bracketed tag found in the shared strings. Tags starting with "[@" are replaced
    * in the text, tags starting with "[#" become numbers in the cells, and tags starting with "[§"
    * become day counts. Returns 0 on success, or -1 when any stage fails. The worksheets must
    * already be loaded.
    */
   public   int replaceCellValues(IDMap valuesToReplace ){
  
  // <B>*** Attributes ***
    StringBuffer  errMess               = new StringBuffer()                ;
    int           TransCount                                  ;
    int           ReturnStatus                                  ;
  // <B>*** Body ***


    TransCount    = 0;
    ReturnStatus  = 0;
     try {
      TransCount    = 0;
      // *** Local Attributes ***
          XMLNode v_ROOTNODE = null;
          XMLNode v_XMLN = null;
          IDVariant v_NODEVALUE = new IDVariant(0, 5);
          IDVariant v_PREFIX = new IDVariant();
          IDVariant v_TOBEREPLACED = new IDVariant();
          IDVariant v_INDEX = new IDVariant(0L);
          IDVariant v_OS = null;
          IDVariant v_RELATIVEPATH = null;
          IDMap v_NUMBERTAGSTOREPLACE = new IDMap();
          IDMap v_DATETAGSTOREPLACE = new IDMap();
      
          //TODO aggiungere controllo consistenza parametro passati
          if ( new IDVariant(this.WORKSHEETS.Size()).equals(new IDVariant(0L), true) ) {
              throw new Exception(new IDVariant(200L).stringValue() + " - " + new IDVariant("XML content is not loaded"));
          }
          
          // Each child of the root is one shared-string entry. Its position, counted in v_INDEX,
          // is the number that cells of type s store.
          v_ROOTNODE = this.SHAREDSTRING.GetRootNode();
          v_XMLN = null;
          while (    v_ROOTNODE.HasNextNode(   )    ) {
              
              v_XMLN = v_ROOTNODE.GetNextNode();
            
              // Descends through first children until it reaches a #text node or a node without
              // children. For example, si, then t, then the #text holding the string.
              while (    new IDVariant(v_XMLN.Name()).compareTo(new IDVariant("#text"), true) != 0 && v_XMLN.HasNextNode() ) {
                  v_XMLN = v_XMLN.GetNextNode();
              }
              v_NODEVALUE = new IDVariant(v_XMLN.Value());
              if ( v_NODEVALUE.compareTo(new IDVariant(""), true) != 0   ) {
                  // Only values whose first character is "[" and last character is "]" are treated
                  // as tags. Everything else is left untouched.
                  v_TOBEREPLACED = new IDVariant(IDL.Left(v_NODEVALUE, new IDVariant(1L)).equals(new IDVariant("["), true) && IDL.Right(v_NODEVALUE, new IDVariant(1L)).equals(new IDVariant("]"), true));
                  if ( v_TOBEREPLACED.booleanValue() ) {
                      MainFrm.DTTObj.Add(v_NODEVALUE.stringValue(), 999, 2);
                      // The prefix is the character right after the opening bracket, for example
                      // "#" in "[#1502]".
                      v_PREFIX = IDL.SubStr(v_NODEVALUE, new IDVariant(2L), new IDVariant(1L));
                      do { 
                          if ( v_PREFIX.equals(new IDVariant("@")) ) {
                              // Text tags are handled on the node itself through replaceStrings,
                              // using the same valuesToReplace map.
                              replaceStrings(v_XMLN, valuesToReplace);
                               break;  }  //  end case CASE1
                          if ( v_PREFIX.equals(new IDVariant("#")) ) {
                              // Numeric tags are not changed here. Their position, as text, and
                              // the tag are recorded so replaceNumbers can find the cells that
                              // refer to this entry.
                              v_NUMBERTAGSTOREPLACE.set_Value(IDL.ToString(v_INDEX), v_NODEVALUE);
                               break;  }  //  end case CASE2
                          if ( v_PREFIX.equals(new IDVariant("\u00A7")) ) {
                              v_DATETAGSTOREPLACE.set_Value(IDL.ToString(v_INDEX), v_NODEVALUE);
                               break;  }  //  end case CASE3
                              // An unknown prefix is only logged, and the tag stays in the shared
                              // strings.
                              MainFrm.NESToolboxObject.DTTObj.Add(IDL.Add(new IDVariant("Invalid prefix in"), v_NODEVALUE).stringValue(), 999, 2);
                               break;  //   end default
                           } while ( 0 == 1 ); //end switch
                          
                  }
              }
              // The position advances for every entry, including empty or untagged ones, so it
              // always matches the position cells use.
              v_INDEX = IDL.Add(v_INDEX, new IDVariant(1L));
          }  // end while
          
          v_OS =  OSHandler.getOS(MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB   );
          if (    v_OS.equals(new IDVariant("linux"), true   ) ) {
             v_RELATIVEPATH = new IDVariant("xl/sharedStrings.xml");
          
          }
          else {
             v_RELATIVEPATH = new IDVariant("xl\\sharedStrings.xml");
          
          }
          // The edited shared strings are saved before the two worksheet passes. Numbers run
          // before dates; the numeric pass resets t to n on the cells it fills, so the date pass,
          // which needs t="s", cannot rewrite them.
          this.SHAREDSTRING.Save(IDL.Add(super.getUNZIPPATH(), v_RELATIVEPATH   ).stringValue(), 0);
          //salvataggio tag numerici
          if (replaceNumbers(v_NUMBERTAGSTOREPLACE, valuesToReplace) != 0) return -1;
          //salvataggio tag date
          if (replaceDates(v_DATETAGSTOREPLACE, valuesToReplace) != 0) return -1;
        return 0;
    
    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("XLSX","replaceCellValues",_e);
      return -1; 
    } // try
  } // replaceCellValues
   /**
    * Returns a cell's value as text. Type s cells are resolved through the shared strings, and
    * other cells return their raw value, converted to a dd/mm/yyyy date when their style attribute
    * is exactly 131. A missing cell returns the initial value, and an error returns an empty
    * IDVariant.
    */
   public   IDVariant getCellValue(IDVariant sheetIndex,IDVariant column,IDVariant row ){
  
  // <B>*** Attributes ***
    StringBuffer  errMess               = new StringBuffer()                ;
    int           TransCount                                  ;
    int           ReturnStatus                                  ;
  // <B>*** Body ***


    TransCount    = 0;
    ReturnStatus  = 0;
     try {
      TransCount    = 0;
      // *** Local Attributes ***
          IDVariant v_CELLVALUE = new IDVariant(0, 5);
          XMLNode v_CELLNODE = null;
          IDVariant v_CELLTYPE = null;
          XMLNode v_VNODE = null;
          IDVariant v_SHAREDSTRINGINDEX = null;
          IDVariant v_CELLFORMAT = null;
          IDVariant v_FIRSTDAY = null;
          IDVariant D = null;
      
        v_CELLNODE = this.getCellNode(sheetIndex,column,row);
        if (    v_CELLNODE != null    ) {
            v_CELLTYPE = new IDVariant(v_CELLNODE.GetAttribute("t"));
            // The first child of the cell is read as the value node.
            v_VNODE = v_CELLNODE.GetNextNode();
            do { 
                if ( v_CELLTYPE.equals(new IDVariant("s")) ) {
                    // For a shared-string cell the stored value is a position. It is converted to
                    // an integer and passed to getSharedString.
                    v_SHAREDSTRINGINDEX = IDL.ToInteger(new IDVariant(v_VNODE.Value()));
                    v_CELLVALUE = this.getSharedString(v_SHAREDSTRINGINDEX);
                     break;  }  //  end case s
                    v_CELLVALUE = new IDVariant(v_VNODE.Value());
                    
                    v_CELLFORMAT = new IDVariant(v_CELLNODE.GetAttribute("s"));
                    if ( v_CELLFORMAT.equals(new IDVariant("131"), true   ) ) {
                        //la cella contiene una data
                        v_FIRSTDAY = new IDVariant("1899/12/30 00:00:00", 3);
                        // The value is taken as a whole number of days and added to the base date
                        // above. The sum is then formatted as dd/mm/yyyy using the main frame.
                        D = IDL.DateAdd(new IDVariant("d"), IDL.ToInteger(v_CELLVALUE), v_FIRSTDAY);
                        v_CELLVALUE = IDL.Format(D, new IDVariant("dd/mm/yyyy"), MainFrm);
                    
                    }
                    
               break;  //   end default
              
           } while ( 0 == 1 ); //end switch
      }
        return v_CELLVALUE;
    
    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("XLSX","getCellValue",_e);
      return new IDVariant(); 
    } // try
  } // getCellValue
}
