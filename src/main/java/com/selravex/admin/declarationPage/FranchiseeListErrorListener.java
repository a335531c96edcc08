package com.selravex.admin.declarationPage;

class FranchiseeListErrorListener implements d.a.a.s.a_2 {

    final DeclarationLetterActivity activity;

    FranchiseeListErrorListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.a.a.x error) {

        // Only closes the progress dialog. The spinner keeps whatever it held before.
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
    }

}
