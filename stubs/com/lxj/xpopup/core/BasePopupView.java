// Stand-in for XPopup (not served): a popup window attached to a view, holding a list to choose from.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.interfaces.OnSelectListener;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class BasePopupView extends FrameLayout {
    final View atView;
    final int offsetY, popupWidth;
    final PopupWindow window;

    public BasePopupView(Context context, View atView, int offsetY, int popupWidth, int animationStyle) {
        super(context);
        this.atView = atView;
        this.offsetY = offsetY;
        this.popupWidth = popupWidth;
        window = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setElevation(8 * getResources().getDisplayMetrics().density);
        if (animationStyle != 0) {
            window.setAnimationStyle(animationStyle);
        }
    }

    public BasePopupView attachList(String[] data, int[] icons, OnSelectListener listener, int itemLayoutId, int contentGravity) {
        Context ctx = getContext();
        RecyclerView list = new RecyclerView(ctx);
        list.setId(R.id.recyclerView);
        addView(list);
        list.setLayoutManager(new LinearLayoutManager(ctx));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return data.length;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row;
                if (itemLayoutId == 0) {
                    TextView text = new TextView(ctx);
                    text.setId(R.id.tv_text);
                    int pad = (int) (12 * getResources().getDisplayMetrics().density);
                    text.setPadding(2 * pad, pad, 2 * pad, pad);
                    text.setGravity(contentGravity);
                    row = text;
                } else {
                    row = LayoutInflater.from(ctx).inflate(itemLayoutId, parent, false);
                }
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.tv_text)).setText(data[position]);
                ImageView icon = holder.itemView.findViewById(R.id.iv_image);
                if (icon != null) {
                    boolean hasIcon = icons != null && position < icons.length;
                    icon.setVisibility(hasIcon ? VISIBLE : GONE);
                    if (hasIcon) {
                        icon.setImageResource(icons[position]);
                    }
                }
                holder.itemView.setOnClickListener(v -> {
                    int at = holder.getAdapterPosition();
                    // A null listener throws here on click, while XPopup's attach list checks for
                    // null and still dismisses.
                    listener.onSelect(at, data[at]);
                    dismiss();
                });
            }
        });
        return this;
    }

    public BasePopupView show() {
        if (popupWidth > 0) {
            window.setWidth(popupWidth);
        } else {
            measure(MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            window.setWidth(getMeasuredWidth());
        }
        window.showAsDropDown(atView, 0, offsetY, Gravity.START);
        return this;
    }

    public void dismiss() {
        window.dismiss();
    }
}
