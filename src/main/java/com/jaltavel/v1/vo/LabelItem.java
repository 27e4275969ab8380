/*
 * Minimal model wrapping a single label string field.
 */
package com.jaltavel.v1.vo;

public class LabelItem {

	public String label;
	
}
