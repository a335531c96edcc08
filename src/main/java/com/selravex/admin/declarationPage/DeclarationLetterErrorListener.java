package com.selravex.admin.declarationPage;

class DeclarationLetterErrorListener implements d.a.a.s.a_2 {

    final DeclarationLetterActivity activity;

    DeclarationLetterErrorListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.a.a.x error) {

        // Only closes the progress dialog. No error message reaches the user.
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
    }

}
