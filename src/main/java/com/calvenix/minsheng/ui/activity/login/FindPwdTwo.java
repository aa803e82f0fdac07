/*
 * Second step of password recovery. It shows the email and mobile from the ContactInfo extra sent
 * by FindPwdOne, with "***" standing in for either when it is empty. The user then picks a
 * channel, and FindpwdThird opens with the chosen address and the username carried from step one.
 * The extras are read once in onCreate into fields that the click handler reuses later.
 */
package com.calvenix.minsheng.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.model.bean.ContactInfo;
import com.calvenix.minsheng.ui.activity.BaseActivity;

public class FindPwdTwo extends BaseActivity {
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.findpwd_tv_descmail)
    TextView findpwdTvDescmail;
    @BindView(R.id.findpowd_rl_mail)
    RelativeLayout findpowdRlMail;
    @BindView(R.id.findpwd_tv_descphone)
    TextView findpwdTvDescphone;
    @BindView(R.id.findpowd_rl_phone)
    RelativeLayout findpowdRlPhone;
    /**
     * These are filled in onCreate, and onViewClicked reads them when a channel is chosen.
     */
    private ContactInfo contactInfo;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwdtwo);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);

        commomIvTitle.setText("安全验证");
        Intent intent = getIntent();
        // The key "ContactInfo" matches the one FindPwdOne writes, and the value is cast back to
        // ContactInfo.
        contactInfo = (ContactInfo) intent.getSerializableExtra("ContactInfo");
        username = intent.getStringExtra("username");
        // TextUtils.isEmpty treats null and "" alike, so either case shows "***".
        if (!TextUtils.isEmpty(contactInfo.getEmail())) {
            findpwdTvDescmail.setText(contactInfo.getEmail());
        } else {
            findpwdTvDescmail.setText("***");
        }
        if (!TextUtils.isEmpty(contactInfo.getMobile())) {
            findpwdTvDescphone.setText(contactInfo.getMobile());
        } else {
            findpwdTvDescphone.setText("***");
        }
    }

    @OnClick({R.id.findpowd_rl_mail, R.id.findpowd_rl_phone, R.id.commom_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.findpowd_rl_mail:
                Intent intent0 = new Intent(FindPwdTwo.this, FindpwdThird.class);
                // The "code" extra tells FindpwdThird which channel was picked: "0" for email
                // here, "1" for mobile below.
                intent0.putExtra("code", "0");
                // This passes the stored value, not the displayed text, so an empty address is
                // sent as it is rather than as "***".
                intent0.putExtra("Email", contactInfo.getEmail());
                intent0.putExtra("username", username);
                startActivity(intent0);
                break;
            case R.id.findpowd_rl_phone:
                Intent intent = new Intent(FindPwdTwo.this, FindpwdThird.class);
                intent.putExtra("code", "1");
                intent.putExtra("Mobile", contactInfo.getMobile());
                intent.putExtra("username", username);
                startActivity(intent);
                break;
            case R.id.commom_iv_back:
                finish();
                break;
        }
    }
}
