/*
 * Shows the splash layout, then after 2000 ms starts GameActivity and finishes itself, so Back
 * from the game does not return here. The handler is created with the activity, so start runs on
 * the main thread.
 */
package com.seltenia.tomstrapomatic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class Splash extends Activity {
    private Handler handler = new Handler();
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
        handler.postDelayed(run_Task,2000);
    }
    @Override
    protected void onDestroy(){
        // 用户在两秒内退出时，不再打开游戏
        handler.removeCallbacks(run_Task);
        super.onDestroy();
    }
}
