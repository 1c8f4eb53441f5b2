/*
 * Shows a single-choice list in a full-screen translucent dialog. The items arrive as a
 * serializable ArrayList of ListItem under the "list" argument key. onCreateDialog builds a
 * rounded ListView, centres it in a RelativeLayout and fills it through ChoiceAdapter. A tap on a
 * row moves the checked flag to that item, forwards the event to the listener from
 * setOnItemClickListener, refreshes the rows and dismisses the dialog. Because the listener is
 * called without a check, it has to be set before the user taps a row.
 */
package com.dralera.android.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralera.android.base.ViewHolder;
import com.dralera.android.base.ViewHolderAdapter;
import com.dralera.android.drawable.RoundedBackgroundDrawable;
import com.dralera.android.util.DensityUtils;
import com.dralera.lib.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 单选列表对话框
 */
public class DialogListFragment extends DialogFragment {
    /**
     * Receives each row tap after the checked flags have been updated and before the dialog is
     * dismissed.
     */
    AdapterView.OnItemClickListener itemClickListener;
    /**
     * Arguments are attached only when non-null; with none, onCreateDialog builds nothing and
     * returns null.
     */
    public static DialogListFragment newInstance(Bundle args) {
        DialogListFragment fragment = new DialogListFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog;
        Bundle args = getArguments();
        if (args != null) {
            // The cast is unchecked; the adapter displays this same list object and the click
            // handler changes its flags, so a refresh shows the new selection.
            final ArrayList<ListItem> list = (ArrayList<ListItem>) args.getSerializable("list");
            dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            RelativeLayout layout = new RelativeLayout(getActivity());
            ListView listView = new ListView(getActivity());
            listView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
            // The background is white with corners of 8 dp, converted to pixels for the current
            // screen density.
            listView.setBackgroundDrawable(new RoundedBackgroundDrawable(DensityUtils.dpToPx(getActivity(), 8.0F), false, 0xFFFFFFFF));
            listView.setDividerHeight(DensityUtils.dpToPx(getActivity(), 1.0F));
            final ChoiceAdapter adapter = new ChoiceAdapter(getActivity(), list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // All flags are cleared first so that exactly one item is checked after the
                    // tap, which keeps the list single-choice.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).checked = false;
                    }
                    list.get(position).checked = true;
                    // The listener already sees the new selection in the list when it runs.
                    itemClickListener.onItemClick(parent, view, position, id);
                    // Invalidating makes the ListView rebind its rows, so the check icons follow
                    // the updated flags.
                    adapter.notifyDataSetInvalidated();
                    dismiss();
                }
            });
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The list is centred with normal_margin on every side, so part of the surrounding
            // layout stays visible and can be tapped.
            param.addRule(RelativeLayout.CENTER_IN_PARENT);
            int margin = (int) getResources().getDimension(R.dimen.normal_margin);
            param.setMargins(margin, margin, margin, margin);
            layout.addView(listView, param);

            // Taps on the layout around the list close the dialog, while taps on list rows go to
            // the item listener instead.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            Drawable drawable = new ColorDrawable(Color.BLACK);
            // An alpha of 130 out of 255 gives about 51% opaque black, which dims the screen
            // behind the list.
            drawable.setAlpha(130);
            dialog.getWindow().setBackgroundDrawable(drawable);
            dialog.getWindow().setContentView(layout);
            WindowManager.LayoutParams param2 = dialog.getWindow().getAttributes();
            // MATCH_PARENT in both directions makes the window fill the screen, so the dim and the
            // tap-to-close area cover the whole screen.
            param2.width = WindowManager.LayoutParams.MATCH_PARENT;
            param2.height = WindowManager.LayoutParams.MATCH_PARENT;
            param2.gravity = Gravity.CENTER;
            dialog.setCanceledOnTouchOutside(true);
        } else {
            dialog = null;
        }
        return dialog;
    }

    /**
     * Binds each ListItem to a dialog_choose_item row, showing its title and a checked or
     * unchecked icon.
     */
    final class ChoiceAdapter extends ViewHolderAdapter<ListItem> {
        public ChoiceAdapter(Context context, ArrayList<ListItem> data) {
            super(context, data);
        }
        @Override
        public final int getLayoutId() {
            return R.layout.dialog_choose_item;
        }
        @Override
        public final View bindView(int position, View convertView, final ViewHolder holder) {
            final TextView tv = (TextView) holder.findView(R.id.tv);
            final ImageView check = (ImageView) holder.findView(R.id.check);
            final ListItem item = (ListItem) getItem(position);
            tv.setText(item.title);
            check.setImageResource(item.checked ? R.drawable.list_check_true : R.drawable.list_check_false);
            // The adapter returns the row view it was given, so row recycling is left to
            // ViewHolderAdapter.
            return convertView;
        }
    }

    /**
     * The class is Serializable so that a list of these items can be carried in the arguments
     * Bundle.
     */
    public static final class ListItem implements Serializable {
        public String title;
        public boolean checked;
    }
}
