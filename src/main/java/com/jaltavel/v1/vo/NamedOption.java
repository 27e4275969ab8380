/*
 * Option entry pairing a shown name with its value and a selected flag.
 */
package com.jaltavel.v1.vo;

public class NamedOption {

	public String name;	
	public String value;
	public boolean selected;

}
