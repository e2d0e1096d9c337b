package com.obrarel.puddingmusic.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class LengthLimitWatcher implements TextWatcher
{
    final FeekbackActivity activity;

    private int selectionStart;
    private int selectionEnd;

    LengthLimitWatcher(FeekbackActivity mActivity)
    {
        activity = mActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        selectionStart = activity.contentInput.getSelectionStart();
        selectionEnd = activity.contentInput.getSelectionEnd();
        // The watcher is removed while editing, so that delete() and setText() do not call back
        // into this method.
        activity.contentInput.removeTextChangedListener(activity.textWatcher);
        
        // Deletes one character before the cursor per pass until countWords is at most 300.
        // Example: cursor at 305 with 302 words removes the characters at 304 and 303, leaving the
        // cursor at 303. With the cursor at the start, the last character goes instead.
        while (FeekbackActivity.countWords(editable.toString()) > 300L)
        {
            if (selectionStart > 0)
            {
                editable.delete(-1 + selectionStart, selectionEnd);
                selectionStart--;
                selectionEnd--;
            }
            else
            {
                editable.delete(editable.length() - 1, editable.length());
            }
        }
        
        activity.contentInput.setText(editable);
        activity.contentInput.setSelection(selectionStart);
        activity.contentInput.addTextChangedListener(activity.textWatcher);
        activity.updateWordCount();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
