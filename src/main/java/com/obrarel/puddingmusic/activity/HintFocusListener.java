/*
 * Clears an EditText's hint while it has focus and puts it back on blur. The view's tag holds the
 * hint in between.
 */
package com.obrarel.puddingmusic.activity;

import android.view.View;
import android.widget.EditText;

final class HintFocusListener implements View.OnFocusChangeListener
{
    final FeekbackActivity activity;

    HintFocusListener(FeekbackActivity mActivity)
    {
        activity = mActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        EditText editText = (EditText)view;
        
        if (!hasFocus)
        {
            // This depends on the tag stored when focus was gained. If getTag() returned null,
            // toString() would throw.
            editText.setHint(editText.getTag().toString());
        }
        else
        {
            // The hint is saved before it is blanked. Reversing these two steps would store an
            // empty string.
            editText.setTag(editText.getHint().toString());
            editText.setHint("");
        }
    }
}
