// Stand-in for the chinalwb rich-text editor (not served): the bullet list tool item.
package com.chinalwb.are.styles.toolitems;

import com.chinalwb.are.spans.ListBulletSpan;

public class ARE_ToolItem_ListBullet extends ARE_ToolItem_Abstract {
    @Override
    protected String getLabel() {
        return "\u2022";
    }

    @Override
    protected Class<?> getSpanClass() {
        return ListBulletSpan.class;
    }

    @Override
    protected Object newSpan(int number) {
        return new ListBulletSpan();
    }
}
