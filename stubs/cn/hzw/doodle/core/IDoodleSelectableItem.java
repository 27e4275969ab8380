// Stand-in for Doodle (not served): an item that can be selected for editing (text, bitmap), which the app never makes.
package cn.hzw.doodle.core;

public interface IDoodleSelectableItem extends IDoodleItem {
}
