package com.selravex.admin.declarationPage;

class DeclarationSearchErrorListener implements d.a.a.s.a_2 {

    final DeclarationLetterActivity activity;

    DeclarationSearchErrorListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.a.a.x error) {

        // Only closes the progress dialog. The failure itself is not reported.
        if (this.activity.progressDialog.isShowing())
            this.activity.progressDialog.dismiss();
    }

}
