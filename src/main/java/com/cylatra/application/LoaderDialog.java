/*
 * A full-screen loading dialog that sets the app typeface on its three labels and animates a dots
 * label. After five seconds it runs an optional finish action and then dismisses itself.
 */
package com.cylatra.application;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.cylatra.template.R;

public class LoaderDialog extends Dialog {

    private Context mContext;
    private TextView loadingText;
    private TextView appNameLoader;
    private TextView dots;
    private Runnable mOnFinishAction;

    public LoaderDialog(Context context) {
        // Only this constructor inflates the layout and starts the timer. The other two leave the
        // views and the timer unset.
        super(context, R.style.BaseAppTheme);

        mContext = context;

        setContentView(R.layout.dialog_loader);

        loadingText = (TextView) findViewById(R.id.text_load);
        appNameLoader = (TextView) findViewById(R.id.app_title);
        dots = (TextView) findViewById(R.id.text_dots);

        loadingText.setTypeface(Util.getAppTypeface(mContext));
        appNameLoader.setTypeface(Util.getAppTypeface(mContext));
        dots.setTypeface(Util.getAppTypeface(mContext));
        
        int duration = 5000;

        // Ticks every 800 ms over 5000 ms. The timer starts at construction, not when the dialog
        // is shown.
        new CountDownTimer(duration, 800) {

            public void onTick(long millisUntilFinished) {
                // The number of whole 800 ms steps left, mod 3, picks the dots. For example, 4200
                // / 800 = 5 and 5 % 3 = 2 gives ".", while 3400 / 800 = 4 and 4 % 3 = 1 gives
                // "..".
                if (millisUntilFinished/800%3==0) dots.setText("..."); else
                if (millisUntilFinished/800%3==1) dots.setText(".."); else
                dots.setText(".");
            }

            public void onFinish() {
                // The action runs before the dismiss. It must be set before the timer finishes, or
                // it is skipped.
                if (mOnFinishAction != null) mOnFinishAction.run();
                // The isShowing check dismisses only a dialog that is still on screen.
                if (LoaderDialog.this.isShowing()) LoaderDialog.this.dismiss();
            }
        }.start();

    }

    public LoaderDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LoaderDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so Back does not close the dialog. It only marks the
        // dialog non-cancelable.
        setCancelable(false);
    }

    public void setOnFinishAction(Runnable onFinishAction) {
        mOnFinishAction = onFinishAction;
    }
}
