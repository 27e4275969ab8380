// Stand-in for Doodle (not served): an item that can be selected for editing.
package cn.hzw.doodle.core;

public interface IDoodleSelectableItem extends IDoodleItem {
    void setSelected(boolean selected);
}
