/*
 * Drives the home screen: after the layout is inflated it starts two background loads and, 200 ms
 * later, sets up the greeting, click handlers and ripples. RefreshDataStatistics fetches a JSON
 * document over HTTP and fills the four counter text views. GetImagesNumber asks Parse for an
 * image total and stores a random image id in the static loadImageId; its onPostExecute then
 * starts GetHeroImage, which queries the id loadImageId holds at that moment and shows that
 * picture and its captions. The info icon toggles an overlay through openInfoPanel and
 * closeInfoPanel, with selectedView recording whether it is open. Each button starts another
 * activity about 180 ms after it is tapped.
 */
package com.galtanix.digital.kosovo.Fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.markushi.ui.RevealColorView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.parse.GetCallback;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;
import com.galtanix.digital.kosovo.Activities.OrganisationsListActivity;
import com.galtanix.digital.kosovo.Activities.ReportSuccessActivity;
import com.galtanix.digital.kosovo.R;
import com.galtanix.digital.kosovo.Utils.RippleDrawable;

import java.io.IOException;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Name of the SharedPreferences file that initiateViews opens in private mode.
     */
    public static String sharedPreferenceKey = "SharedPreferenceKey";

    @InjectView(R.id.send_emails_button) Button sendEmailsButton;
    @InjectView(R.id.success_report_button) Button reportSuccessButton;
    @InjectView(R.id.kosovo_hero_image) ImageView heroKosovoImage;
    @InjectView(R.id.image_title_text_view) TextView heroImageDescription;
    @InjectView(R.id.image_description_text_view) TextView heroImageAuthorAndDate;
    @InjectView(R.id.image_info_icon) ImageView heroImageInfo;
    @InjectView(R.id.reveal) RevealColorView revealColorView;
    @InjectView(R.id.image_description_container) LinearLayout imageDescriptionContainer;
    @InjectView(R.id.time_of_day_greeting) TextView timeOfDayGreeting;
    @InjectView(R.id.daily_motivation_quote) TextView dailyMotivationQuote;
    @InjectView(R.id.emails_sent_stats_text) TextView sendEmailsText;
    @InjectView(R.id.open_cases_stats_text) TextView openCasesText;
    @InjectView(R.id.in_progress_stats_text) TextView inProgressText;
    @InjectView(R.id.recognition_stats_text) TextView recognitionText;

    /**
     * Colour the reveal overlay shrinks back to in closeInfoPanel; set in initiateViews.
     */
    private int backgroundColor;
    /**
     * Colour the reveal overlay grows with in openInfoPanel; taken from getColor in initiateViews.
     */
    private int color;
    /**
     * The info icon while the panel is open, null while it is closed; the icon's click handler
     * compares the tapped view against it to choose between opening and closing.
     */
    private View selectedView;
    /**
     * Centre of heroImageInfo in revealColorView's coordinates, computed once in initiateViews;
     * both the reveal and the hide animation start from it.
     */
    Point revealCenter;
    public SharedPreferences sharedPreferenceData;

    /**
     * Counter strings written by RefreshDataStatistics on its worker thread and copied into the
     * text views in onPostExecute; they stay null until a request succeeds.
     */
    String emailsSent = null;
    String openCases = null;
    String inProgress = null;
    String recognitions = null;

    /**
     * Time last read by timeOfDayGreetingCalc, with hours before the point and minutes after it.
     */
    float currentTime;
    /**
     * A Handler built with no Looper binds to the thread that constructs the fragment; onDestroy
     * clears its whole queue.
     */
    Handler handler = new Handler();

    /**
     * Static, so shared by every instance and kept between fragment creations: the last image
     * total read from Parse, and the image id GetHeroImage queries, which is 1 until a total
     * arrives.
     */
    static Number totalImagesNumber;
    static int loadImageId = 1;

    public HomeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Fills the @InjectView fields from rootView; every later use of those fields depends on
        // this running first.
        ButterKnife.inject(this, rootView);




        // Starts the image chain and the counter download; each task updates only its own views
        // when it finishes.
        new GetImagesNumber().execute();
        new RefreshDataStatistics().execute("http://www.stats-portal.example/j-home/");

        // initiateViews reads screen positions and view sizes, which are zero until the layout has
        // run, so setup runs from a delayed post instead of inline.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initiateViews();
                setListeners();
                setRipples();
            }
        }, 200L);



        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A fragment left within 200 ms must not set itself up once it is detached.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Must run after layout, because revealCenter is derived from on-screen positions; it also
     * sets the greeting text.
     */
    public void initiateViews() {
        sharedPreferenceData = getActivity().getSharedPreferences(sharedPreferenceKey, Context.MODE_PRIVATE);

        backgroundColor = Color.parseColor("#00212121");
        color = getColor(heroImageInfo);
        revealCenter = getLocationInView(revealColorView, heroImageInfo);

        timeOfDayGreetingCalc();

    }



    public void setListeners() {
        sendEmailsButton.setOnClickListener(this);

        reportSuccessButton.setOnClickListener(this);

        // A tap toggles the panel: when selectedView equals the tapped view the panel is open, so
        // the tap closes it; otherwise the tap opens it.
        heroImageInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedView == v) {
                    closeInfoPanel();

                } else {
                    openInfoPanel(v);
                }
            }
        });

    }


    /**
     * Grows the overlay from revealCenter over 340 ms, starting at a radius of half the icon's
     * height, then shows and fades in the text container 200 ms later. selectedView is set at
     * once, so the next tap closes the panel even while the animations are still running.
     */
    public void openInfoPanel(View v) {

        // reveal the description layout
        revealColorView.reveal(revealCenter.x, revealCenter.y, color, v.getHeight() / 2, 340, null);
        selectedView = v;


        final Animation fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        // fillAfter keeps the faded-in state once the animation ends; the clearAnimation call 200
        // ms later removes the animation, so the VISIBLE setting alone decides how the view is
        // shown.
        fadeInAnimation.setFillAfter(true);
        // show the text fields
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                imageDescriptionContainer.setVisibility(View.VISIBLE);
                imageDescriptionContainer.startAnimation(fadeInAnimation);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imageDescriptionContainer.clearAnimation();
                    }
                }, 200L);

            }
        }, 200L);

        // While the panel is open the icon shows a close glyph tinted white.
        heroImageInfo.setImageResource(R.drawable.close);
        heroImageInfo.setColorFilter(Color.parseColor("#FFFFFF")); // White Tint

    }


    /**
     * Reverses openInfoPanel in two steps: the text fades out at once, and 200 ms later the
     * overlay shrinks to radius 0 over 300 ms, selectedView is cleared and the container becomes
     * INVISIBLE.
     */
    public void closeInfoPanel() {

        final Animation fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        fadeOutAnimation.setFillAfter(true);

        imageDescriptionContainer.startAnimation(fadeOutAnimation);

        // hide the text fields
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                revealColorView.hide(revealCenter.x, revealCenter.y, backgroundColor, 0, 300, null);
                selectedView = null;

                // hide the description container
                imageDescriptionContainer.setVisibility(View.INVISIBLE);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imageDescriptionContainer.clearAnimation();
                    }
                }, 200L);
            }
        }, 200L);

        heroImageInfo.setImageResource(R.drawable.info_outline);

    }


    /**
     * Returns the centre of target relative to the top-left corner of src, using both views'
     * screen positions. Example: src at (0, 100) and a 48 by 48 target at (300, 400) give (300 - 0
     * + 24, 400 - 100 + 24) = (324, 324).
     */
    private Point getLocationInView(View src, View target) {
        final int[] l0 = new int[2];
        src.getLocationOnScreen(l0);

        final int[] l1 = new int[2];
        target.getLocationOnScreen(l1);

        l1[0] = l1[0] - l0[0] + target.getWidth() / 2;
        l1[1] = l1[1] - l0[1] + target.getHeight() / 2;

        return new Point(l1[0], l1[1]);
    }


    private int getColor(View view) {
        return Color.parseColor("#E63f66a9");
    }



    public void setRipples() {
        RippleDrawable.createRipple(sendEmailsButton, getResources().getColor(R.color.primary));
        RippleDrawable.createRipple(reportSuccessButton, getResources().getColor(R.color.checkboxstyle_color));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both buttons open their activity from a CountDownTimer with a 180 ms total and a
            // 1000 ms interval. Because the interval is longer than the total, onTick is not
            // called and onFinish fires once, after about 180 ms.
            case R.id.send_emails_button:

                // Get ready the next page
                new CountDownTimer(180, 1000) {
                    @Override
                    public void onTick(long l) {
                    }
                    @Override
                    public void onFinish() {
                        Intent sendEmailsIntent = new Intent(getActivity(), OrganisationsListActivity.class);
                        startActivity(sendEmailsIntent);
                        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

                    }
                }.start();


                break;

            case R.id.success_report_button:

                // Same delayed launch as the case above, here for ReportSuccessActivity with the
                // same slide transition.
                new CountDownTimer(180, 1000) {
                    @Override
                    public void onTick(long l) {
                    }
                    @Override
                    public void onFinish() {
                        Intent reportSuccessIntent = new Intent(getActivity(), ReportSuccessActivity.class);
                        startActivity(reportSuccessIntent);
                        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

                    }
                }.start();

                break;
            default:
                break;
        }
    }




    /**
     * Picks one of five greeting strings from the local hour and minute, read as a float such as
     * 18.05. Its ranges are: 0.01 to 5.00 for night, 5.01 to 10.00 for morning, 10.01 to 18.00 for
     * afternoon, and 18.01 onward or exactly 0.00 for evening.
     */
    public void timeOfDayGreetingCalc() {

        String nightTimeGreeting = getResources().getString(R.string.home_night_time_greeting);
        String morningTimeGreeting = getResources().getString(R.string.home_morning_time_greeting);
        String afternoonTimeGreeting = getResources().getString(R.string.home_afternoon_time_greeting);
        String eveningTimeGreeting = getResources().getString(R.string.home_evening_time_greeting);
        String genericGreeting = getResources().getString(R.string.home_generic_time_greeting);

        float stNight = 0.01f;
        float edNight = 5f;
        float stMorning = 5.01f;
        float edMorning = 10f;
        float stDay = 10.01f;
        float edDay = 18f;
        float stEvening = 18.01f;
        // An end of 0 lets the evening test, which uses OR, also match midnight, read as 0.00.
        float edEvening = 0f;

        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();

        // current time as hours.minutes, e.g. 18.05
        currentTime = Float.parseFloat(today.format("%k.%M"));
        // %k pads hours below ten with a space, for example " 9.05", and Float.parseFloat trims
        // that space before parsing.
        Log.d("CurrentTime", "" + currentTime);

        // Example: 10:00 becomes 10.00, which fails the night test and matches morning because
        // 5.01 <= 10.0 <= 10.0. 10:01 becomes 10.01, fails morning, and falls to the afternoon
        // branch.
        if(stNight <= currentTime && currentTime <= edNight) {
            timeOfDayGreeting.setText(nightTimeGreeting);
        } else if(stMorning <= currentTime && currentTime <= edMorning) {
            timeOfDayGreeting.setText(morningTimeGreeting);
        } else if(stDay <= currentTime && currentTime <= edDay) {
            timeOfDayGreeting.setText(afternoonTimeGreeting);
        } else if(stEvening <= currentTime || currentTime <= edEvening) {
            // %M always gives two digits, so 18:05 becomes 18.05 rather than 18.5, and that value
            // lands in this branch.
            timeOfDayGreeting.setText(eveningTimeGreeting);
        } else {
            timeOfDayGreeting.setText(genericGreeting);
        }

    }





    /**
     * Downloads the counters from the URL passed to execute. It expects item_1.status to be an
     * array whose first four entries hold, in order, emails sent, open cases, cases in progress
     * and recognitions, each under the key counter.
     */
    class RefreshDataStatistics extends AsyncTask<String, Void, Boolean> {

        /**
         * Returns true only after a 200 response whose JSON holds all four counters. Any other
         * status, an I/O error or a JSON shape mismatch returns false, and the only fields changed
         * are counters already parsed before the failure.
         */
        @Override
        protected Boolean doInBackground(String... params) {

            try {

                // create HttpClient
                HttpGet httpGet = new HttpGet(params[0]);
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(httpGet);

                int status = response.getStatusLine().getStatusCode();

                if (status == HttpStatus.SC_OK) {

                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);

                    JSONObject jsono = new JSONObject(data);

                    JSONObject statusObj = jsono.getJSONObject("item_1");

                    JSONArray jarray = statusObj.getJSONArray("status");

                    JSONObject sentEmailObject = jarray.getJSONObject(0);
                    emailsSent = sentEmailObject.getString("counter");

                    JSONObject openCasesObject = jarray.getJSONObject(1);
                    openCases = openCasesObject.getString("counter");

                    JSONObject casesInProgressObject = jarray.getJSONObject(2);
                    inProgress = casesInProgressObject.getString("counter");

                    JSONObject recognitionsObject = jarray.getJSONObject(3);
                    recognitions = recognitionsObject.getString("counter");

                    return true;
                }
            } catch (ParseException e1) {
                // This catch is for android.net.ParseException, a different class from the
                // com.parse.ParseException used in the Parse callbacks below.
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Skips the update after a failed request, which keeps the shown counters, and once
            // the fragment is detached from its activity.
            if (result && getActivity()!= null) {
                sendEmailsText.setText(emailsSent);
                openCasesText.setText(openCases);
                inProgressText.setText(inProgress);
                recognitionText.setText(recognitions);
            }
        }
    }


    /**
     * Queries the KosovoImages class for the first row whose imageId equals the current value of
     * loadImageId. doInBackground only starts the query and returns at once, and the callback runs
     * later on its own, so the string it returns carries no result.
     */
    private class GetHeroImage extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {

            // Now we are ready to query on the Kosovo Images
            ParseQuery<ParseObject> query = ParseQuery.getQuery("KosovoImages");

            // Match the randomly chosen image id
            query.whereEqualTo("imageId", loadImageId);

            // With CACHE_THEN_NETWORK, Parse may call the callback twice, first with a cached row
            // and then with the network row; each call overwrites the image and the captions.
            query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);


            // Execute query to fetch the first ParseObject matching query above
            query.getFirstInBackground(new GetCallback<ParseObject>() {
                @Override
                public void done(ParseObject parseObject, com.parse.ParseException e) {
                    // A null row, from no match or from an error, leaves the current image and
                    // captions unchanged.
                    if (parseObject != null) {

                        // Locate the column named "imageFile" and set into a ParseFile
                        ParseFile photoFile = parseObject.getParseFile("imageFile");

                        // Download the photoFile in background and place it to its imageView
                        if (photoFile != null) {
                            // Picasso needs a Context, so the image load is skipped once the
                            // fragment is detached from its activity; the captions below are still
                            // set.
                            if (getActivity() != null) {
                                Picasso.with(getActivity())
                                        .load(photoFile.getUrl())
                                        .into(heroKosovoImage);
                            }
                        }

                        heroImageDescription.setText(parseObject.getString("imageDescription"));
                        heroImageAuthorAndDate.setText(parseObject.getString("imageAuthorAndDate"));

                    }
                }
            });

            return "done";

        }

    }

    /**
     * Reads the image total from the first TotalImagesNumber row and stores a random id for
     * GetHeroImage. As in GetHeroImage, doInBackground only starts the query and does not wait for
     * its answer.
     */
    private class GetImagesNumber extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {

            // Query the total number of images
            ParseQuery<ParseObject> query = ParseQuery.getQuery("TotalImagesNumber");
            query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);

            // Execute query to fetch the first ParseObject matching query above
            query.getFirstInBackground(new GetCallback<ParseObject>() {
                @Override
                public void done(ParseObject parseObject, com.parse.ParseException e) {
                    if (parseObject != null) {

                        // The id is uniform over 1..total: nextInt(total) gives 0..total-1 and
                        // adding 1 shifts the range, so a total of 5 yields 1 to 5. A total of 0
                        // or less makes nextInt throw IllegalArgumentException, and a row without
                        // the column makes intValue fail on null.
                        totalImagesNumber = parseObject.getNumber("totalImagesNumber");
                        // pick a random image id between 1 and the total
                        loadImageId = new Random().nextInt(totalImagesNumber.intValue() - 1 + 1) + 1;

                    }
                }
            });

            return "done";
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread once doInBackground has returned, which happens as soon as
            // the total query has been started.
            new GetHeroImage().execute();
        }
    }






}
