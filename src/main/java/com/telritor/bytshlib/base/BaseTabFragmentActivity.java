/*
 * Concrete subclass of BaseFragmentActivity whose three creation hooks all do nothing.
 */
package com.telritor.bytshlib.base;

public class BaseTabFragmentActivity extends BaseFragmentActivity {
    @Override
    public void initControl() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBaseCreate() {
    }
}
