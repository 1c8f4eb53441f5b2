/*
 * Subclassing TypeToken captures ArrayList<Comment> so getType() can drive Gson list parsing; the
 * fragment field is only stored.
 */
package com.dralera.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Comment;

import java.util.ArrayList;

class AskListTypeToken extends TypeToken<ArrayList<Comment>> {
    final AskXueBaFragment fragment;

    AskListTypeToken(AskXueBaFragment askXueBaFragment) {
        fragment = askXueBaFragment;
    }
}
