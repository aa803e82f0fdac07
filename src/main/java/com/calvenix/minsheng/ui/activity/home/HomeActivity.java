/*
 * Hosts the two-tab home screen, swapping a home fragment and a course fragment inside one frame
 * layout. On every resume it also asks the server for a newer build, which it can download and
 * hand to the installer. onCreate binds views, takes the fragments back by tag "0"/"1" after
 * recreation or builds them from the factory otherwise, then shows the home tab and a one-time
 * first-run dialog. Tab clicks update icons and selection, then switchFragment shows the chosen
 * fragment in a single transaction. downloadApk and onStop share the pending download call, and
 * leaving by back takes two presses within two seconds.
 */
package com.calvenix.minsheng.ui.activity.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApkInstaller;
import com.calvenix.minsheng.util.AppUtils;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.CourseStatusInfo;
import com.calvenix.minsheng.util.IoUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.model.bean.CheckUpdateInfo;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.ui.fragment.HomeFragment;
import com.calvenix.minsheng.ui.fragment.MainFragmentFactory;
import com.calvenix.minsheng.ui.fragment.MyCourseFragment;
import com.calvenix.minsheng.view.ContentDialog;
import com.calvenix.minsheng.view.SizedDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func1;
import rx.Subscriber;

public class HomeActivity extends BaseActivity {
    /**
     * Holds the in-flight update download so onStop can cancel it; each downloadApk call
     * overwrites it, so only the latest call is reachable here.
     */
    private Call downloadCall;
    private FragmentManager fragmentManager;
    private MainFragmentFactory fragmentProvider;

    @BindView(R.id.home_image)
    ImageView homeImage;
    @BindView(R.id.study_image)
    ImageView studyImage;
    @BindView(R.id.home_bottomtab_home)
    LinearLayout homeBottomtabHome;
    @BindView(R.id.home_bottomtab_study)
    LinearLayout homeBottomtabStudy;
    @BindView(R.id.home_fl)
    FrameLayout homeFl;
    /**
     * After state restoration these come from the fragment manager by tag and stay null if that
     * tag was never added; showHomeTab and switchFragment create them from the factory in that
     * case.
     */
    private HomeFragment homeFragment;
    private MyCourseFragment myCourseFragment;

    /**
     * True during the two-second window after a first back press; only resetExitFlag, posted on
     * exitHandler, clears it.
     */
    private volatile boolean exitPending;
    private Handler exitHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private final Runnable resetExitFlag = new Runnable() {
        @Override
        public void run() {
            exitPending = false;
        }
    };
    public int homeTabIndex = 0;
    /**
     * 1 means the home tab and 2 the study tab; only onViewClicked changes it, and the starting
     * value matches showHomeTab.
     */
    public int currentTab = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setLightMode(this);
        // The message is queued on the main looper, so userTagHandler handles it after onCreate
        // returns, not inline.
        sendUserTagMessage();
        fragmentManager = getSupportFragmentManager();
        fragmentProvider = new MainFragmentFactory();
        // After recreation the manager already holds the fragments under tags "0" and "1"; looking
        // them up instead of building new ones keeps duplicates out of home_fl.
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("0");
            myCourseFragment = (MyCourseFragment) fragmentManager.findFragmentByTag("1");
        } else {
            homeFragment = (HomeFragment) fragmentProvider.getFragment(0);
            myCourseFragment = (MyCourseFragment) fragmentProvider.getFragment(1);
        }
        showHomeTab();
        showFirstRunDialog();

    }

    public void showFirstRunDialog() {
        // The dialog cannot be cancelled, so its button is the only way out, and the flag that
        // stops it reappearing is written only there.
        if (!SpUtils.getBoolean(this,"isShowHomeDialog",false)){
            ContentDialog dialog = new ContentDialog(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_home_dialog, null, false);
            TextView standText = (TextView) dialogView.findViewById(R.id.check_stand_text);
            Button countinueButton = (Button) dialogView.findViewById(R.id.check_stand_commit);
            dialog.setContent(dialogView);
            countinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpUtils.putBoolean(HomeActivity.this,"isShowHomeDialog",true);
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
            // The size is set after show(): the height is 75% of the display height, for example
            // 1920 px gives 1440 px, centred horizontally.
            Display d = getWindowManager().getDefaultDisplay();
            android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.height = (int) (d.getHeight() * 0.75);
            p.gravity = Gravity.CENTER_HORIZONTAL;
            dialog.getWindow().setAttributes(p);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the background asks again and shows the update
        // dialog again while the app is still out of date.
        checkUpdate();
    }

    /**
     * 记录服务器的最新版本
     */
    public void checkUpdate() {
        // The request runs on the io scheduler and results arrive on the main thread; flatMap
        // turns any status other than "200" into an error carrying the server's info text, and
        // onError ignores it.
        ApiClient.getInstance().getService()
                .checkUpdate("android")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<CheckUpdateInfo>, Observable<CheckUpdateInfo>>() {
                    @Override
                    public Observable<CheckUpdateInfo> call(TopResponse<CheckUpdateInfo> response) {
                        if ("200".equals(response.getStatus())) {
                            return Observable.just(response.getData());
                        } else {
                            return Observable.error(new Throwable(response.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<CheckUpdateInfo>() {
                    @Override
                    public void onCompleted() {

                    }



                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CheckUpdateInfo checkUpdateInfo) {
                        // Both version fields are cached whether or not an update is needed, then
                        // the integer version code is compared: local 12 with server "13" shows
                        // the dialog, while server "12" does nothing.
                        if (checkUpdateInfo != null) {
                            //写入缓存
                            SpUtils.putString(HomeActivity.this, "versionnew", checkUpdateInfo.getVersion());
                            SpUtils.putString(HomeActivity.this, "versionname", checkUpdateInfo.getVersionName());
                            //判断版本，若服务器版本号大于当前版本号提示更新
                            int localversion = AppUtils.getVersionCode();
                            if (localversion < Integer.parseInt(checkUpdateInfo.getVersion())) {
                                showUpdateDialog(checkUpdateInfo);
                            }

                        }
                    }
                });

    }

    /**
     * The dialog cannot be cancelled; its only button starts the download from the URL in info and
     * closes the dialog.
     */
    private void showUpdateDialog(CheckUpdateInfo info) {
        SizedDialog dialog = new SizedDialog(HomeActivity.this);
        View dialogView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_check, null, false);
        TextView standText = (TextView) dialogView.findViewById(R.id.dialog_play_message);
        standText.setText(info.getMessage());
        Button countinueButton = (Button) dialogView.findViewById(R.id.dialog_play_confirm);
        countinueButton.setText("确定");
        dialog.setContent(dialogView);
        countinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadApk(info.getDownload());
                dialog.dismiss();
            }

        });
        dialog.setCancelable(false);
        dialog.show();
    }

    private void downloadApk(String url) {
        // Needs mounted external storage, since the file goes there; otherwise it shows a toast
        // and returns before any request is made.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "sd卡异常", Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A fresh client with 5-second connect and read timeouts; the read timeout applies to each
        // read, so a long but steady download is not cut off.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder().get().url(url).build();
        downloadCall = client.newCall(request);
        downloadCall.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("下载失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The unsuccessful response is closed before taking the failure path, so the
                // progress dialog is dismissed and the same toast is shown.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                ResponseBody body = response.body();
                // OkHttp reports -1 when the server sends no length; the value is cast to int for
                // the progress maximum.
                long max = body.contentLength();
                progressDialog.setMax((int) max);
                InputStream inputStream = body.byteStream();
                // The directory is created if needed and any earlier copy of the file is deleted,
                // so the new download is written to a fresh file.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yanxun";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String path2 = Environment.getExternalStorageDirectory().getPath() + "/yanxun/yx.apk";
                file = new File(path2);
                if (file.exists())
                    file.delete();
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    int len;
                    int total = 0;
                    byte[] buffer = new byte[1024];
                    // Copies 1 KB at a time, updating the bar and a megabyte label; for example
                    // 5,242,880 of 10,485,760 bytes shows "5.00M/10.00M".
                    while ((len = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        progressDialog.setProgress(total);
                        progressDialog.setProgressNumberFormat(String.format("%.2fM/%.2fM", total * 1.0f / 1024 / 1024, max * 1.0f / 1024 / 1024));
                    }
                    // A short pause, then install. Any exception from the copy or install is
                    // printed and swallowed; finally always closes the file stream and dismisses
                    // the dialog.
                    SystemClock.sleep(100);
                    installApk(file);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    IoUtils.closeQuietly(fos);
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Protected hook that passes the downloaded file to ApkInstaller.
     */
    protected void installApk(File file) {
        ApkInstaller.install(HomeActivity.this, file);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A cancel shows up either in onFailure or as an exception in the copy loop, and both
        // paths dismiss the progress dialog.
        if (downloadCall != null) {
            downloadCall.cancel();
        }
    }


    /**
     * Used only from onCreate. replace puts the fragment into home_fl when it is not yet added,
     * and show covers a restored fragment that was saved hidden; then the home tab is marked
     * selected.
     */
    private void showHomeTab() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (homeFragment == null) {
            homeFragment = (HomeFragment) fragmentProvider.getFragment(0);
            transaction.replace(R.id.home_fl, homeFragment,"0").commit();
        } else {
            if (!homeFragment.isAdded()){
                transaction.replace(R.id.home_fl, homeFragment,"0");
            }
            transaction.show(homeFragment).commit();
        }
        resetTabIcons();
        homeBottomtabHome.setSelected(true);
        homeImage.setImageResource(R.drawable.iconhomeselected);
    }

    /**
     * Both branches clear every icon and selection before marking the chosen tab. The study branch
     * posts a CourseStatusInfo event before its fragment is shown.
     */
    @OnClick({R.id.home_bottomtab_home, R.id.home_bottomtab_study})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_bottomtab_home:
                currentTab = 1;
                clearTabSelection();
                resetTabIcons();
                homeImage.setImageResource(R.drawable.iconhomeselected);
                homeBottomtabHome.setSelected(true);
                switchFragment(0);
                break;
            case R.id.home_bottomtab_study:
                EventBus.getDefault().post(new CourseStatusInfo());
                currentTab = 2;
                clearTabSelection();
                resetTabIcons();
                studyImage.setImageResource(R.drawable.iconstudyselected);
                homeBottomtabStudy.setSelected(true);
                switchFragment(1);
                break;
        }
    }

    /**
     * Hides both fragments and shows the chosen one in one transaction, so they stay added and
     * keep their state instead of being rebuilt. A fragment is added under tag "0" or "1" so
     * onCreate can find it after recreation. An index other than 0 or 1 leaves both hidden.
     */
    private void switchFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (myCourseFragment != null) {
            transaction.hide(myCourseFragment);
        }
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = (HomeFragment) fragmentProvider.getFragment(0);
                    transaction.add(R.id.home_fl, homeFragment,"0");
                } else {
                    if (!homeFragment.isAdded()){
                        transaction.add(R.id.home_fl, homeFragment,"0");
                    }
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (myCourseFragment == null) {
                    myCourseFragment = (MyCourseFragment) fragmentProvider.getFragment(1);
                    transaction.add(R.id.home_fl, myCourseFragment,"1");
                } else {
                    if (!myCourseFragment.isAdded()){
                        transaction.add(R.id.home_fl, myCourseFragment,"1");
                    }
                    transaction.show(myCourseFragment)  ;
                }
                break;
        }
        transaction.commit();
    }


    private void resetTabIcons() {
        homeImage.setImageResource(R.drawable.iconhomenormal);
        studyImage.setImageResource(R.drawable.iconstudynormal);
    }

    private void clearTabSelection() {
        homeBottomtabHome.setSelected(false);
        homeBottomtabStudy.setSelected(false);

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    protected void onDestroy() {
        // Removing pending callbacks keeps resetExitFlag from running after the activity is gone.
        fragmentProvider = null;
        exitHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The first press sets the flag, shows a toast and schedules a reset after 2000 ms; a
        // second press inside that window falls through to the default back handling. Presses at 0
        // s and 1.5 s leave; presses at 0 s and 2.5 s only start the window again.
        if (!exitPending) {
            exitPending = true;
            ToastUtils.show("再按一次退出程序");
            exitHandler.postDelayed(resetExitFlag, 2000L);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * For message 1001 it builds a tag set from three stored flags: KEY_IS_BJ picks one of two
     * tags, while "isyx" and KEY_IS_ZZC each add a tag only when equal to "1". The message's
     * object is not read here.
     */
    private final Handler userTagHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    final Set<String> set = new HashSet<>();
                    final String isBJ = SpUtils.getString(HomeActivity.this, Constants.KEY_IS_BJ, "");
                    final String isYx = SpUtils.getString(HomeActivity.this, "isyx", "");
                    final String isZzc = SpUtils.getString(HomeActivity.this, Constants.KEY_IS_ZZC, "");
                    if ("1".equals(isBJ)) {
                        set.add("北京市教委");
                    } else {
                        set.add("非北京市教委用户");
                    }
                    if ("1".equals(isYx)) {
                        set.add("研修用户");
                    }
                    if ("1".equals(isZzc)) {
                        set.add("自注册用户");
                    }
                    break;
            }
        }
    };

    private void sendUserTagMessage() {
        // The message object is "uId_" followed by the stored username, or just "uId_" when no
        // username is stored.
        userTagHandler.sendMessage(userTagHandler.obtainMessage(1001, "uId_" + SpUtils.getString(this, "username", "")));
    }
}
