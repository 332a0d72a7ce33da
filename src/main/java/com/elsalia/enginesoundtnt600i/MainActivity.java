/*
 * Plays engine sound clips from four buttons and opens a randomly chosen store page from a fifth,
 * and each sound tap and each screen creation may show a full-screen ad with a one-in-seven
 * chance. The first two clips use players created once in onCreate, reused on every tap and
 * released in onDestroy. The other two create a fresh player per tap that releases itself when
 * playback completes.
 */
package com.elsalia.enginesoundtnt600i;

import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.appnext.ads.interstitial.Interstitial;

import java.util.Random;

public class MainActivity extends AppCompatActivity {
    /**
     * Created in onCreate and released in onDestroy, so they must not be used after the activity
     * is destroyed.
     */
    MediaPlayer carSound1, carSound2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        carSound1 = MediaPlayer.create(this, R.raw.aaa01);
        carSound2 = MediaPlayer.create(this, R.raw.aaa02);

        Button button1 = (Button) findViewById(R.id.sound1);
        Button button2 = (Button) findViewById(R.id.sound2);
        Button button3 = (Button) findViewById(R.id.sound3);
        Button button4 = (Button) findViewById(R.id.sound4);
        Button randomgame = (Button) findViewById(R.id.randomgame);

        Resources r = getResources();
        // Converts density-independent units to pixels: at a density factor of 2.0, 250 becomes
        // 500 pixels and 50 becomes 100, and the int cast drops any fraction.
        int pixelwidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, r.getDisplayMetrics());
        int pixelheight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());

        button1.setWidth(pixelwidth);
        button1.setHeight(pixelheight);

        button2.setWidth(pixelwidth);
        button2.setHeight(pixelheight);

        button3.setWidth(pixelwidth);
        button3.setHeight(pixelheight);

        button4.setWidth(pixelwidth);
        button4.setHeight(pixelheight);

        randomgame.setWidth(pixelwidth);
        randomgame.setHeight(pixelheight);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad roll runs before playback on every tap.
                showAds();
                carSound1.start();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAds();
                carSound2.start();
            }
        });
        // One extra ad roll each time the screen is created.
        showAds();

    }

    @Override
    protected void onDestroy() {
        // Frees the two shared players' resources before the activity goes away.
        carSound1.release();
        carSound2.release();
        super.onDestroy();
    }

    public void sound3(View view){
        MediaPlayer carsound3 =MediaPlayer.create(this, R.raw.aaa03);
        // A new player per tap lets repeated taps overlap, and releasing on completion frees each
        // one once its clip ends.
        carsound3.setOnCompletionListener(MediaPlayer::release);
        showAds();
        carsound3.start();
    }
    public void sound4(View view){
        MediaPlayer carsound4 =MediaPlayer.create(this, R.raw.aaa04);
        carsound4.setOnCompletionListener(MediaPlayer::release);
        showAds();
        carsound4.start();
    }

    public void showAds(){
        Interstitial interstitialAd = new Interstitial(this, "YOUR_APPNEXT_PLACEMENT_ID");
        // show the interstitial with a chance of one in seven
        Random generator = new Random();
        // nextInt(7) yields 0 to 6, so only the value 2 shows an ad, one outcome in seven.
        int roll = generator.nextInt(7);
        if (roll==2) {
            // The ad is loaded and shown in the same step rather than loaded ahead of time.
            interstitialAd.loadAd();
            interstitialAd.showAd();
        }

    }

    public void randomgame(View view){
        Random generator = new Random();
        // nextInt(4) yields 0 to 3, and each value opens one of four pages, with the final else
        // taking 3.
        int pick = generator.nextInt(4);
        if (pick == 0) {
            Uri webpage = Uri.parse("https://play.google.com/store/apps/details?id=com.example.othergame1");
            // A view intent on a web address lets the system choose an app that can open it.
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        }
        else if (pick == 1) {
            Uri webpage = Uri.parse("https://play.google.com/store/apps/details?id=com.example.othergame2");
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        }
        else if (pick == 2) {
            Uri webpage = Uri.parse("https://play.google.com/store/apps/details?id=com.example.othergame3");
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        }
        else {
            Uri webpage = Uri.parse("https://play.google.com/store/apps/details?id=com.example.othergame4");
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        }
    }
}
