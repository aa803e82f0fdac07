/*
 * Shows image attachments as swipeable pages. It reads an ArrayList of AttachmentsBean from the
 * "url" extra and builds one QuesImageFragment per attachment from its URL and name. The prebuilt
 * list goes to a FragmentPagerAdapter on a MyViewpager. The same "storagb" preference check
 * applies: without it the activity finishes with no pages built. The back icon closes the screen.
 */
package com.calvenix.minsheng.ui.activity.question;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.model.bean.MessageInfoBean;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.view.MyViewpager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuesImageActivity extends BaseActivity implements View.OnClickListener {

    private MyViewpager viewPager;
    private List<QuesImageFragment> fragments = new ArrayList<>();
    private String storageDir;
    private ArrayList<MessageInfoBean.AttachmentsBean> attachments;
    private QuesImagePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quesimage);
        StatusBarUtils.setStatusBarColor(QuesImageActivity.this, R.color.selfTran);

        viewPager = (MyViewpager) findViewById(R.id.activity_image_viewpage);

        findViewById(R.id.commom_iv_back).setOnClickListener(this);

        // This is an unchecked cast; the loop below needs a non-null list.
        attachments = (ArrayList<MessageInfoBean.AttachmentsBean>) getIntent().getSerializableExtra("url");

        // 检测是否有存储权限，没有则退出
        if (!SpUtils.getBoolean(QuesImageActivity.this, "storagb", false)) {
            ToastUtils.show("您没有授予SD卡权限，请重新登录根据提示授予！！");
            finish();
        } else {

            storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yanxun";
            File f = new File(storageDir);
            if (!f.exists()) {
                f.mkdirs();
            }

            // Fragments are created in attachment order, so page i shows attachment i; an empty
            // list gives zero pages.
            for (int i = 0; i < attachments.size(); i++) {

                fragments.add(QuesImageFragment.newInstance(attachments.get(i).getUrl(),attachments.get(i).getName()));

            }

            FragmentManager manager = getSupportFragmentManager();
            pagerAdapter = new QuesImagePagerAdapter(manager, fragments);
            viewPager.setAdapter(pagerAdapter);
        }
    }


    @Override
    public void onClick(View view) {
        finish();
    }

    /**
     * Serves the fragments built in onCreate by index instead of creating them on demand; the page
     * count is the list size.
     */
    class QuesImagePagerAdapter extends FragmentPagerAdapter {

        private List<QuesImageFragment> fragments;

        public QuesImagePagerAdapter(FragmentManager fm, List<QuesImageFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
