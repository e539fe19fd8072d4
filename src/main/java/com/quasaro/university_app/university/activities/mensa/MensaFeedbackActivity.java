/*
 * Shows a yes/no prompt that asks whether the user wants to give meal feedback for the mensa and
 * date passed in the starting intent. Yes opens FeedbackActivity with a survey link and waits for
 * its result. When that result arrives, or when the user presses No or Back, goBack reopens
 * MensaInfoActivity with the same mensa id and date and finishes this screen. If the intent has no
 * extras or no mensa id, an error toast is shown and the screen finishes at once.
 */
package com.quasaro.university_app.university.activities.mensa;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.activities.BaseActivity;
import com.quasaro.university_app.university.activities.feedback.FeedbackActivity;
import com.quasaro.university_app.university.helper.HelperUtil;

/** Allow the user to share his/her meal feedback */
public class MensaFeedbackActivity extends BaseActivity
{
    /**
     * Marks the FeedbackActivity launch, so onActivityResult reacts only to that result.
     */
    private static final int REQUEST_CODE = 240;

    /**
     * Read once in onCreate and handed back unchanged to MensaInfoActivity in goBack. A mensaId of
     * -1 means the extra was missing; mensaDate defaults to 0.
     */
    private int mensaId;
    private long mensaDate;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mensa_feedback);
        setIcon(R.drawable.mensa);
        // Binding must come after setContentView, so the yes and no buttons already exist when
        // they are looked up.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent == null || intent.getExtras() == null)
        {
            Toast.makeText(this, R.string.mensa_no_data, Toast.LENGTH_LONG).show();
            finish();
        }
        else
        {
            mensaId = intent.getIntExtra("RateMensaMenuActivity.mensaId", -1);
            mensaDate = intent.getLongExtra("RateMensaMenuActivity.mensaDateTextView", 0L);

            // Covers an intent that has extras but lacks the id key, for example one that carries
            // only the date.
            if (mensaId == -1)
            {
                Toast.makeText(this, R.string.mensa_no_data, Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        goBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any result code, including a cancel, leads back to the menu.
        if (requestCode == REQUEST_CODE)
        {
            goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true consumes the menu key, so no options menu opens.
        if (keyCode == KeyEvent.KEYCODE_MENU)
        {
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    /** Go back to the previous screen */
    @OnClick(R.id.noButton)
    void goBack()
    {
        // go back to the menu
        Intent intent = new Intent(this, MensaInfoActivity.class);
        intent.putExtra("MensaInfoActivity.mensa.id", mensaId);
        // The date goes back as the same long value that was received, so MensaInfoActivity shows
        // the day the user came from.
        intent.putExtra("MensaInfoActivity.mensa.date", mensaDate);
        startActivity(intent);

        finish();
    }

    /** Send the user to the mensa feedback page */
    @OnClick(R.id.yesButton)
    void showMensaFeedbackUrl()
    {
        Intent intent = new Intent(this, FeedbackActivity.class);
        intent.putExtra("FeedbackActivity.link", "https://ssl.netques.de/svy/stwma/hg/SDJW12/index.php?source=50");
        intent.putExtra("FeedbackActivity.isMensaRequest", true);

        // If no activity can handle the intent, this screen stays open and only a toast is shown.
        if (HelperUtil.isIntentAvailable(this, intent))
        {
            startActivityForResult(intent, REQUEST_CODE);
        }
        else
        {
            Toast.makeText(this, R.string.mensa_proper_error, Toast.LENGTH_LONG).show();
        }
    }
}
