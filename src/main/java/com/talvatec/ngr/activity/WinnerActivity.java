/*
 * Shows the result of one instant sweepstake entry. onCreate sets up the action bar and views and
 * reads the saved login token. It then calls loadResult, which sends the token and the sweepstake
 * id from the launching intent to the server. The callback switches the layout between a win view
 * and a loss view. The text it puts on go_back is also the state the click handler reads to pick
 * the next screen. Up, back and the button each start Main2Activity as the root of a fresh task.
 */
package com.talvatec.ngr.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvatec.ngr.R;
import com.talvatec.ngr.base_classes.BaseActivity;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.response_model.WinnerResponse;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WinnerActivity extends BaseActivity {

    /**
     * token is filled in onCreate before loadResult runs, because the request sends it.
     */
    String instantsweepstakeid, token;
    ImageView image;
    TextView sorry, won, lost, winner, winner_win;
    Button go_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The plain arrow set here is replaced just below by a red-tinted copy of the same icon.
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp);
        // SRC_ATOP tints only the arrow's opaque pixels with the red color and keeps its
        // transparent areas.
        upArrow.setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#DD3B50'>Instant Sweepstakes</font>"));

        image = findViewById(R.id.image);
        sorry = findViewById(R.id.sorry);
        lost = findViewById(R.id.lost);
        winner = findViewById(R.id.winner);
        winner_win = findViewById(R.id.winner_win);
        won = findViewById(R.id.won);
        go_back = findViewById(R.id.go_back);

        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is the only record of the outcome. The win branch of loadResult sets
                // it to this exact string, so a winner opens the rewards section ("Name" =
                // "reward") and any other label gives an empty Name. The three flags clear the
                // existing task, so this screen cannot be returned to.
                if (go_back.getText().toString().equals("Go To MyRewards")) {
                    startActivity(new Intent(WinnerActivity.this, Main2Activity.class).putExtra("Name", "reward").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    startActivity(new Intent(WinnerActivity.this, Main2Activity.class).putExtra("Name", "").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }
        });


        // Reads the stored login token, or an empty string when none is saved.
        token = MyFunctions.getSharedPrefs(this, "Token", "");
        loadResult();
    }

    private void loadResult() {
        // Runs asynchronously, and Retrofit on Android delivers the callback on the main thread,
        // so views can be changed directly inside it.
        MyFunctions.getApi().getinstantsweepstakeresult(token, getIntent().getStringExtra("instantsweepstakeid")).enqueue(new Callback<WinnerResponse>() {
            @Override
            public void onResponse(Call<WinnerResponse> call, Response<WinnerResponse> response) {
                // A missing body or status leaves every view unchanged. Status 1 carries a result,
                // -1 is a rejected session, and any other status is ignored.
                if (response.body() != null && response.body().getStatus() != null) {
                    if (response.body().getStatus() == 1) {
                        // Win: only winner_win and the image are shown, and the server's HTML
                        // message is rendered through Html.fromHtml. The button label is switched
                        // to the text the click handler checks.
                        if (response.body().getIswinner() == 1) {
                            winner.setVisibility(View.GONE);
                            lost.setVisibility(View.GONE);
                            sorry.setVisibility(View.GONE);
                            image.setVisibility(View.VISIBLE);
                            won.setVisibility(View.GONE);
                            winner_win.setVisibility(View.VISIBLE);
                            winner_win.setText(Html.fromHtml(response.body().getWinnermessage()));
                            go_back.setText("Go To MyRewards");

                        } else {
                            winner.setVisibility(View.VISIBLE);
                            lost.setVisibility(View.GONE);
                            sorry.setVisibility(View.GONE);
                            image.setVisibility(View.VISIBLE);
                            // Loss: the lost drawable is loaded into the image, and the message
                            // goes into winner rather than winner_win.
                            Picasso.with(WinnerActivity.this)
                                    .load(R.drawable.lost)
                                    .into(image);
                            won.setVisibility(View.GONE);
                            winner_win.setVisibility(View.GONE);
                            winner.setText(Html.fromHtml(response.body().getWinnermessage()));
                            go_back.setText("Go To Dashboard");
                        }
                    } else if (response.body().getStatus() == -1) {
                        // Rejected session: the token is wiped so later screens see no login, then
                        // the login screen starts as the root of a new task.
                        MyFunctions.toastShort(WinnerActivity.this, response.body().getMsg());
                        MyFunctions.setSharedPrefs(WinnerActivity.this, "Token", "");
                        startActivity(new Intent(WinnerActivity.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                }
            }

            @Override
            public void onFailure(Call<WinnerResponse> call, Throwable t) {
                // Network or parsing failures are only logged, and no view is changed.
                t.printStackTrace();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up and back both restart Main2Activity with an empty Name in a cleared task before the
        // default handling runs.
        startActivity(new Intent(this, Main2Activity.class).putExtra("Name", "").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Main2Activity.class).putExtra("Name", "").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        super.onBackPressed();
    }
}
