/*
 * Shows one image in a zoomable PhotoView, reading a copy saved under the yanxun folder on
 * external storage when one decodes. Otherwise it POSTs the stored token to the url, streams the
 * response into that same file, then decodes the file. Decoding and the network call run off the
 * main thread, and every view update is posted through the host activity's runOnUiThread. That
 * host is set in onAttach and cleared in onDetach, so background code checks it before posting.
 * The pending call is kept in a field so onDestroyView can cancel it.
 */
package com.calvenix.minsheng.ui.activity.question;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.util.display.DisplayUtils;
import com.calvenix.minsheng.config.RmyhApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import uk.co.senab.photoview.PhotoView;

public class QuesImageFragment extends Fragment {


    /**
     * Host set in onAttach and nulled in onDetach; background callbacks read it to reach the UI
     * thread and skip UI work while it is null.
     */
    QuesImageActivity activity;
    String url;
    /**
     * Name of the image inside the yanxun folder, used both to find the saved copy and as the
     * download target.
     */
    String fileName;
    ProgressBar loadingBar;
    okhttp3.OkHttpClient.Builder clientBuilder;
    /**
     * Kept after enqueue so onDestroyView can cancel a download still in flight.
     */
    okhttp3.Call call;
    public QuesImageFragment() {
    }


    /**
     * The url and name travel in the arguments bundle that onCreateView reads, so a fragment built
     * with the bare constructor has null url and fileName.
     */
    public static QuesImageFragment newInstance(String url,String name) {
        Bundle bundle = new Bundle();
        QuesImageFragment fragment = new QuesImageFragment();
        bundle.putString("url",url);
        bundle.putString("name",name);
        fragment.setArguments(bundle);
        return fragment;
    }


    private com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controller;


    public View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        rootView = LayoutInflater.from(RmyhApplication.getAppContext()).inflate(R.layout.ques_ima_photoview, container, false);


        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url");
            fileName = args.getString("name");
        }

        // DisplayUtils gets the host here, before the background thread calls decodeSampledBitmap,
        // which divides by the screen width and height from DisplayUtils.
        DisplayUtils.init(activity);

        final PhotoView view = (PhotoView) rootView.findViewById(R.id.activity_iv_see);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.loading);
        loadingBar.setVisibility(View.VISIBLE);
        controller = Fresco.newDraweeControllerBuilder();
        // Same folder string that onResponse writes to, so an image downloaded once is found here
        // the next time the fragment opens.
        final String  path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yanxun/";
        // Decoding the file and building the request happen on this thread rather than the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // 先尝试读取本地缓存的图片，没有再从网络下载
                final Bitmap bitmap = decodeSampledBitmap(path+fileName);
                // decodeFile returns null when the file is missing or not a decodable image, and
                // either case falls through to the download.
                if (bitmap != null) {
                    // activity is cleared in onDetach, which can come before the decode ends.
                    final QuesImageActivity host = activity;
                    if (host == null) {
                        return;
                    }
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                            loadingBar.setVisibility(View.GONE);
                        }
                    });
                } else {

                    // Connect and read each time out after 5 seconds; the token comes from shared
                    // preferences, defaulting to an empty string, and is sent as a form field.
                    clientBuilder = new okhttp3.OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS);
                    String token = SpUtils.getString(RmyhApplication.getAppContext(), Constants.TOKEN,"");
                    okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
                    formBuilder.add("token",token);
                    okhttp3.FormBody formBody = formBuilder.build();
                    okhttp3.Request request = new okhttp3.Request.Builder().post(formBody)
                            .url(url).build();
                    okhttp3.OkHttpClient client = clientBuilder.build();
                    // The call is stored before enqueue so a cancel from onDestroyView reaches it.
                    call = client.newCall(request);
                    call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(okhttp3.Call call, final IOException e) {

                            // Failures whose text contains "closed" show no toast. Any other
                            // failure shows the exception message, or a network warning when
                            // NetworkUtils reports no network.
                            if (e.toString().contains("closed")){
                                call.cancel();
                            }else {
                                if (activity != null) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (NetworkUtils.isNetworkAvailable(activity)) {
                                                ToastUtils.show(e.getMessage());
                                            } else {
                                                ToastUtils.show("网络不可用，请检查网络！");
                                            }
                                        }
                                    });
                                }
                            }
                        }

                        // Target file of this download, held in a field so the catch block can
                        // delete it.
                        private File file;

                        @Override
                        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                            okhttp3.ResponseBody body = response.body();
                            InputStream in = null;
                            FileOutputStream fileOutputStream = null;
                            // An error status is a failure, and its body is not the image.
                            if (!response.isSuccessful()) {
                                // The body is closed here because the early return skips the
                                // try/finally below.
                                body.close();
                                // Reusing onFailure gives an HTTP error the same toast handling as
                                // a network error.
                                onFailure(call, new IOException("HTTP " + response.code() + " " + response.message()));
                                return;
                            }
                            //将响应流写入sd卡
                            try {
                                 in = body.byteStream();
                                 String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "yanxun" + "/";
                                 file = new File(path + fileName);
                                 fileOutputStream = new FileOutputStream(file);
                                 // Copies in 8 KB chunks until read returns -1 at end of stream.
                                 byte[] bytes = new byte[1024 * 8];
                                 int len = in.read(bytes);
                                while (len != -1) {
                                    fileOutputStream.write(bytes, 0, len);
                                   len = in.read(bytes);
                                }
                                in.close();
                                fileOutputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A part of the image must not stay behind as the saved copy.
                                file.delete();
                                // Non-IO exceptions are wrapped so onFailure, which takes an
                                // IOException, can report them.
                                onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                                return;
                            } finally {
                                // Runs on both the success path and the catch path, so the body
                                // and stream are always released.
                                body.close();
                                if (fileOutputStream != null) {
                                    fileOutputStream.close();
                                }
                            }


                            // Decodes from the saved file rather than the stream, so the same
                            // screen-size sampling applies as for a cached copy.
                            final Bitmap bitmap = decodeSampledBitmap(path+fileName);
                            // If the fragment detached during the download, nothing is shown, but
                            // the file stays saved for the next open.
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingBar.setVisibility(View.GONE);
                                        view.setImageBitmap(bitmap);
                                    }
                                });
                            }

                        }
                    });
                }


            }
        }).start();



        return rootView;
    }

    /*
        根据限定的宽高计算出图片的SampleSize来进行按比例解析，避免OOM
         */
    public Bitmap decodeSampledBitmap(String filePath) {

        //只解析图片边沿，获取宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;

        // The sample size starts at 1 so images within the screen decode at full size.
        options.inSampleSize = 1;
        // A square image takes the else branch and is compared against the screen height.
        if (outWidth > outHeight) {
            if (outWidth > DisplayUtils.getScreenWidth()) {
                options.inSampleSize = options.inSampleSize
                        * (outWidth / DisplayUtils.getScreenWidth());
            }
        } else {
            if (outHeight > DisplayUtils.getScreenHeight()) {
                options.inSampleSize = options.inSampleSize
                        * (outHeight / DisplayUtils.getScreenHeight());
            }
        }

        //真正解析图片
        options.inJustDecodeBounds = false;
        // Returns null when the file is missing or unreadable, which callers treat as having no
        // cached copy.
        return BitmapFactory.decodeFile(filePath, options);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any host other than
        // QuesImageActivity.
        this.activity = (QuesImageActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once this is null, pending callbacks and the decode thread stop posting UI updates.
        this.activity  = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the network call is cancelled; a decode thread already running still finishes.
        if(call != null){
            call.cancel();
        }
    }
}
