/*
 * Row model holding a display name, a count and a selection flag.
 */
package com.jaltavel.v1.vo;

public class ItemEntry {

	public String name;
	public int count;
	public boolean selected;
			
}
