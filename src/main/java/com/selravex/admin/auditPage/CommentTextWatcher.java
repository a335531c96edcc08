/*
 * TextWatcher that AdminAuditActivity2's adapter attaches to a comment field. Only onTextChanged
 * acts, and it passes the field's full current text, not just the change, to the activity's
 * setCommentAt.
 */
package com.selravex.admin.auditPage;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies each edit of a row's comment into the activity's comment list at the bind-time position.
 */
class CommentTextWatcher implements TextWatcher {
    final AdminAuditActivity2.AuditDetailsAdapter adapter;
    /**
     * Fixed when the watcher is made; every edit is stored at this index.
     */
    final int position;

    CommentTextWatcher(AdminAuditActivity2.AuditDetailsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.adapter.activity.setCommentAt(this.position, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
