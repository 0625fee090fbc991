package com.seltenia.tomstrapomatic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class Splash extends Activity {
    private Runnable run_Task = new Runnable(){
        public void run(){
            start();
        }
    };
    private void start(){
        Intent intent = new Intent(Splash.this,GameActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spalsh);
        // After 2000 ms opens GameActivity and finishes itself, so Back from the game does not
        // return here.
        new Handler().postDelayed(run_Task,2000);
    }
}
