/*
 * Folder row stored in the folder table through the annotated fields, keyed by folderId; the
 * unannotated fields (attached fragment, loaded note list, note count and selection) exist only in
 * memory and are not columns.
 */
package com.jaltavel.v1.vo;

import com.telritor.bytshlib.xutils.db.annotation.Column;
import com.telritor.bytshlib.xutils.db.annotation.Table;
import com.jaltavel.v1.fragment.NoteListFragment;

import java.io.Serializable;
import java.util.List;

@Table(name = "folder")
public class Folder implements Serializable {

	@Column(name = "isDefault") 
	public int isDefault;
	
	@Column(isId=true, name = "folderId") 
	public long folderId;
	
	@Column(name = "folderName") 
	public String folderName;
	
	@Column(name = "orderNum") 
	public int orderNum;
	
	@Column(name = "folderDate") 
	public long folderDate;

	@Column(name = "locked") 
	public int locked;	
	
	@Column(name = "guid") 
	public String guid;

	/**
	 * Transient, so Java serialization of a folder leaves the fragment out.
	 */
	public transient NoteListFragment fragment;

	/** 非数据库字段 **/
	public List<Note> noteList;
	/**
	 * Starts at -1, which no real count can equal, so a count never filled in can be told apart
	 * from zero.
	 */
	public int noteCount = -1;

	public boolean isSelected;

	/**
	 * True only for folderId 1; every other id, including 0, gives false.
	 */
	public boolean isAllFolder(){
		return folderId==1;
	}

}
