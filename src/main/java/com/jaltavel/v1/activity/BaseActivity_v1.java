/*
 * Base activity that injects views through the xutils injector when it is created. It offers
 * helpers that read and write strings in the private "note" preferences file and that share plain
 * text; its control and data hooks are empty.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.telritor.bytshlib.base.BaseFragmentActivity;
import com.telritor.bytshlib.xutils.x;

public class BaseActivity_v1 extends BaseFragmentActivity {

	public String getPreference(String key) {

		SharedPreferences preferences = getSharedPreferences("note",
				Context.MODE_PRIVATE);
		// Returns null when the key is absent.
		String value = preferences.getString(key, null);
		return value;
	}

	@Override
	public void initControl() {}

	@Override
	public void initData() {}

	protected void injectViews() {
		x.view().inject(this);
	}

	public void putPreference(String key, String value) {

		SharedPreferences preferences = getSharedPreferences("note",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();

		edit.putString(key, value);
		// commit writes synchronously, so the value is stored by the time putPreference returns.
		edit.commit();
	}

	/**
	 * 分享文字内容
	 */
	protected void shareText(String text) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setType("text/plain");
		// ACTION_SEND with type text/plain lets the system offer any app that accepts shared text.
		startActivity(intent);
	}

	@Override
	public void onBaseCreate() {
		injectViews();
	}
}
