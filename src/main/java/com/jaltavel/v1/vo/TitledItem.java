/*
 * Minimal model wrapping a single title string field.
 */
package com.jaltavel.v1.vo;

public class TitledItem {

	public String title;
	
}
