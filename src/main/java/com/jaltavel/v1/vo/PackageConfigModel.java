/*
 * Plain holder of an app id and ad unit id strings: a banner, plus full-screen, native, exit
 * native and app-open ads, each with default, high and top variants.
 */
package com.jaltavel.v1.vo;

public class PackageConfigModel {
	
	public String APPID;
	public String ADMOB_BANNER;
	
	public String FULL_ADS_DEFAULT;
	public String FULL_ADS_HIGH;
	public String FULL_TOP_ADS;
	
	public String NATIVE_ADS_DEFAULT;
	public String NATIVE_ADS_HIGH;
	public String NATIVE_TOP_ADS;
	
	public String NATIVE_ADS_FOR_EXIT;
	public String NATIVE_ADS_HIGH_FOR_EXIT;
	public String NATIVE_ADS_TOP_FOR_EXIT;
	
	public String OPEN_ADS_DEFAULT;
	public String OPEN_ADS_HIGH;
	public String OPEN_ADS_TOP;
	
}
