/*
 * Wraps the notes database file "note.db" as a single shared instance over the library's
 * DbManager, holding notes, tags, folders and drive file links. open or initDb must run first,
 * since every method uses the db field it sets; opening enables write-ahead logging and creates
 * the tables, and upgrading adds the guid and pin columns. Most methods build SQL with
 * String.format, pass text through escapeQuotes, and map generic rows to objects via cursorToList,
 * which matches public field names to column names. A note's tags are kept as a comma-wrapped id
 * string such as ",3,7,", which the tag methods match as ",id,".
 */
package com.jaltavel.v1.database;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.telritor.bytshlib.utility.Utility;
import com.telritor.bytshlib.xutils.DbManager;
import com.telritor.bytshlib.xutils.ex.DbException;
import com.telritor.bytshlib.xutils.x;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.DriveFileLink;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.LabelItem;
import com.jaltavel.v1.vo.Tag;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class NoteDatabase {

	private static NoteDatabase instance = null;
	public static String dbName = "note.db";
	private DbManager db;
	
	/**
	 * Passed to the DaoConfig in initDb; a database stored at a lower version triggers the upgrade
	 * listener.
	 */
	private int dbVersion=4;

	private NoteDatabase() {

	}

	/**
	 * Doubles single quotes so the value fits inside a '...' literal, e.g. "Bob's" becomes
	 * "Bob''s"; callers wrap nullable values in String.valueOf, which turns null into the text
	 * null.
	 */
	private String escapeQuotes(String s) {
		return s.replace("'", "''");
	}

	/**
	 * Builds one instance per row through the class's no-argument constructor and fills each
	 * public field whose name matches a column. A row whose instance cannot be created is skipped,
	 * a failed field set is only logged, and the cursor is closed at the end.
	 */
	public static <T> ArrayList<T> cursorToList(Cursor c, Class<?> cls) {
		ArrayList<T> lst = new ArrayList<T>();
		if (c != null) {
			while (c.moveToNext()) {
				T cm;
				try {
					cm = (T) cls.newInstance();
					Field[] fields = cls.getFields();
					for (Field field : fields) {
						int columnIndex = c.getColumnIndex(field.getName());
						if (columnIndex!=-1) {
							int columnType= c.getType(columnIndex);
							Object value = null;
							if (columnType==Cursor.FIELD_TYPE_INTEGER) {
								value= c.getLong(columnIndex);
								// Integer columns arrive as Long and are narrowed when below
								// Integer.MAX_VALUE: 5 becomes Integer 5, while 3000000000 stays
								// Long. A NULL or blob column leaves value null, and setting null
								// on a primitive field fails and is only logged.
								if (Utility.getSafeLong(value) <Integer.MAX_VALUE)
								{
									value=Utility.getSafeInt32(value);
								}
							}else if (columnType==Cursor.FIELD_TYPE_FLOAT) {
								value=c.getFloat(columnIndex);
							}else if (columnType==Cursor.FIELD_TYPE_STRING) {
								value=c.getString(columnIndex);
							}
							
							try {
								field.set(cm, value);
							} catch (Exception e) {
								Log.i("Error", field.getName()+"value:"+value );
								e.printStackTrace();
							}							
						}
					}
					lst.add(cm);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			c.close();
		}
		return lst;
	}
	/**
	 * Maps the rows as cursorToList does and returns the first. Returns null for a null or empty
	 * cursor.
	 */
	public static <T> T cursorToObject(Cursor c, Class<?> cls) {
		ArrayList<T> lst = cursorToList(c, cls);
		return lst.isEmpty() ? null : lst.get(0);
	}
	public static NoteDatabase getInstance() {
		if (instance == null) {
			synchronized (NoteDatabase.class) {
				if (instance == null) {
					instance = new NoteDatabase();
				}
			}
		}
		return instance;
	}
	@SuppressLint("Range")
    public List<Tag> getTagsByIds(String tagIds) {
		// Blank items are dropped, so ",3,,7," queries the IN list "3,7"; input made only of
		// commas returns null like empty input.
		if (Utility.isNullOrEmpty(tagIds)) {
			return null;
		}
		String[] items=tagIds.split("[,]");
		StringBuilder sb= new StringBuilder();
		for (String item : items) {
			if (!Utility.isNullOrEmpty(item))
			{
				sb.append(item);
				sb.append(",");
			}			
		}
		if (Utility.isNullOrEmpty(sb.toString()))
		{
			return null;
		}
		String sql= String.format("select * from tag where tagId in (%s)", sb.substring(0, sb.length()-1));
		Cursor c= db.exeQueryCursor(sql);
		ArrayList<Tag> lst= new ArrayList<Tag>();
		// Only id, name and order are read here; guid stays unset, unlike in findAllTags.
		while (c.moveToNext()) {
			Tag s= new Tag();
			s.tagId=c.getInt(c.getColumnIndex("tagId"));
			s.tagName=c.getString(c.getColumnIndex("tagName"));
			s.orderNum=c.getInt(c.getColumnIndex("orderNum"));
			lst.add(s);
		}
		c.close();
		return lst;
	}

	@SuppressLint("Range")
    public Tag getTagByName(String tagName) {
		String sql= String.format("select * from tag where tagName='%s' ", escapeQuotes(tagName)); 
		Cursor c= db.exeQueryCursor(sql);
		Tag tag=null;
		// Only the first matching row is used; the name is copied from the argument rather than
		// the row.
		if (c.moveToNext()) {
			tag= new Tag();
			tag.tagId=c.getLong(c.getColumnIndex("tagId"));
			tag.tagName=tagName;
			tag.orderNum=c.getInt(c.getColumnIndex("orderNum"));
		}
		c.close();
		return tag;
	}

	public boolean isFolderNameTaken(boolean isEdit, String name, long folderId) {
		// Counts other folders with the same name, leaving out the folder with the given id, so
		// renaming a folder to its own name is not reported as taken.
		String sql =String.format( "select count(*) from folder where folderName='%s' and folderId<>%d", escapeQuotes(name) ,folderId );
		Cursor c= db.exeQueryCursor(sql);
		int count=0;
		if (c.moveToNext()) {
			count=c.getInt(0);
		}
		c.close();
		return count>0;
	}

	public boolean isTagNameTaken(String name, long tagId) {
		String sql =String.format( "select count(*) from tag where tagName='%s' and tagId<>%d", escapeQuotes(name) ,tagId );
		Cursor c= db.exeQueryCursor(sql);
		int count=0;
		if (c.moveToNext()) {
			count=c.getInt(0);
		}
		c.close();
		return count>0;
	}
	/**
	 * Creates three folders named from the string resources default_category_1 to
	 * default_category_3, and three notes in the first from default_note_name1 to 3 and
	 * default_note_content1 to 3.
	 */
	public void insertDefaultData() {
		// The folders carry no id, so saveOrUpdate inserts each as a new row.
		for (int i = 0; i < 3; i++) {
			Folder f=new Folder();
			f.folderDate=System.currentTimeMillis();
			f.folderName=Utility.getResByStr(MyApplication.getInstance(), "default_category_"+(i+1));
			f.isDefault=0;
			f.locked=0;
			f.orderNum=0;
			saveOrUpdate(f);
		}
		String[] names={
				MyApplication.getInstance().getString(R.string.default_note_name1),
				MyApplication.getInstance().getString(R.string.default_note_name2),
				MyApplication.getInstance().getString(R.string.default_note_name3)
				
		};
		String[] contents={
				MyApplication.getInstance().getString(R.string.default_note_content1),
				MyApplication.getInstance().getString(R.string.default_note_content2),
				MyApplication.getInstance().getString(R.string.default_note_content3)
		};
		for (int i = 0; i < names.length; i++) {
			Note n= new Note();
			n.noteName=names[i];
			// Stored as the editor stores a note: a JSON array of blocks, here one text block.
			n.noteContent=	"[{\"type\":\"type_edittext\",\"content\":"+JSONObject.quote(contents[i])+",\"style\":\"[]\"}]";
			n.folderId=1L;
			n.noteDate=n.noteModifyDate=System.currentTimeMillis();
			// Orders 0, 1 and 2 under the default "orderNum desc" sort list the third default note
			// first.
			n.orderNum=i;
			n.locked=0L;
			n.status=Note.NOTE_STATUS_DEFAULT_0;
			n.isDefault=1L;
			// A guid as every new note gets, which sync uses to skip notes it already has.
			n.guid=Utility.getGUID();
			saveOrUpdate(n);
		} 
	}
	public void open() {
		initDb(null);
	}
	public void initDb(DbOpenCallback callback)
	{
		// The open listener enables write-ahead logging and creates the four tables before calling
		// the optional callback, so a caller waiting on onOpened sees the tables in place; open
		// passes no callback.
		db = x.getDb(new DbManager.DaoConfig()
		.setDbName(dbName).setDbVersion(dbVersion)
		.setDbOpenListener(new DbManager.DbOpenListener() {
			
			@Override
			public void onDbOpened(DbManager db) {
				db.getDatabase().enableWriteAheadLogging(); 
				db.createTable(Note.class);
				db.createTable(Tag.class);
				db.createTable(Folder.class);
				db.createTable(DriveFileLink.class);

			    if (callback != null) {
			        callback.onOpened();
			    }
			}
		})
		.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
			@Override
			public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
					// Each column is added in its own try, so a failure on one is only logged and
					// the others are still tried, whatever the old and new versions are.
					try {
						db.addColumn(Note.class, "guid");
					} catch (DbException e) {
						e.printStackTrace();
					}
					try {
						db.addColumn(Tag.class, "guid");
					} catch (DbException e) {
						e.printStackTrace();
					}

					try {
						db.addColumn(Folder.class, "guid");
					} catch (DbException e) {
						e.printStackTrace();
					}
					try {
						db.addColumn(Note.class, "pin");
					} catch (DbException e) {
						e.printStackTrace();
					}
			}
		}));
	}

	public interface DbOpenCallback {
		void onOpened();
	}

	public boolean isGuidExists(String guid) {
		// A null guid is searched as the text "null" because of String.valueOf.
		String sql =String.format( "select count(*) from note where guid='%s'", escapeQuotes(String.valueOf(guid)));
		int n= db.getIntValue(sql);
		return n>0;
	}

	public boolean isNoteFavorite(long noteId) {
		// Favorite only when the stored flag is exactly 1.
		String sql="select isFavor from note where noteId="+noteId;
		int n= db.getIntValue(sql);
		return n==1;
	}

	/**
	 * Closes and reopens through open, so the open listener runs again; any exception is only
	 * logged.
	 */
	public void resetDb() {
		try {
			db.close();
			open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns false instead of throwing when the library raises DbException.
	 */
	public boolean saveOrUpdate(Object obj)
	{
		boolean success=true;
		try {
			db.saveOrUpdate(obj);
		} catch (DbException e) {
			success=false;
			e.printStackTrace();
		}
		return success;
	}
	public int bumpPin(long activeNoteId) {
		// One above the highest pin, or 1 when no note is pinned. With a max of 4, this returns and
		// writes 5. A noteId of 0 or less only computes the value.
		int maxPin= db.getIntValue("select IFNULL(max(pin),0) from note")+1;
		if (activeNoteId > 0L) {
			String sql= String.format("update note set pin=%d where noteId=%d", maxPin, activeNoteId);
			db.execDEMSql(sql);
		}
		return maxPin;
	}
	public int countFavorites() {
		return db.getIntValue("select count(*) from note where isFavor=1");
	}
	public int countNotesWithTags() {
		// A tagged note stores at least ",3,", three characters, so the stored values "" and ","
		// are not counted.
		return db.getIntValue("select count(*) from note where length(tagIds)>2");
	}

	public int countActiveNotes(long folderId) {
		String sql=String.format("select count(*) from note where status=0 ");
		// A folderId of 1 or less counts active notes in every folder; the same rule appears in
		// setBackground and the note queries.
		if (folderId >1L) {
			sql+=String.format("and folderId="+folderId);
		}
		int n=0;
		Cursor c = db.exeQueryCursor(sql);
		if (c.moveToNext()) {
			n = c.getInt(0);
		}
		c.close();
		return n;
	}
	
	public int countNotesWithTag(long tagId) {
		// The doubled %% yields literal percent signs: tagId 7 gives like '%,7,%', which matches
		// ",5,7," but not ",17,".
		String sql=String.format("select count(*) from note where status=0 and tagIds like '%%,%d,%%' ", tagId);
		int n=0;
		Cursor c= db.exeQueryCursor(sql);
		if (c.moveToNext()) {
			n=c.getInt(0);
		}
		c.close();
		return n;
	}
	public ArrayList<LabelItem> getRemindDateCounts(String timeFrom, String timeTo)
	{
		ArrayList<LabelItem> lst=new ArrayList<>();
		// Rows are grouped by the local calendar day of noteDate; only that day string from column
		// 1 is copied into each item's label.
		String sql=String.format("select count(*)count,DATE(noteDate/1000,'unixepoch','localtime') remindNewDate from note where remindNewDate between '%s' and '%s' group by remindNewDate", escapeQuotes(String.valueOf(timeFrom)), escapeQuotes(String.valueOf(timeTo)));
		Cursor c= db.exeQueryCursor(sql);
		while (c.moveToNext()) {
			LabelItem item = new LabelItem();
			item.label= c.getString(1);
			lst.add(item);
		}
		c.close();
	return lst;
	}

	public void resetPin(long noteId) {
		if (noteId>0L) {
			String sql= String.format("update note set pin=0 where noteId=%d", noteId);
			db.execDEMSql(sql);
		}
	}

	public void setBackground(long folderId, String bgString) {
		// Without a folder above 1 there is no where clause, so every note's background is
		// replaced.
		String sql="update note set background='"+escapeQuotes(String.valueOf(bgString))+"' ";
		if (folderId>1L) {
			sql+="where folderId="+folderId;
		}
		db.execDEMSql(sql);
	}

	public void renameFolder(long folderId, String newTitle) {
		String sql= String.format("update folder set folderName='%s' where folderId=%d", escapeQuotes(newTitle), folderId);
		db.execDEMSql(sql);
	}

	public void setFavorite(long noteId, int n) {
		String sql= String.format("update note set isFavor=%d where noteId=%d", n, noteId);
		db.execDEMSql(sql);
	}

	public void insertDriveFileRel(String googleFileId, String filePath, long noteId) {
		DriveFileLink rel= new DriveFileLink();
		rel.googleFileId=googleFileId;
		rel.filePath=filePath;
		saveOrUpdate(rel);
	}

	public void setLocked(long noteId, long nStatus) {
		String sql= String.format("update note set locked=%d where noteId=%d",nStatus, noteId );
		db.execDEMSql(sql);
	}
	public void lockAllNotes(int nStatus) {
		// Updates every note in the table regardless of folder or status.
		String sql= String.format("update note set locked=%d",nStatus );
		db.execDEMSql(sql);	
	}
	public void moveNoteToFolder(long noteId, long toFolderId) {
		String sql=String.format("update note set folderId=%d where noteId=%d",toFolderId, noteId);
		db.execDEMSql(sql);	
	}

	public boolean setNoteStatus(long noteId, int nStatus) {
		String sql=String.format("update note set status=%d where noteId=%d",nStatus, noteId);
		db.execDEMSql(sql);	
		return true;
	}

	public void close() {
		db.close();
	}

	/**
	 * Keeps the stored string wrapped in commas: "" becomes ",5,", then adding 7 gives ",5,7,". An
	 * id already present returns without writing.
	 */
	public void addTagToNote(long noteId, long tagId) {
		String str= getTagIds(noteId);
		if (str.contains(","+tagId+",")) {
			return;
		}
		if (Utility.isNullOrEmpty(str)) {
			str+=",";
		}
		str+=tagId+",";

		String sql=String.format("update note set tagIds='%s' where noteId=%d", str, noteId);
		db.execDEMSql(sql);
	}
	public boolean deleteById(Class<?> cls, long id)
	{
		boolean success=true;
		try {
			db.deleteById(cls, id);
		} catch (DbException e) {
			success=false;
			e.printStackTrace();
		}
		return success;
	}
	public void setNoteOrder(long noteId, long newOrder) {
		String sql=String.format("update note set orderNum=%d where noteId=%d",newOrder,noteId);
		db.execDEMSql(sql);
	}
	public boolean deleteNotesInFolder(long folderId)
	{
		boolean success=true;
		try {
			// Deletes every note in the folder whatever its status, including trashed ones.
			db.executeUpdateDelete("delete from note where folderId="+folderId);
		} catch (DbException e) {
			success=false;
			e.printStackTrace();
		}		
		return success;
	}
	public void updateRemindInfo(Note note) {
		// Uses bound parameters, so the ringtone text needs no quote escaping.
		db.getDatabase().execSQL("update note set remindTime=?,repeatMode=?,ringtone=? where noteId=?", new Object[]{note.remindTime, note.repeatMode, note.ringtone, note.noteId});
	}
	public void removeTagFromNote(long activeNoteId, long tagId) {
		String str= getTagIds(activeNoteId);
		// Removing 7 from ",5,7,9," gives ",5,9,"; removing the only tag leaves ",".
		str=str.replace(","+tagId+",", ",");
		String sql=String.format("update note set tagIds='%s' where noteId=%d", str,activeNoteId);
		db.execDEMSql(sql);
	}

	public void setTagOrder(long tagId, int nNewOrder)
	{
		String sql= String.format("update tag set orderNum=%d where tagId=%d",nNewOrder, tagId );
		db.execDEMSql(sql);
	}
	/**
	 * Both checks count rows in drive_file_rel, the table that insertDriveFileRel writes to.
	 */
	public boolean hasFilePath(String filePath) {
		String sql= String.format("select count(*) from drive_file_rel where filePath='%s'", escapeQuotes(String.valueOf(filePath)));
		return db.getIntValue(sql)>0;
	}
	public boolean hasGoogleFileId(String googleFileId) {
		String sql= String.format("select count(*) from drive_file_rel where googleFileId='%s'", escapeQuotes(String.valueOf(googleFileId)));
		return db.getIntValue(sql)>0;
	}
	public <T> ArrayList<T> queryList(String sql, Class mClass)
	{
		Cursor c= db.exeQueryCursor(sql);
		return cursorToList(c, mClass);
	}
	public <T> T queryOne(String sql, Class mClass)
	{
		Cursor c= db.exeQueryCursor(sql);
		return cursorToObject(c, mClass);
	}

    public void checkpoint() {
        // Forces a full checkpoint, copying the write-ahead log opened in initDb into the main
        // database file; the cursor is closed when it is not null.
        Cursor cursor = db.exeQueryCursor("PRAGMA wal_checkpoint(full)", null);
        if (cursor != null && cursor.moveToFirst()) {
            int busy = cursor.getInt(0);
            int log = cursor.getInt(1);
            int checkpointed = cursor.getInt(2);
        }
        if (cursor != null) cursor.close();
	}

	public Folder findFolderById(long folderId) {
		String sql=String.format("select * from folder where folderId="+folderId);
		return queryOne(sql, Folder.class);
	}

	public Folder findFolderByName(String folderName) {
		String sql=String.format("select * from folder where folderName='%s'", escapeQuotes(folderName));
		return queryOne(sql, Folder.class);
	}

	public Object findById(Class<?> cls, long id) {
		Object obj=null;
		try {
			obj= db.findById(cls, id);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return obj;
	}
	/**
	 * Returns null, not an empty list, when the selector throws DbException.
	 */
	public <T> List<T> findAllOrdered(Class<T> cls, String field, boolean desc) {
		List<T> lst = null;
		try {
			lst = db.selector(cls)
			.orderBy(field, desc)
			.findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return lst;
	}

    public int maxOrderNum(String tableName) {
        int n=0;
        try {
            String sql="select max(orderNum) n from "+tableName;
            // max over an empty table is NULL, which getInt reads as 0.
            Cursor c= db.execQuery(sql);
            if (c.moveToNext()) {
                n=c.getInt(0);
            }
            c.close();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return n;
    }

	public Note findNoteById(long nCheckId) {
		String sql= "select * from note where noteId="+nCheckId;
		return queryOne(sql, Note.class);
	}

	public synchronized List<Note> queryNotesByDate(long folderId, String orderBy, int status, String currDate, String endDate) {
		if (TextUtils.isEmpty(orderBy)) {
			orderBy="orderNum desc";
		}
		// noteNewDate is the local calendar day of noteDate, so currDate is matched against that
		// day string.
		String sql="select * ,DATE(noteDate/1000,'unixepoch','localtime') noteNewDate from note where 1=1 and status="+status+" ";
		if (folderId >1L) {
			sql+="and folderId="+folderId+" ";
		}
		if (!Utility.isNullOrEmpty(currDate)) {
			sql+=String.format(" and noteNewDate = '%s' ", escapeQuotes(currDate));
		}

		
		// Notes with a higher pin come first, and bumpPin gives the most recently pinned note the
		// highest value; the caller's order only breaks ties.
		sql+="order by pin DESC,"+orderBy;
		return queryList(sql, Note.class);
	}
	public List<Note> queryNotes(long folderId, String searchText, String orderBy, int status) {
		return queryNotesFiltered(folderId, searchText, orderBy, status, -1,-1, -1);
	}

    public List<Note> queryNotesPaged(long folderId, String searchText, String orderBy, int status, int nPage) {
        return queryNotesFiltered(folderId, searchText, orderBy, status, -1,-1, nPage);
    }
    @SuppressLint("Range")
    public synchronized List<Note> queryNotesFiltered(long folderId, String searchText, String orderBy, int status, int nFavor,int nReminder,  int nPage) {
		if (TextUtils.isEmpty(orderBy)) {
			orderBy="orderNum desc";
		}
		// The 1=1 lets every optional filter begin with "and". nFavor and nReminder are off at -1,
		// and any other nReminder value keeps only notes with remindTime above 0.
		String sql="select * from note where 1=1 and status="+status+" ";
		if (folderId >1L) {
			sql+="and folderId="+folderId+" ";
		}
		if (!Utility.isNullOrEmpty(searchText)) {
			sql+="and (noteName like '%"+escapeQuotes(searchText)+"%' or noteContent like '%"+escapeQuotes(searchText)+"%') ";
        }
		if (nFavor!=-1) {
			sql+="and isFavor="+nFavor+" ";
		}
		if (nReminder!=-1) {
			sql+="and remindTime > 0 ";
		}

		sql+="order by pin DESC,"+orderBy;
        if (nPage>0) {
            int nStart=0;
            int nPageLimit=30;
            // Pages start at 1 and hold 30 notes: page 1 gives "limit 0,30" and page 3 gives
            // "limit 60,30"; a page of 0 or less returns all rows.
            nStart= (nPage-1) * nPageLimit;
            sql+=" limit "+nStart+","+nPageLimit;
        }
		return queryList(sql, Note.class);
	}

	public List<Note> findNotesByTag(long tagId) {
		// Only notes in the default status are returned, matched by the same ",id," pattern as
		// countNotesWithTag.
		String sql=String.format("select * from note where status=%d and tagIds like '%%,%d,%%' order by orderNum desc",Note.NOTE_STATUS_DEFAULT_0, tagId);
		return queryList(sql, Note.class);
	}

	public String getTagIds(long activeNoteId) {
		String sql= "select tagIds from note where noteId="+activeNoteId;
		String str="";
		Cursor c= db.exeQueryCursor(sql);
		// The last row read wins; a missing note leaves the empty string.
		while (c.moveToNext()) {
			str=c.getString(0);
		}
		c.close();
		return Utility.getSafeString(str);
	}

	@SuppressLint("Range")
	public List<Tag> findAllTags() {
		// Unlike getTagsByIds, this also reads each tag's guid.
		Cursor c = db.exeQueryCursor("select * from tag order by orderNum desc");
		ArrayList<Tag> lst= new ArrayList<Tag>();
		while (c.moveToNext()) {
			Tag s= new Tag();
			s.tagId=c.getInt(c.getColumnIndex("tagId"));
			s.tagName=c.getString(c.getColumnIndex("tagName"));
			s.orderNum=c.getInt(c.getColumnIndex("orderNum"));
			s.guid=c.getString(c.getColumnIndex("guid"));
			lst.add(s);			
		}
		c.close();
		return lst;
	}

}
