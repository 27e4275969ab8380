/*
 * This turns a name entered in a dialog into a new folder. It stamps the current time, gives the
 * folder a fresh GUID and an order number after the highest stored one, saves it, then appends it
 * to the category list and tells the adapter about the one new row.
 */
package com.jaltavel.v1.activity;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.vo.Folder;

import java.util.Date;

class CategoryAddCallback implements IOnClickCallback {
    final CategoryActivity activity;

            CategoryAddCallback(CategoryActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(Object data) {
                Folder folder = new Folder();
                folder.folderDate = new Date().getTime();
                folder.folderName = Utility.getSafeString(data);
                // For example, if the highest folder order is 4, the new folder gets 5.
                folder.orderNum = NoteDatabase.getInstance().maxOrderNum("folder") + 1;
                folder.guid = Utility.getGUID();
                NoteDatabase.getInstance().saveOrUpdate(folder);

                activity.categories.add(folder);
                activity.adapter.notifyItemInserted(activity.categories.size() - 1);
            }
        }
