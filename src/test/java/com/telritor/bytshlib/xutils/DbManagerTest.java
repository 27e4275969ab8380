/*
 * Exercises the xutils DbManager against Robolectric's SQLite. One test saves, updates, reads,
 * orders and deletes rows of an annotated Item table. The other opens a database at version 1 and
 * reopens it at version 2, so the upgrade listener runs and adds a column. Each test uses its own
 * database name.
 */
package com.telritor.bytshlib.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telritor.bytshlib.xutils.db.annotation.Column;
import com.telritor.bytshlib.xutils.db.annotation.Table;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {
    /**
     * Item maps to table item; saveOrUpdate writes the generated key back into the isId field on
     * insert, as the id checks below show.
     */
    @Table(name = "item")
    public static class Item {
        @Column(isId = true, name = "id")
        public long id;
        @Column(name = "title")
        public String title;
        @Column(name = "rank")
        public int rank;
    }

    private static Item item(String title, int rank) {
        Item i = new Item();
        i.title = title;
        i.rank = rank;
        return i;
    }

    @Test
    public void savesUpdatesFindsOrdersAndDeletesRows() throws Exception {
        // The open listener builds the item table from Item's annotations.
        DbManager db = x.getDb(new DbManager.DaoConfig().setDbName("t.db").setDbOpenListener(d -> d.createTable(Item.class)));
        Item a = item("a", 2), b = item("b", 1);
        db.saveOrUpdate(a);
        db.saveOrUpdate(b);
        // Ids follow insert order, 1 then 2, and are written back into the objects. The later save
        // of a then updates row 1 instead of adding one, which the count of 2 confirms.
        assertEquals(1, a.id);
        assertEquals(2, b.id);
        a.title = "a2";
        db.saveOrUpdate(a);
        assertEquals("a2", db.findById(Item.class, 1L).title);
        assertEquals(2, db.getIntValue("select count(*) from item"));
        // false sorts rank ascending, so b with rank 1 comes before a2 with rank 2.
        List<Item> byRank = db.selector(Item.class).orderBy("rank", false).findAll();
        assertEquals("b", byRank.get(0).title);
        assertEquals(2, byRank.get(1).rank);
        db.deleteById(Item.class, 1L);
        assertNull(db.findById(Item.class, 1L));
        // After id 1 is deleted only row 2 remains, so the raw delete reports 1 affected row.
        assertEquals(1, db.executeUpdateDelete("delete from item"));
        db.close();
    }

    @Test
    public void upgradeAddsAColumn() throws Exception {
        // Version 1 is made with raw SQL that has no rank column, then closed before the file is
        // opened at version 2.
        x.getDb(new DbManager.DaoConfig().setDbName("u.db").setDbVersion(1).setDbOpenListener(
                d -> d.execDEMSql("create table item (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT)"))).close();
        int[] versions = new int[2];
        // The versions are kept in an array so they can be checked after getDb returns.
        DbManager db = x.getDb(new DbManager.DaoConfig().setDbName("u.db").setDbVersion(2).setDbUpgradeListener((d, from, to) -> {
            versions[0] = from;
            versions[1] = to;
            try {
                // Adds rank from Item's column definition; the checked exception becomes an error
                // so a failed upgrade fails the test.
                d.addColumn(Item.class, "rank");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        assertEquals(1, versions[0]);
        assertEquals(2, versions[1]);
        db.saveOrUpdate(item("c", 7));
        // The table was empty, so the row gets id 1, and it keeps rank 7 only if the upgrade added
        // the column.
        assertEquals(7, db.findById(Item.class, 1L).rank);
        db.close();
    }
}
