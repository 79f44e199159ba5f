/*
 * Builds a titleless, transparent-backed dialog from back_dialog whose three text views dismiss
 * it, open the app's store page, or dismiss it and finish the activity. The dialog is built once
 * in the constructor and shown by each show call, with this handler as the click listener for all
 * three views.
 */
package english.dot.swedish.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import english.dot.swedish.R;

public class ExitHandler implements View.OnClickListener {

    private boolean shown=false;
    private Dialog dialog;
    private Activity activity;
    public ExitHandler(Activity activity) {

        this.activity =activity;
        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.back_dialog);

        TextView rate = (TextView) dialog.findViewById(R.id.textViewDialogRateUs);
        // The font asset must exist; Typeface.createFromAsset throws when it cannot load it,
        // failing construction.
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        rate.setTypeface(font);
        rate.setOnClickListener(this);

        TextView yes = (TextView) dialog.findViewById(R.id.textViewDialogYes);
        yes.setTypeface(font);
        yes.setOnClickListener(this);

        TextView no = (TextView) dialog.findViewById(R.id.textViewDialogNo);
        no.setTypeface(font);
        no.setOnClickListener(this);
    }

    /**
     * Tries the market: URI first; when no installed app handles it, ActivityNotFoundException
     * falls back to the store's web page.
     */
    private void openStore(){

        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }

    }
    public void show(){
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        switch (v.getId()){
            case R.id.textViewDialogNo:
                dialog.dismiss();
                break;
            case R.id.textViewDialogRateUs:
                openStore();
                break;
            case R.id.textViewDialogYes:
                // Dismissing before finish keeps the dialog from outliving its activity's window.
                dialog.dismiss();
                activity.finish();
                break;

        }

    }
}
