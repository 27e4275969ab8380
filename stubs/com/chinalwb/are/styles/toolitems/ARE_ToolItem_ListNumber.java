// Stand-in for the chinalwb rich-text editor (not served): the numbered list tool item.
package com.chinalwb.are.styles.toolitems;

import com.chinalwb.are.spans.ListNumberSpan;

public class ARE_ToolItem_ListNumber extends ARE_ToolItem_Abstract {
    @Override
    protected String getLabel() {
        return "1.";
    }

    @Override
    protected Class<?> getSpanClass() {
        return ListNumberSpan.class;
    }

    @Override
    protected Object newSpan(int number) {
        return new ListNumberSpan(number);
    }
}
