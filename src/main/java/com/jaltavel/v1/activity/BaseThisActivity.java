/*
 * Empty abstract base over BaseFragmentActivity that several screens here extend.
 */
package com.jaltavel.v1.activity;

import com.telritor.bytshlib.base.BaseFragmentActivity;

public abstract class BaseThisActivity extends BaseFragmentActivity {

}
