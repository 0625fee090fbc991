/*
 * Runs a bundled Flash game full screen inside a WebView and sets up the ad, push and analytics
 * SDKs around it. onCreate configures the WebView and attaches it to a layout chosen by API level.
 * It then calls showFlash, which builds an HTML page embedding the SWF and loads it against the
 * assets folder. getFlashURL supplies the SWF path, copying game.swf out of assets into private
 * storage the first time. The page's reload button calls back through the ed JavaScript interface
 * into showFlash, and the Back key walks WebView history before asking whether to quit.
 */
package com.seltenia.tomstrapomatic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.admogo.AdMogoLayout;
import com.admogo.AdMogoManager;
import com.airpush.android.Airpush;
import com.kuguo.pushads.PushAdsManager;
import com.mobclick.android.MobclickAgent;
import com.waps.AppConnect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends Activity {
    private String sdCardURL;
    /**
     * Both are set by getFlashURL to the same absolute path of the copied SWF.
     */
    private String dataURL;
    private String flashURL;
    private WebView mWebView;
    /**
     * Holds the last HTML built by showFlash, which replaces it on every rebuild.
     */
    private String pageHtml;
    private LinearLayout flashLayout;
    /**
     * Ad unit id passed to both AdMogoLayout instances created in onCreate.
     */
    private final String mogoID = "YOUR_ADMOGO_ID";
    /**
     * Passed to the Airpush constructor in onCreate.
     */
    private final String appId = "YOUR_AIRPUSH_APP_ID";

    // 检查Flash游戏文件是否存在
    public String getFlashURL(){

        // The path is recomputed on every call. showFlash calls this twice per page build, and the
        // second call finds the file already there and skips the copy.
        dataURL = this.getFilesDir().getAbsolutePath() + "/game.swf";// 得到应用程序专属目录下的Flash游戏路径
        flashURL = dataURL;

        // Only existence is checked, so a file left by an earlier successful copy is reused as is.
        File gameFile = new File(flashURL);
        // 如果Flash游戏不存在，复制到相应路径下
        if (!gameFile.exists()) {
            // 下面开始复制
            try {
                // 从assets目录下复制
                InputStream is = getResources().getAssets()
                        .open("game.swf");
                // The copy runs in 8 KB chunks and read returns -1 at end of stream, which ends
                // the loop. For example, a 20000-byte file takes writes of 8192, 8192 and 3616
                // bytes.
                byte[] buffer = new byte[8192];
                int length;

                FileOutputStream fos = new FileOutputStream(new File(flashURL));
                // 一次read可能读不完，循环读到文件末尾
                while ((length = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                // 删除复制了一半的文件，下次启动时重新复制
                gameFile.delete();
            }
        }
        // The path is returned whether or not the copy succeeded.
        return flashURL;
    }

    // 显示游戏
    public void showFlash() {
        // Builds the whole page as one string, then loads it into mWebView. The page has a loader
        // overlay with a spinning image and a progress bar on top of a full-size Flash object.
        StringBuffer html = new StringBuffer();
        html.append("<html>\n");
        html.append("<head> \n");
        html.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n");
        html.append("<meta name=\"viewport\" content=\"initial-scale=1.0,user-scalable = no\" />\n");
        html.append("<title></title>\n");
        html.append("<style type=\"text/css\">\n");
        html.append("body {\n");
        html.append("margin: 0;\n");
        html.append("padding: 0;\n");
        html.append("background-color: #000000;\n");
        html.append("text-align:center;width:100%;height:100%;\n");
        html.append("}\n");
        html.append("#progressbar{");//滚动条Start
        html.append("  width:250px;");
        html.append("  background-color:#D51719;");
        html.append("  border:1px solid #770D0D;");
        html.append("  height:14px;");
        html.append("  margin:0 auto;");
        html.append("}");
        html.append("#indicator{");
        html.append("  width:0px;");
        html.append("  background-image:url(\"progressbg.png\");");
        html.append("  height:14px;");
        html.append("}");//滚动条End
        html.append("</style>\n");
        html.append("<script type=\"text/javascript\">");//Javascript Start
        // Interval handles for draw and prog, kept so prog can stop both once loading ends.
        html.append(" var inter1 = 0,inter2 = 0;");
        //画圈Start
        html.append("var cog = new Image();");
        html.append("function init() {");
        html.append("    cog.src = 'spin.png'; ");
        // draw runs every 10 ms and prog every 100 ms until prog clears them.
        html.append("    inter1 = setInterval(draw,10);");
        html.append("	inter2 = setInterval(prog, 100);");
        html.append("}");

        html.append("var rotation = 0;");
        html.append("function draw(){");
        html.append("   var ctx = document.getElementById('myCanvas').getContext('2d');");
        html.append("    ctx.globalCompositeOperation = 'destination-over';");
        html.append("   ctx.save();");
        html.append("    ctx.clearRect(0,0,100,100);");
        html.append("    ctx.translate(50,50); ");
        // Each tick turns the image another pi/64 about the canvas centre (50,50). One full turn
        // takes 128 ticks, about 1.28 seconds at the 10 ms interval.
        html.append("    rotation +=1;");
        html.append("    ctx.rotate(rotation*Math.PI/64); ");
        html.append("    ctx.translate(-50,-50); ");
        html.append("    ctx.drawImage(cog,0,0);");
        html.append("   ctx.restore();");
        html.append(" }");//画圈End
        //滚动条Start
        html.append("var maxprogress = 250;");
        html.append(" var actualprogress = 0;");
        // Polls the element with id game for PercentLoaded, which runs from 0 to 100. The 250px
        // bar fills at 2.5px per percent, so 40 percent gives 100px. At 100 both intervals stop
        // and the loader is hidden. When no such element is found, the loader is hidden on that
        // tick and the intervals are left running.
        html.append("function prog(){");
        html.append("    var loader = document.getElementById(\"loader\");");
        html.append("    var swf = document.getElementById('game');");
        html.append("    if (swf){");
        html.append("        var ld=swf.PercentLoaded();");
        html.append("        if (ld==100){");
        html.append("            clearInterval(inter1);");
        html.append("            clearInterval(inter2);");
        html.append("            loader.style.display = \"none\";");
        html.append("        }else{");
        html.append("           var indicator = document.getElementById(\"indicator\");");
        html.append("            indicator.style.width=ld*2.5+\"px\";");
        html.append("        }");
        html.append("  }");
        html.append("   else{");
        html.append("       loader.style.display = \"none\";");
        html.append("   }");
        html.append("}");//滚动条End
        html.append("</script>");//Java Script End
        html.append("</head>\n");
        // init starts the spinner and the progress polling once the page has loaded.
        html.append("<body onload=\"init()\">\n");
        html.append("<table width=\"100%\" height=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\" align=\"center\"><tr><td align=\"center\" valign=\"middle\">\n");
        html.append("<object type=\"application/x-shockwave-flash\" \n");
        html.append(" data=\"file://" + getFlashURL()
                + "\" \n");
        html.append("height=\"100%\" \n");
        html.append("width=\"100%\">\n");
        html.append("<param name=\"wmode\" value=\"opaque\">\n");
        html.append("<param name=\"movie\" value=\"file://" + getFlashURL()
                + "\">\n");
        html.append("<param name=\"quality\" value=\"low\">\n");
        html.append("<param name=\"bgColor\" value=\"#000000\">\n");
        html.append("<param name=\"allowScriptAccess\" value=\"always\">\n");
        html.append("<param name=\"menu\" value=\"false\">\n");
        html.append("<param name=\"allowFullScreen\" value=\"false\">\n");
        // Content inside the object other than the params is fallback content, shown when no
        // plugin renders it. It holds an install link and a button that calls ed.reload to rebuild
        // the page.
        html.append("<h3 style=\"color:#ff0000;\">本机还没有安装Flash插件！</h1>\n");
        html.append("<h2><a style=\"color:#ff0000;\" href=\"http://market.android.com/details?id=com.adobe.flashplayer\">点击下载！</a></h2>\n");
        html.append("<h4 style=\"color:#ff0000;\">如Flash插件安装完成后，仍不能启动游戏，请退出游戏再重新打开。</h4>\n");
        html.append("<button onclick=\"ed.reload()\" style=\"padding:10px 15px;\">重新启动</button>\n");// Java脚本重新启动游戏
        html.append("</object>\n");
        html.append("</td></tr></table>\n");
        // The overlay covers the whole page above the game (z-index 10, white background) until
        // prog hides it. The inner 250px box is centred by placing its corner at 50%/50% and
        // pulling it back 125px up and left.
        html.append("<div id=\"loader\" style=\"width:100%;height:100%;margin:0 auto;text-align:center;position:absolute;top:0;left:0;z-index:10;background-color:#ffffff;\">");
        html.append("<div style=\"width:250px;position:absolute;top:50%;left:50%;margin:-125px 0 0 -125px;\">  ");
        html.append(" <canvas width=\"100\" height=\"100\" id=\"myCanvas\"></canvas>");
        html.append(" <div style=\"margin:20px 0;\"><img src=\"loadtext.png\"/></div>");
        html.append("<div id=\"progressbar\">");
        html.append("           <div id=\"indicator\"></div>");
        html.append("</div>");
        html.append("</div>");
        html.append("</div>");
        html.append("</body>\n");
        html.append("</html>\n");
        pageHtml = html.toString();
        mWebView.loadDataWithBaseURL("file:///android_asset/", pageHtml,
                "text/html", "utf-8", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature has to come before setContentView, which both branches below call later.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Above API 10 the WebView is built in code and placed in a LinearLayout further down. On
        // API 10 and below it is taken from the main layout.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            mWebView = new WebView(this);
        } else {
            this.setContentView(R.layout.main);
            mWebView = (WebView) this.findViewById(R.id.webview);

        }
        mWebView.setId(100);// 设置一个id
        mWebView.setBackgroundColor(Color.BLACK);
        mWebView.setInitialScale(100);// 默认缩放比例
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        final WebSettings settings = mWebView.getSettings();
        // Below API 8 plugins are enabled with this boolean switch. API 8 and up get
        // setPluginState ON further down, after showFlash.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            settings.setPluginsEnabled(true);// 设置支持插件
        }
        settings.setAllowFileAccess(true);// 设置允许访问文件
        settings.setSupportZoom(false);// 设置不支持缩放
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(false);// 不允许JS自动打开新窗口
        settings.setUseWideViewPort(true);// 设置是否使用宽视图端口
        settings.setBuiltInZoomControls(false);// 关闭内建的缩放控件
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 设置页面优先级
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);// 设置页面布局方式为普通布局
        // 通过java bind js interface
        mWebView.addJavascriptInterface(new JavaScriptInterface(this), "ed");
        // 页面中的链接在WebView内打开
        mWebView.setWebViewClient(new WebViewClient() {
            // Sends every link through the activity's own method, which keeps navigation inside
            // this WebView so Back can step through it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return GameActivity.this.shouldOverrideUrlLoading(view, url);
            }
        });
        // 得到屏幕分辨率
        Rect rectangle = new Rect();
        Window window = this.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int[] windowSize = {rectangle.width(), rectangle.height()};


        // Same API test as above: only the WebView built in code still needs a parent. On older
        // devices setContentView has already placed it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            flashLayout = new LinearLayout(this);//新建LinearLayout类
            flashLayout.setOrientation(LinearLayout.HORIZONTAL);//水平显示
            flashLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 0.0f));//尺寸
            this.setContentView(flashLayout);//显示

            // Weight 1 lets the WebView take all of the layout's space.
            mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 1.0f));

            flashLayout.addView(mWebView);//加入到LinearLayout中
        }
        // This must run after mWebView exists and is configured, because showFlash loads straight
        // into it.
        showFlash();// 显示主页游戏页面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            settings.setPluginState(WebSettings.PluginState.ON);// 这是只支持设备上安装了Flash
        }

        //添加广告
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            // 导入Home广告
            final AdMogoLayout adMogoLayoutCode = new AdMogoLayout(this,
                    mogoID);
            // The banner is laid over the content at the top, and only on the newer layout path.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 创建布局管理对象
            layoutParams.topMargin = 0; // 距上方边距
            layoutParams.gravity = Gravity.TOP; // 布局位置,居顶部
            addContentView(adMogoLayoutCode, layoutParams); // 将布局放到页面上
        }
        // This second ad layout is added on every API level, sized to its content.
        final AdMogoLayout adMogoLayoutFull = new AdMogoLayout(this, mogoID,
                6);
        FrameLayout.LayoutParams layoutParamsFull = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addContentView(adMogoLayoutFull, layoutParamsFull); // addContentView方法可以动态添加Contentview
        //广告结束
        PushAdsManager.getInstance().receivePushMessage(this);
        //Airpush启动
        new Airpush(getApplicationContext(),appId,"YOUR_AIRPUSH_API_KEY",false,true,true);
        // Analytics setup. onResume and onPause below report to the same agent.
        MobclickAgent.onError(this);
        MobclickAgent.update(this);
        MobclickAgent.setUpdateOnlyWifi(false);
        // Runs on the Timer's own thread, not the UI thread. Timer(true) makes that thread a
        // daemon, so it does not keep the process alive.
        TimerTask task = new TimerTask(){
            public void run(){
                getWapsPush();
            }
        };
        //首次约125分钟后执行，之后每两个小时执行一次
        new Timer(true).schedule(task,7500000,7200000);
    }

    /**
     * Requests a push ad from the AppConnect instance for this activity. It is called only from
     * the timer task in onCreate.
     */
    public void getWapsPush(){
        AppConnect.getInstance(this).getPushAd();
    }

    /**
     * Loads every link in the same WebView and returns true so the system does not hand the URL to
     * another app. This history is what onKeyDown walks back through.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * MobclickAgent.onPause runs before the exit check, so the analytics pause is recorded even
     * when the process then ends.
     */
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // 只有退出游戏时才结束进程，按Home键、来电或打开链接时不结束
        if (isFinishing()) {
            System.exit(0);
        }
    }

    protected void onDestroy() {
        // 清理AdMogo广告
        AdMogoManager.clear();
        super.onDestroy();
    }

    /**
     * Only Back is consumed here, and every other key goes to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键时，能后退则后退，否则询问是否退出游戏
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            ConfirmExit();// 按手机的Back键时，弹出Dialog
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Yes finishes the activity, which makes onPause see isFinishing and end the process. No just
     * closes the dialog.
     */
    public void ConfirmExit() {
        // 构造Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
        builder.setTitle("退出");
        builder.setMessage("是否退出游戏?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // 当点击了确定按钮，关掉当前的Activity
                GameActivity.this.finish();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // 点击“否”后不做任何操作
            }
        });
        builder.show();
    }
}
