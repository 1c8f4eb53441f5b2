/*
 * Shows a full-screen tip image over a dimmed background. The image resource id comes from the
 * "resource" argument and a tag from the "tag" argument. When there are no arguments, or the id is
 * 0, or the tag is null, onCreateDialog returns null. The dismiss button is handled by
 * TipsDismissClickListener, which receives this fragment and the arguments. getSP opens a private
 * preferences file named after this class.
 */
package com.dralera.android.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.dralera.lib.R;

public class DialogScreenFragment extends DialogFragment {

    /**
     * Arguments are attached even when null, and in that case onCreateDialog returns null.
     */
    public static DialogScreenFragment newInstance(Bundle args) {
        DialogScreenFragment fragment = new DialogScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = null;
        final Bundle args = getArguments();
        if (args != null) {
            int res = args.getInt("resource");
            String tag = args.getString("tag");
            // getInt returns 0 for an absent key, and 0 is never a valid resource id, so 0 here
            // means the image is missing.
            if (res == 0 || tag == null) {
                return dialog;
            }
            dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            final View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_tips, null);
            ImageView tips = (ImageView) v.findViewById(R.id.tip_image);
            tips.setImageResource(res);
            Button button = (Button) v.findViewById(R.id.dismissdialog);
            button.setOnClickListener(new TipsDismissClickListener(this, args));
            Drawable drawable = new ColorDrawable(Color.BLACK);
            drawable.setAlpha(130);
            dialog.getWindow().setBackgroundDrawable(drawable);
            dialog.getWindow().setContentView(v);
            WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
            param.width = WindowManager.LayoutParams.MATCH_PARENT;
            param.height = WindowManager.LayoutParams.MATCH_PARENT;
            param.gravity = Gravity.CENTER;
            // Outside taps close the dialog as well as the button, and an outside tap does not go
            // through TipsDismissClickListener.
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }
    
    /**
     * The file named "DialogScreenFragment" is opened in private mode, which requires the fragment
     * to be attached to an activity.
     */
    protected SharedPreferences getSP() {
        return getActivity().getSharedPreferences("DialogScreenFragment", Context.MODE_PRIVATE);
    }
}
